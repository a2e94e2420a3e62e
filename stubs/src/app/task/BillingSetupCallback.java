// Stand-in for Play Billing's BillingClientStateListener, under the name the decompiled
// SortDialogClickHandler gives it: told the outcome of the client's connection to the billing service.
package app.task;

public interface BillingSetupCallback {
    void onBillingSetupFinished(BillingOutcome billingResult);
}
