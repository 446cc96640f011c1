/*
 * Sends usage events to Amplitude through one client shared in static fields. initialize creates
 * and configures the client on its first call, then on every call marks analytics enabled and runs
 * flush. Events are built with event, given string parameters through addParam, and logged by send
 * or sendIfEnabled, which read the client and the enabled flag through the static accessors. The
 * class also stores a rated flag through PreferenceHelper, opens the app's store listing and
 * passes a wrong tap to the activity's ThemeViewModel.
 */
package app.alarm.schedule;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.theme.viewmodel.ThemeViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Used in recording user event activities in order to
 * track user interaction.
 *
 */
public final class Analytics {

    /**
     * Null until initialize runs, so a send before then ends in Intrinsics.throwNpe.
     */
    public static AmplitudeClient client;
    public static Map<String, String> superProperties;
    /**
     * Set to true by every initialize call and never cleared in this class; sendIfEnabled checks
     * it before logging.
     */
    public static boolean enabled;


    public static final Analytics INSTANCE;

    public static final class EventBuilder {
        public final Map<String, Object> params;
        public final String mEvent;

        public final EventBuilder addParam(String key, String value) {
            // Returns the builder so calls can be chained; adding a key that is already present
            // keeps only the last value.
            this.params.put(key, value);
            return this;
        }

        /**
         * Any exception from send, including the null-client one before initialize, is printed and
         * swallowed, so the caller never sees a failed log.
         */
        public final void sendIfEnabled() {

            try {
                if (isEnabled(Analytics.INSTANCE)) {
                    this.send();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final void send() {

            // The notification-received event name is matched ignoring case and logged with
            // Amplitude's out-of-session flag set; every other event uses the two-argument
            // logEvent.
            if (StringsKt.equals(this.mEvent, "Events.NOTIFICATION.ACTION_NOTIFICATION_RECEIVED", true)) {
                AmplitudeClient analyticsClient = Analytics.getClient(Analytics.INSTANCE);
                if (analyticsClient == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                analyticsClient.logEvent(this.mEvent, new JSONObject(this.params), true);
            } else {
                AmplitudeClient analyticsClient = Analytics.getClient(Analytics.INSTANCE);
                if (analyticsClient == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                analyticsClient.logEvent(this.mEvent, new JSONObject(this.params));
            }

        }

        public EventBuilder(String event) {
            Intrinsics.checkParameterIsNotNull(event, "mEvent");
            this.mEvent = event;
            this.params = new HashMap<>();
        }
    }

    public static final EventBuilder event(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return new EventBuilder(event);
    }


    /**
     * Does nothing unless both client and superProperties are non-null. It sets the user id again
     * to the client's current id, and if that throws it sets the id to null instead.
     */
    public final void flush() {
        if (client != null) {
            if (superProperties != null) {
                if (client != null) {
                    try {
                        AmplitudeClient current = client;

                        current.setUserId(current != null ? current.getUserId() : null);
                    } catch (Exception e) {
                        AmplitudeClient fallback = client;
                        if (fallback == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        fallback.setUserId(null);
                    }
                }
            }
        }
    }

    public final void initialize(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Only the first call builds and configures the client; later calls skip straight to
        // enabling and flushing, so the SDK is not set up twice.
        if (client == null) {

            client = Amplitude.getInstance();
            if (client != null) {
                AmplitudeClient newClient = client;
                newClient.initialize(application, "YOUR_ANALYTICS_API_KEY");
                if (client != null) {
                    client.enableForegroundTracking(application);
                }
            }
            if (client != null) {
                client.setOptOut(false);
            }
        }
        enabled = true;
        this.flush();
    }

    /**
     * Puzzle taps and the rate-us flow: a wrong tap is logged through the screen's theme view
     * model, and the rated flag is kept in the preferences.
     */
    public final void onInactiveThemeClicked(Context context) {
        // The context must be a FragmentActivity or the cast throws ClassCastException; the view
        // model is scoped to that activity.
        ViewModelProviders.of((FragmentActivity) context).get(ThemeViewModel.class).trackWrongTapInNotification();
    }

    public final boolean isRated(Context context) {
        // Reads is_rated and falls back to false when setRated was never called.
        return PreferenceHelper.Companion.getInstance(context).getBoolean("is_rated", false);
    }

    public final void setRated(Context context, boolean rated) {
        PreferenceHelper.Companion.getInstance(context).putBoolean("is_rated", rated);
    }

    public final void openStore(Context context) {
        // The market: URI is built from the running app's package name, so it opens this app's own
        // listing.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Both static accessors ignore their argument and return the shared static field.
     */
    public static final AmplitudeClient getClient(Analytics analytics) {
        return client;
    }

    public static final boolean isEnabled(Analytics analytics) {
        return enabled;
    }


    static {
        // INSTANCE is created once when the class loads; EventBuilder reaches the static state
        // through it.
        Analytics instance = new Analytics();
        INSTANCE = instance;
    }

}
