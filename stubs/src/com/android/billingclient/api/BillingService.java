// Stand-in for the Play Store's billing service, which is not available here (no such class in Play
// Billing). It answers unpaid: the service is unavailable (code 2), no product is found and nothing is
// bought. Only a test's own call may set another answer; nothing in the app sets these fields.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BillingService {
    public static int responseCode = 2;
    public static String debugMessage = "Billing service unavailable";
    public static final List<SkuDetails> products = new ArrayList<>();

    private BillingService() {}

    /** Puts back the unpaid answer. */
    public static void reset() {
        responseCode = 2;
        debugMessage = "Billing service unavailable";
        products.clear();
    }

    static List<SkuDetails> findProducts(List<String> skus, String type) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (skus.contains(product.a()) && type.equals(product.b())) {
                found.add(product);
            }
        }
        return found;
    }

    /** A buy intent carries no purchase screen here (BUY_INTENT is null), so nothing is bought. */
    static Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", responseCode);
        response.putString("DEBUG_MESSAGE", debugMessage);
        return response;
    }
}
