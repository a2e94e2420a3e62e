// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

import app.task.BillingOutcome;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases);
}
