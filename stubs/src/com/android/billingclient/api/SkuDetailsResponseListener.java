// Stand-in for Play Billing's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import app.task.BillingOutcome;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingOutcome billingResult, List<SkuDetails> skuDetailsList);
}
