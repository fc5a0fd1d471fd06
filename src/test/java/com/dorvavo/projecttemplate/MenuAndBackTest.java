/*
 * Drives the main activity under Robolectric through its toolbar menu, the premium purchase and
 * the back key. Effects are checked through the log lines that the ad, billing and analytics
 * classes write under their own tags, and through the intent each action starts. Each test sets
 * remote config values before launch, because a later launch sees values that an earlier one did
 * not. Logs build up within a test, so a second check also sees the earlier lines.
 */
package com.dorvavo.projecttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBackTest extends AppFixture {
    /**
     * Both rating paths must open exactly this market URI.
     */
    private static final String STORE_PAGE = "market://details?id=com.dorvavo.voicesearch";

    @Test
    public void aboutAndGuideOpenOnceTheInterstitialOfTheRemoteUnitCloses() {
        remoteConfig("BANNER_ADMOB", "banner-unit", "INTERSTITIAL_ADMOB", "interstitial-unit");
        MainActivity activity = launch();
        // The banner unit comes from BANNER_ADMOB: it is the first child of the ad container.
        assertEquals("banner-unit", ((AdView) activity.adViewContainer.getChildAt(0)).getAdUnitId());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        // InterstitialAd logs "shown <unit>" and reports its close at once, so About starts within
        // the same click, and one line means one show.
        assertEquals("shown interstitial-unit\n", logs("InterstitialAd"));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_guide);
        // A second shown line means the interstitial was loaded again after the first close, since
        // show logs nothing while it is not loaded.
        assertEquals("shown interstitial-unit\nshown interstitial-unit\n", logs("InterstitialAd"));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndRatesTheApp() {
        // AboutActivity is built on its own, without launch, so the main activity plays no part
        // here.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        about.findViewById(R.id.btnRate).performClick();

        // The rate button logs a RATE event whose Where parameter is About.
        assertEquals("RATE Where=About\n", logs("FirebaseAnalytics"));
        assertEquals(STORE_PAGE, nextStarted().getDataString());
    }

    @Test
    public void purchaseIsUnpaidUntilTheStoreReportsThePremiumSku() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_purchase);
        // A purchase of another SKU must not unlock premium.
        activity.mBillingClient.reportPurchase("another_sku");

        // One line only: the purchase item launched one flow, for the inapp SKU remove_ads, and
        // that flow ended unpaid.
        assertEquals("billing flow for inapp remove_ads: unpaid\n", logs("BillingClient"));
        assertFalse(CoreApplication.getInstance().isGodMode());
        // The banner stays while premium is off.
        assertEquals(1, activity.adViewContainer.getChildCount());

        activity.mBillingClient.reportPurchase("remove_ads");
        // Lets any work that the purchase callback posted to the main thread run before the checks
        // below.
        ShadowLooper.idleMainLooper();

        assertTrue(CoreApplication.getInstance().isGodMode());
        // The regex only requires item_id=remove_ads somewhere among the event's parameters,
        // whatever comes before or after it.
        assertTrue(logs("FirebaseAnalytics").matches("PURCHASE .*item_id=remove_ads.*\\n"));
        // Premium removes the banner and hides the purchase item.
        assertEquals(0, activity.adViewContainer.getChildCount());
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_purchase).isVisible());
        // No interstitial any more: About opens at once.
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals("", logs("InterstitialAd"));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anOwnedPremiumIsFoundAgainAtStart() {
        // Buys premium in one launch, then clears the flag in memory only. The owned SKU stays in
        // billing's preferences, so the next launch must find it again through queryPurchases.
        launch().mBillingClient.reportPurchase("remove_ads");
        CoreApplication.getInstance().setGodMode(false);

        MainActivity activity = launch();

        assertTrue(CoreApplication.getInstance().isGodMode());
        assertEquals(0, activity.adViewContainer.getChildCount());
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_purchase).isVisible());
    }

    @Test
    public void proItemShowsOnlyForARemotePackageAndOpensItsStorePage() {
        // With no MENU_PRO value the item stays hidden, because an absent key reads as an empty
        // string.
        assertFalse(launch().toolbar.getMenu().findItem(R.id.action_pro).isVisible());

        remoteConfig("MENU_PRO", "com.example.pro");
        MainActivity activity = launch();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_pro).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_pro);

        // The item opens the store page of the package that MENU_PRO names.
        assertEquals("market://details?id=com.example.pro", nextStarted().getDataString());
    }

    /**
     * With remote config RATE on, back shows the rate dialog; presses one of its buttons.
     */
    private static MainActivity pressOnRateDialog(int button) {
        remoteConfig("RATE", true);
        MainActivity activity = launch();
        // With RATE on, back shows the dialog instead of the press-again toast.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message identifies this dialog as the rate dialog.
        assertEquals(activity.getString(R.string.do_you_like),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Lets posted work from the click, such as finishing, run before returning.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void rateOnBackOpensTheStorePageExitsAndIsNotAskedAgain() {
        MainActivity activity = pressOnRateDialog(DialogInterface.BUTTON_NEGATIVE);

        // The negative button is the rate choice: it logs RATE with Where=Exit, opens the store
        // page and finishes the activity.
        assertEquals("RATE Where=Exit\n", logs("FirebaseAnalytics"));
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        assertTrue(activity.isFinishing());

        // A fresh activity shows the press-again toast instead of the dialog, so the answer
        // outlived the finished activity.
        MainActivity next = launch();
        next.onBackPressed();
        assertEquals(next.getString(R.string.msg_press_one_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitOnTheRateDialogExitsAndIsNotAskedAgain() {
        // The positive button exits without rating, so no intent is started.
        MainActivity activity = pressOnRateDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        launch().onBackPressed();
        assertEquals(activity.getString(R.string.msg_press_one_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backExitsOnlyWhenPressedAgainWithinTwoSeconds() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.msg_press_one_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moves the last back press 2.5 s into the past, outside the 2 s window, so the next press
        // counts as a first press and only shows the toast.
        lastBackPressAt(System.currentTimeMillis() - 2500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // This press follows the previous one at once, inside the window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
