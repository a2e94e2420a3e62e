// Stand-in for Play Billing's internal table of canned BillingResults, under the name the decompiled
// SortDialogClickHandler gives it. Codes as Play Billing numbers them (0 OK, -1 service disconnected,
// -2 feature not supported, -3 service timeout).
package app.task;

public final class ResponseCode {
    public static final BillingOutcome OK = of(0, "");
    public static final BillingOutcome SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingOutcome SERVICE_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingOutcome EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Extra params are not supported.");
    public static final BillingOutcome MULTI_ITEM_NOT_SUPPORTED = of(-2, "Multi-item purchases are not supported.");
    public static final BillingOutcome SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Subscriptions are not supported.");
    public static final BillingOutcome OFFER_ID_TOKEN_NOT_SUPPORTED = of(-2, "Offer id tokens are not supported.");

    private ResponseCode() {}

    public static BillingOutcome of(int responseCode, String debugMessage) {
        BillingOutcome outcome = new BillingOutcome();
        outcome.responseCode = responseCode;
        outcome.debugMessage = debugMessage;
        return outcome;
    }
}
