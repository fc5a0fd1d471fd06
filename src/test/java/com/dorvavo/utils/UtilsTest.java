/*
 * Tests the ad request builder, the analytics helpers and the package lookup helper on the
 * Robolectric runtime. Analytics events are read back from the log lines written under the
 * FirebaseAnalytics tag.
 */
package com.dorvavo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.dorvavo.projecttemplate.CoreApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void adRequestsNameTheTestDevicesAndAskForNonPersonalizedAdsOnlyWhenSet() {
        AdRequest request = AdmobUtils.createAdRequest();
        // Every request lists this test device id.
        assertTrue(request.getTestDevices().contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        // No AdMob extras bundle is attached unless non-personalized ads are set.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));

        // The flag is read on each createAdRequest, so setting it changes the next request.
        CoreApplication.getInstance().NON_PERSONALIZED = true;
        // npa=1 in the AdMob extras asks for non-personalized ads.
        assertEquals("1", AdmobUtils.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void analyticsEventsReachTheAnalyticsService() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AnalyticsUtils.feedbackEvent();
        AnalyticsUtils.gotoPlayStore();
        AnalyticsUtils.playStoreEvent("com.example.app");
        AnalyticsUtils.trackScreen(activity, "Main");
        // Both this empty name and the null activity below log nothing: only one screen event
        // appears in the expected list.
        AnalyticsUtils.trackScreen(activity, "");
        AnalyticsUtils.trackScreen(null, "Main");

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        assertEquals(List.of("FEEDBACK", "GO_TO_PLAY_STORE", "PLAY_STORE APP=com.example.app", "screen Main"), events);
    }

    @Test
    public void packageUtilFindsInstalledPackagesOnly() {
        String own = CoreApplication.getInstance().getPackageName();
        // The app's own package is known to Robolectric's package manager.
        assertTrue(PackageUtil.getInstance().isAppInstalled(own));
        // An unknown package gives false rather than an error.
        assertFalse(PackageUtil.getInstance().isAppInstalled("com.example.absent"));
        List<String> installed = new ArrayList<>();
        for (PackageInfo info : PackageUtil.getInstance().getInstalledPackages()) {
            installed.add(info.packageName);
        }
        assertTrue(installed.contains(own));
    }
}
