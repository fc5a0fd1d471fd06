// Stand-in for Google Play Billing (v1 API shape), which is not served here and has no store to
// reach: every billing flow ends unpaid (USER_CANCELED). Only a test's own call to
// reportPurchase(sku) reports a purchase; the SKUs so bought are kept in the stand-in's own
// preferences file and found again by queryPurchases, as the store account would.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String OWNED = "billing_stand_in_owned";

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private final SharedPreferences owned;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.owned = context.getApplicationContext().getSharedPreferences(OWNED, Context.MODE_PRIVATE);
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingClient", "billing flow for " + params.getSkuType() + " " + params.getSku() + ": unpaid");
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        // Ignores skuType and lists every owned SKU; Play Billing returns only purchases of the
        // given type.
        for (String sku : owned.getAll().keySet()) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    /**
     * For tests only: the store reports that the user bought sku.
     */
    public void reportPurchase(String sku) {
        owned.edit().putBoolean(sku, true).commit();
        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(new Purchase(sku)));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
