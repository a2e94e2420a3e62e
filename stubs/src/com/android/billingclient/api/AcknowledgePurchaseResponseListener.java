// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import app.task.BillingOutcome;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingOutcome billingResult);
}
