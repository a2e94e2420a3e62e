// Stand-in for Play Billing's internal task that asks the billing service for a buy intent without
// extra parameters, under the name the decompiled SortDialogClickHandler gives it.
package app.task;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class BuyCallable implements Callable<Bundle> {
    private final b_2 client;
    private final SkuDetails skuDetails;
    private final String itemType;

    public BuyCallable(b_2 client, SkuDetails skuDetails, String itemType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.itemType = itemType;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(3, skuDetails.a(), itemType, null);
    }
}
