// Stand-in for Play Billing's internal task that asks the billing service for a buy intent with extra
// parameters, under the name the decompiled SortDialogClickHandler gives it.
package app.task;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final SkuDetails skuDetails;
    private final String itemType;
    private final Bundle extras;

    public BuyIntentCallable(b_2 client, int apiVersion, SkuDetails skuDetails, String itemType,
                             BuyParams buyParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.itemType = itemType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(apiVersion, skuDetails.a(), itemType, extras);
    }
}
