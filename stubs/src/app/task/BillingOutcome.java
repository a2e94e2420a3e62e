// Stand-in for Play Billing's BillingResult, under the name the decompiled SortDialogClickHandler gives
// it: a response code (0 = OK) and a debug message.
package app.task;

public class BillingOutcome {
    public int responseCode;
    public String debugMessage;
}
