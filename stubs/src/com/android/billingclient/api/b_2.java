// Stand-in for Play Billing's BillingClientImpl, under the shrunk name the decompiled code gives it, with
// the fields and methods SortDialogClickHandler reads (its lines 64-307 are an inlined copy of the
// library's launchBillingFlow). The service is BillingService; its feature flags are all off here.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.task.BillingOutcome;
import app.task.BillingSetupCallback;
import app.task.ResponseCode;

public class b_2 extends a_2 {
    /** Library version sent with a buy intent. */
    public String b = "stand-in";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Application context. */
    public final Context e;
    /** Service features: subscriptions (h), extra buy params (j), API 9 (k), offer id tokens (m),
     *  API 15 (n), multi-item purchases (o). */
    public boolean h, j, k, m, n, o;
    /** Pending purchases enabled by the builder. */
    public final boolean p;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean ready;

    b_2(Context context, PurchasesUpdatedListener listener, boolean pendingPurchases) {
        this.e = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
        this.p = pendingPurchases;
    }

    /** isReady. */
    public boolean a() {
        return ready;
    }

    /** Hands a buy-flow result to the purchases listener. */
    public void d(BillingOutcome result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }

    /** Runs a service call off the main thread. */
    public Future f(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executor.submit(callable);
    }

    public Bundle getBuyIntent(int apiVersion, String sku, String type, Bundle extras) {
        return BillingService.getBuyIntent(apiVersion, e.getPackageName(), sku, type, extras);
    }

    @Override
    public void startConnection(BillingSetupCallback listener) {
        c.post(() -> {
            ready = BillingService.responseCode == 0;
            listener.onBillingSetupFinished(ResponseCode.of(BillingService.responseCode, BillingService.debugMessage));
        });
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        c.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(ResponseCode.SERVICE_DISCONNECTED, null);
                return;
            }
            List<SkuDetails> found = BillingService.findProducts(params.getSkusList(), params.getSkuType());
            listener.onSkuDetailsResponse(ResponseCode.OK, found);
        });
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        c.post(() -> listener.onAcknowledgePurchaseResponse(
                ready ? ResponseCode.of(8, "Item not owned") : ResponseCode.SERVICE_DISCONNECTED));
    }
}
