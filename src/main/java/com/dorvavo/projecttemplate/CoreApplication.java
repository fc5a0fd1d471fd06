/*
 * Sets up the app-wide helpers when the process starts and exposes them through a static instance,
 * which other classes reach with getInstance. Premium ("god mode") is a flag kept in TinyDB, so it
 * lasts across launches.
 */
package com.dorvavo.projecttemplate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;

import com.dorvavo.utils.TinyDB;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: holds the app-wide helpers and the premium (god mode) state.
 */
public class CoreApplication extends Application {
    private static final String GOD_MODE = "GOD_MODE";
    /**
     * Null until onCreate runs; code that reads it at class load, such as KEY's path, needs the
     * application created first.
     */
    private static CoreApplication instance;

    public TinyDB tinyDB;
    public FirebaseAnalytics firebaseAnalytics;
    public LayoutInflater inflater;
    /**
     * When true, ad requests ask for non-personalized ads.
     */
    public boolean NON_PERSONALIZED;

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helpers are built, so anything they touch can already call
        // getInstance.
        instance = this;
        tinyDB = new TinyDB(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        inflater = LayoutInflater.from(this);
    }

    /**
     * True once premium is bought: no ads.
     */
    public boolean isGodMode() {
        // An unset flag reads as false, so a fresh install has ads.
        return tinyDB.getBoolean(GOD_MODE);
    }

    public void setGodMode(boolean godMode) {
        tinyDB.putBoolean(GOD_MODE, godMode);
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields an empty name, not an error.
            return "";
        }
    }
}
