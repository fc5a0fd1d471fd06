/*
 * Builds an AdMob ad request. It registers each test device id from the string array R.array.id,
 * then one fixed id, and asks for non-personalized ads when the application's NON_PERSONALIZED
 * flag is set.
 */
package com.dorvavo.utils;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.voicesearch.R;

public class AdmobUtils {
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        String[] testDevices = CoreApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.id);

        if (testDevices != null) {
            for (String testDevice : testDevices) {
                builder.addTestDevice(testDevice);
            }
        }

        // Additional hard-coded test device
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        if (CoreApplication.getInstance().NON_PERSONALIZED) {
            // The extra "npa" set to "1" asks AdMob for non-personalized ads. It is attached for
            // AdMobAdapter only.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return builder.build();
    }

}
