package app.alarm.schedule;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.a.a.a_2;
import c.a.a.c_2;

import f.l.c.i_2;
import f.p.j_2;

/**
 * Used in recording user event activities in order to
 * track user interaction.
 *
 */
public final class Analytics {

    /**
     * Shared by all callers; client stays null until initialize obtains one.
     */
    public static c_2 client;
    public static Map<String, String> superProperties;
    public static boolean enabled;


    public static final Analytics INSTANCE;

    public static final class EventBuilder {
        /**
         * This is a HashMap, so adding the same key twice keeps only the last value.
         */
        public final Map<String, Object> params;
        public final String mEvent;

        public final EventBuilder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * Does nothing before initialize sets enabled, and swallows any exception after printing
         * its stack trace.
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

        /**
         * Not gated by enabled; without a client this ends in throw null.
         */
        public final void send() {

            // Only this event name takes the three-argument call with true.
            if (j_2.a(this.mEvent, "Events.NOTIFICATION.ACTION_NOTIFICATION_RECEIVED", true)) {
                c_2 analyticsClient = Analytics.getClient(Analytics.INSTANCE);
                if (analyticsClient == null) {
                    i_2.a();
                    throw null;
                }

                analyticsClient.a(this.mEvent, new JSONObject(this.params), true);
            } else {
                c_2 analyticsClient = Analytics.getClient(Analytics.INSTANCE);
                if (analyticsClient == null) {
                    i_2.a();
                    throw null;
                }

                analyticsClient.a(this.mEvent, new JSONObject(this.params));
            }

        }

        public EventBuilder(String event) {
            i_2.b(event, "mEvent");
            this.mEvent = event;
            this.params = new HashMap<>();
        }
    }

    public final EventBuilder event(String event) {
        i_2.b(event, "event");
        return new EventBuilder(event);
    }


    /**
     * Does nothing unless both client and superProperties are non-null.
     */
    public final void flush() {
        if (client != null) {
            if (superProperties != null) {
                if (client != null) {
                    try {
                        c_2 current = client;

                        // If this call throws, the fallback below repeats it with null.
                        current.d(current != null ? current.b() : null);
                    } catch (Exception e) {
                        c_2 fallback = client;
                        if (fallback == null) {
                            i_2.a();
                            throw null;
                        }

                        fallback.d((String) null);
                    }
                }
            }
        }
    }

    public final void initialize(Application application) {
        i_2.b(application, "application");
        // The client is set up only once; later calls just re-enable and flush.
        if (client == null) {

            client = a_2.a();
            if (client != null) {
                c_2 newClient = client;
                newClient.a(application, "YOUR_ANALYTICS_API_KEY");
                if (client != null) {
                    client.a(application);
                }
            }
            if (client != null) {
                client.a(false);
            }
        }
        // Set even when no client was obtained, so sendIfEnabled may still reach send and catch
        // its failure.
        enabled = true;
        this.flush();
    }

    public static final c_2 getClient(Analytics analytics) {
        return client;
    }

    public static final boolean isEnabled(Analytics analytics) {
        return enabled;
    }


    static {
        Analytics instance = new Analytics();
        INSTANCE = instance;
    }

}
