// Stand-in for Play Billing's BillingFlowParams, under the name the decompiled SortDialogClickHandler
// gives it: the fields of one buy request.
package app.task;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class BuyParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetails;
    public boolean vrRequested;
}
