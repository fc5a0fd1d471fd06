// Stand-in for Firebase Remote Config, which is not served here: the values that the server
// would send are given with setDefaultsAsync; an absent key reads as "" or false, as in the
// real library's static defaults.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * Replaces all values with the given ones.
     */
    public synchronized void setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        values.putAll(defaults);
    }

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        // Unlike the library, "t" and "y" read false here.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
