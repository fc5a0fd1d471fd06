/*
 * A subclass first calls initPurchase, which connects billing and, once setup succeeds with the
 * premium SKU already owned, turns premium on. A purchase made later through buyPremium comes back
 * in onPurchasesUpdated and does the same, plus an analytics event. Banner and interstitial ad
 * unit ids are read from Firebase Remote Config under the key given. showInterstitial either shows
 * a loaded ad, whose close then calls gotoNextScreen, or calls gotoNextScreen at once, so the
 * caller's next step happens in both cases when a listener is set. enablePremium and the ad
 * loaders share mAdView and mInterstitialAd: premium drops both, and from then on the ad methods
 * behave as if no ad were loaded.
 */
package com.dorvavo.projecttemplate;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dorvavo.utils.AdmobUtils;
import com.dorvavo.utils.AnalyticsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

/**
 * Ads (banner and interstitial, ad unit ids from remote config) and the premium purchase that
 * removes them.
 */
public abstract class BaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Told when an interstitial closes, or at once when none is loaded.
     */
    public interface OnAdCloseListener {
        void gotoNextScreen();
    }

    /**
     * Null means that closing or skipping an ad leads nowhere.
     */
    private OnAdCloseListener mAdCloseListener;
    /**
     * Null before loadInterstitial and after premium is enabled; showInterstitial then skips
     * straight to the listener.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by loadBannerADMOB and cleared by enablePremium, so premium can remove a banner that is
     * already shown.
     */
    private AdView mAdView;
    /**
     * Null until initPurchase runs, so buyPremium must not be called before it.
     */
    BillingClient mBillingClient;

    public void setAdListener(OnAdCloseListener listener) {
        mAdCloseListener = listener;
    }

    /**
     * Connects to billing and turns premium on again when it is already owned; listener, when
     * given, hears how the connection went.
     */
    protected void initPurchase(final BillingClientStateListener listener) {
        // This activity is the purchases listener, so the result of buyPremium arrives in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Restores premium from purchases the billing client already records as owned, on
                // any setup that returns OK.
                if (responseCode == BillingClient.BillingResponse.OK
                        && hasPremium(mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList())) {
                    enablePremium();
                }
                // The caller's listener is told after premium has been applied, whatever the
                // response code.
                if (listener != null) {
                    listener.onBillingSetupFinished(responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (listener != null) {
                    listener.onBillingServiceDisconnected();
                }
            }
        });
    }

    protected void buyPremium() {
        // Uses the same SKU resource that hasPremium matches against, so the bought item is the
        // one recognised later.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(getString(R.string.SKU_PREMIUM))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(this, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Any other response, such as a cancelled purchase, or a list without the premium SKU,
        // changes nothing.
        if (responseCode == BillingClient.BillingResponse.OK && hasPremium(purchases)) {
            enablePremium();
            AnalyticsUtils.purchaseNoADSEvent();
        }
    }

    private boolean hasPremium(List<Purchase> purchases) {
        // A null list counts as no premium.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (getString(R.string.SKU_PREMIUM).equals(purchase.getSku())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * God mode on (kept), the ads gone, and the menu redrawn without its Purchase item.
     */
    private void enablePremium() {
        // Stored through TinyDB, so premium survives restarts even before billing reconnects.
        CoreApplication.getInstance().setGodMode(true);
        // Premium can arrive before any banner was loaded, hence the null check.
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mAdView = null;
        }
        mInterstitialAd = null;
        invalidateOptionsMenu();
    }

    protected void loadBannerADMOB(RelativeLayout container, String key) {
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(FirebaseRemoteConfig.getInstance().getString(key));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(mAdView, params);
        // A non-personalized request depends on CoreApplication's NON_PERSONALIZED flag; the ad
        // unit id is whatever string remote config holds for key.
        mAdView.loadAd(AdmobUtils.createAdRequest());
    }

    /**
     * Loads an interstitial; once shown and closed, the next one is loaded.
     */
    protected void loadInterstitial(String key) {
        // Kept in a final local so the close callback reloads this same ad object.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FirebaseRemoteConfig.getInstance().getString(key));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before notifying lets a later showInterstitial find an ad ready.
                interstitialAd.loadAd(AdmobUtils.createAdRequest());
                if (mAdCloseListener != null) {
                    mAdCloseListener.gotoNextScreen();
                }
            }
        });
        interstitialAd.loadAd(AdmobUtils.createAdRequest());
        // Replaces any interstitial loaded before; only the newest one is shown.
        mInterstitialAd = interstitialAd;
    }

    protected void showInterstitial() {
        // An ad still loading or absent is skipped rather than waited for.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mAdCloseListener != null) {
            mAdCloseListener.gotoNextScreen();
        }
    }

    protected void exit() {
        finish();
    }
}
