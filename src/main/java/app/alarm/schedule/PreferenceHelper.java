package app.alarm.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import f.l.c.g_2;
import f.l.c.i_2;

/**
 *  Provides a quick way to record user settings.
 */
public class PreferenceHelper {
    public static PreferenceHelper instance;
    public final SharedPreferences preferences;
    /**
     * One editor is shared by every putBoolean call.
     */
    public final SharedPreferences.Editor editor;
    public static final PreferenceHelper.Companion Companion = new PreferenceHelper.Companion((g_2) null);


    /**
     * Returns defaultValue when the key has never been written.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor currentEditor = this.editor;
        if (currentEditor == null) {
            i_2.a();
            throw null;
        }

        currentEditor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        this.editor.commit();
    }


    public static final class Companion {

        /**
         * Synchronized so concurrent first calls create only one instance. The application context
         * keeps no Activity alive.
         */
        public final synchronized PreferenceHelper getInstance(Context context) {
            i_2.b(context, "context");
            if (PreferenceHelper.getInstance() == null) {
                Context applicationContext = context.getApplicationContext();
                i_2.a(applicationContext, "context.applicationContext");
                PreferenceHelper.setInstance(new PreferenceHelper(applicationContext, (g_2) null));
            }

            return PreferenceHelper.getInstance();
        }

        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    public PreferenceHelper(Context context) {
        // Renaming this file makes previously stored settings unreachable.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ClipJoyPreference", 0);
        i_2.a(sharedPreferences, "context.getSharedPrefere\u2026e\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        this.editor = this.preferences.edit();
    }

    public PreferenceHelper(Context context, g_2 marker) {
        this(context);
    }

    public static final PreferenceHelper getInstance() {
        return instance;
    }

    public static final void setInstance(PreferenceHelper helper) {
        instance = helper;
    }


}
