// Stand-in for Play Billing's BillingClient, under the shrunk name the decompiled code gives it. Only the
// members the app calls; b_2 does the work against BillingService.
package com.android.billingclient.api;

import android.content.Context;

import app.task.BillingSetupCallback;

public abstract class a_2 {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingSetupCallback listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public a_2 build() {
            return new b_2(context, listener, pendingPurchases);
        }
    }
}
