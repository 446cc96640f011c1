// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config is not
// served from the registries this project reaches): only the members the app calls
// (AlarmViewModel.fetchRemoteConfig). The "server" is SERVER_VALUES, empty unless a test fills it.
// fetch() copies it into the fetched values and returns a completed Task; activate() makes the
// fetched values active; getLong reads the active value, then the default, then 0. As in Firebase,
// setDefaults copies the map when called, and a value that does not parse as a long is skipped.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final Map<String, Object> SERVER_VALUES = new HashMap<>();

    private static FirebaseRemoteConfig instance;

    private Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> fetched;
    private Map<String, Object> active = new HashMap<>();
    private FirebaseRemoteConfigSettings configSettings;

    private FirebaseRemoteConfig() {
    }

    /**
     * This needs no FirebaseApp, whereas Firebase throws if the default app is not initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // The settings are kept but never read; fetch has no throttle to lift.
        configSettings = settings;
    }

    public Task<Void> fetch() {
        fetched = new HashMap<>(SERVER_VALUES);
        return Tasks.forResult(null);
    }

    // Returns false when there are no fetched values that are not yet active.
    public boolean activate() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public long getLong(String key) {
        Long value = parseLong(active.get(key));
        if (value == null) {
            value = parseLong(defaults.get(key));
        }
        return value != null ? value : 0L;
    }

    private static Long parseLong(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
