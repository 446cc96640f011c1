/*
 * Wraps one private SharedPreferences file in a singleton that is created on first use.
 * Companion.getInstance builds the helper from the application context the first time and returns
 * the same instance afterwards. getBoolean reads straight from the preferences, while putBoolean
 * writes through a single Editor created in the constructor and commits each change.
 */
package app.alarm.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Provides a quick way to record user settings.
 */
public class PreferenceHelper {
    public static PreferenceHelper instance;
    public final SharedPreferences preferences;
    /**
     * One editor for the whole life of the helper; every putBoolean reuses it.
     */
    public final SharedPreferences.Editor editor;
    public static final PreferenceHelper.Companion Companion = new PreferenceHelper.Companion((DefaultConstructorMarker) null);


    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor currentEditor = this.editor;
        if (currentEditor == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        currentEditor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, so the value is stored before
        // putBoolean returns.
        this.editor.commit();
    }


    public static final class Companion {

        /**
         * Synchronized on the companion, so two threads racing on first use still create only one
         * helper.
         */
        public final synchronized PreferenceHelper getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (PreferenceHelper.getInstance() == null) {
                // The helper is built from the application context, so any caller's context,
                // activity or service, opens the same file.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                PreferenceHelper.setInstance(new PreferenceHelper(applicationContext, (DefaultConstructorMarker) null));
            }

            return PreferenceHelper.getInstance();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ClipJoyPreference", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026e\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        this.editor = this.preferences.edit();
    }

    public PreferenceHelper(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final PreferenceHelper getInstance() {
        return instance;
    }

    public static final void setInstance(PreferenceHelper helper) {
        instance = helper;
    }


}
