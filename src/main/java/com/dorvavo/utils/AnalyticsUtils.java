/*
 * Logs app events to Firebase Analytics through the one FirebaseAnalytics instance held by
 * CoreApplication, so that instance must exist before any method here runs. Each event method
 * builds a fresh Bundle of string parameters and logs it under a fixed event name. trackScreen
 * instead sets the current screen name for an activity.
 */
package com.dorvavo.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.voicesearch.R;

public class AnalyticsUtils {
    private final String TAG = AnalyticsUtils.class.getSimpleName();


    public static void purchaseNoADSEvent() {
        Bundle bundle = new Bundle();
        // The item id is the premium SKU read from string resources, so the logged id follows the
        // SKU the resources define.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, CoreApplication.getInstance().getApplicationContext().getString(R.string.SKU_PREMIUM));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "No ADS");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Premium");

        CoreApplication.getInstance().firebaseAnalytics.logEvent("PURCHASE", bundle);
    }

    public static void rateEvent(boolean isAbout) {
        Bundle bundle = new Bundle();
        // The Where parameter records the entry point: true gives "About", false gives "Exit".
        bundle.putString("Where", isAbout ? "About" : "Exit");

        CoreApplication.getInstance().firebaseAnalytics.logEvent("RATE", bundle);
    }

    public static void feedbackEvent() {
        Bundle bundle = new Bundle();
        CoreApplication.getInstance().firebaseAnalytics.logEvent("FEEDBACK", bundle);
    }

    public static void gotoPlayStore() {
        Bundle bundle = new Bundle();

        CoreApplication.getInstance().firebaseAnalytics.logEvent("GO_TO_PLAY_STORE", bundle);
    }

    public static void playStoreEvent(String app) {
        Bundle bundle = new Bundle();
        bundle.putString("APP", app);
        CoreApplication.getInstance().firebaseAnalytics.logEvent("PLAY_STORE", bundle);
    }

    public static void trackScreen(Activity activity, String screenName) {
        // A null activity, or a null or empty screen name, is skipped without logging anything.
        if (null != activity && !TextUtils.isEmpty(screenName)) {
            CoreApplication.getInstance().firebaseAnalytics.setCurrentScreen(activity, screenName, null);
        }
    }
}
