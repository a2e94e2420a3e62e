/*
 * Billing callbacks for the activity. onBillingSetupFinished stores a purchase flag when setup
 * reports code 0. launchPurchaseFlow takes the result of a SKU query and builds buy parameters and
 * an extras Bundle from the first SKU. It then requests a buy intent through billingClientImpl.f
 * with a 5000 ms limit and starts ProxyBillingActivity with the returned PendingIntent. Failures
 * go to billingClientImpl.d with a ResponseCode, to a thrown IllegalArgumentException, or to a
 * Toast when the query failed or found no SKU.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

import app.task.BillingSetupCallback;
import app.task.BillingOutcome;
import app.task.BuyParams;
import app.task.ResponseCode;
import app.task.BuyCallable;
import app.task.BuyIntentCallable;
import checks.KotlinChecks;
import logging.BillingLogger;
import pdfreader.utils.UtilsKt;

public final class SortDialogClickHandler implements BillingSetupCallback {
    /**
     * Supplies the billing client, the intent extras used for the proxy package, and the context
     * for the Toast.
     */
    public final MainActivity2 activity;

    public SortDialogClickHandler(MainActivity2 activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        MainActivity2 activity = this.activity;
        int i = MainActivity2.REQUEST_CODE;
        KotlinChecks.checkNotNullParameter(activity, "this$0");
        // Only response code 0 saves true under "purchase"; any other code leaves the preference
        // unchanged.
        if (billingResult.responseCode == 0) {
            UtilsKt.savePreference(activity, "purchase", Boolean.TRUE);
        }
    }


    /**
     * Receives the outcome of a SKU details query, and only the first SKU is bought even when the
     * list holds more. A non-zero code shows "Error " followed by the debug message. Code 0 with a
     * null or empty list shows "Purchase Item not found".
     */
    public void launchPurchaseFlow(BillingOutcome billingResult, List<SkuDetails> skuDetailsList) {
        MainActivity2 activity = this.activity;
        int i = MainActivity2.REQUEST_CODE;
        KotlinChecks.checkNotNullParameter(activity, "this$0");
        String message = "Purchase Item not found";
        if (billingResult.responseCode == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                SkuDetails skuDetails = skuDetailsList.get(0);
                ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                selectedSkus.add(skuDetails);
                if (!selectedSkus.isEmpty()) {
                    int size = selectedSkus.size();
                    for (int index = 0; index < size; index++) {
                        if (selectedSkus.get(index) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // With the one-element list built above, these type and package checks are
                    // skipped. They apply only when several SKUs are chosen, and play_pass_subs
                    // items are exempt from both.
                    if (selectedSkus.size() > 1) {
                        SkuDetails firstSku = selectedSkus.get(0);
                        String skuType = firstSku.b();
                        int typeCount = selectedSkus.size();
                        for (int index = 0; index < typeCount; index++) {
                            SkuDetails sku = selectedSkus.get(index);
                            // A pair passes if either side is play_pass_subs or the two type
                            // strings match; for example, subs paired with inapp throws.
                            if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs") && !skuType.equals(sku.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String packageName = firstSku.c();
                        int packageCount = selectedSkus.size();
                        for (int index = 0; index < packageCount; index++) {
                            SkuDetails sku = selectedSkus.get(index);
                            if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs") && !packageName.equals(sku.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    // Only hasSkuPackageName is derived here, from the first SKU's c() being
                    // non-empty; every other option keeps its default of null, zero or false.
                    BuyParams buyParams = new BuyParams();
                    buyParams.hasSkuPackageName = !selectedSkus.get(0).c().isEmpty();
                    buyParams.accountId = null;
                    buyParams.obfuscatedProfileId = null;
                    buyParams.oldSkuPurchaseToken = null;
                    buyParams.prorationMode = 0;
                    buyParams.skuDetails = selectedSkus;
                    buyParams.vrRequested = false;
                    // billingClient must have been set on the activity; if it is null, an
                    // uninitialized-property exception is thrown below.
                    com.android.billingclient.api.a_2 billingClient = activity.billingClient;
                    if (billingClient != null) {
                        com.android.billingclient.api.b_2 billingClientImpl = (com.android.billingclient.api.b_2) billingClient;
                        // Starting result: it stays SERVICE_DISCONNECTED when a() returns false,
                        // and each later failure branch overwrites it before it is passed to d.
                        BillingOutcome failure = ResponseCode.SERVICE_DISCONNECTED;
                        if (billingClientImpl.a()) {
                            ArrayList skuList = new ArrayList();
                            skuList.addAll(buyParams.skuDetails);
                            SkuDetails firstSkuDetails = (SkuDetails) skuList.get(0);
                            String itemType = firstSkuDetails.b();
                            // Subscription SKUs go ahead only when h is true; otherwise
                            // SUBSCRIPTIONS_NOT_SUPPORTED is reported.
                            if (!itemType.equals("subs") || billingClientImpl.h) {
                                // Any of these settings needs the extra-params buy intent.
                                if ((buyParams.vrRequested || buyParams.accountId != null || buyParams.obfuscatedProfileId != null
                                        || buyParams.prorationMode != 0 || buyParams.hasSkuPackageName) && !billingClientImpl.j) {
                                    // Reached when any extra option is set, such as a non-empty
                                    // SKU package name, while j is false.
                                    BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    failure = ResponseCode.EXTRA_PARAMS_NOT_SUPPORTED;
                                } else if (skuList.size() <= 1 || billingClientImpl.o) {
                                    String skuNames = "";
                                    // Joins the SKU strings, with ", " only between items, for use
                                    // in log lines; three SKUs give "A, B, C".
                                    for (int index = 0; index < skuList.size(); index++) {
                                        String prefix = String.valueOf(skuNames);
                                        String next = String.valueOf(skuList.get(index));
                                        skuNames = new StringBuilder(prefix.length() + next.length()).append(prefix).append(next).toString();
                                        if (index < skuList.size() - 1) {
                                            skuNames = String.valueOf(skuNames).concat(", ");
                                        }
                                    }
                                    BillingLogger.verbose("BillingClient",
                                            new StringBuilder(String.valueOf(skuNames).length() + 41 + itemType.length())
                                                    .append("Constructing buy intent for ").append(skuNames).append(", item type: ").append(itemType).toString());

                                    Callable callable;
                                    // When j is true, the request carries the extras Bundle
                                    // through BuyIntentCallable; otherwise BuyCallable gets only
                                    // the first SKU and its item type.
                                    if (billingClientImpl.j) {
                                        final boolean supportsVersion9 = billingClientImpl.k;
                                        final boolean enablePendingPurchases = billingClientImpl.p;
                                        String libraryVersion = billingClientImpl.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = buyParams.prorationMode;
                                        // Zero is the default and is left out of the Bundle; the
                                        // same pattern keeps empty strings and false flags out
                                        // below.
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(buyParams.accountId)) {
                                            bundle.putString("accountId", buyParams.accountId);
                                        }
                                        if (!TextUtils.isEmpty(buyParams.obfuscatedProfileId)) {
                                            bundle.putString("obfuscatedProfileId", buyParams.obfuscatedProfileId);
                                        }
                                        if (buyParams.vrRequested) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(buyParams.oldSkuPurchaseToken)) {
                                            bundle.putString("oldSkuPurchaseToken", buyParams.oldSkuPurchaseToken);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // Pending purchases are requested only when both k and p
                                        // are true.
                                        if (supportsVersion9 && enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList skuDetailsTokens = new ArrayList();
                                        ArrayList offerIdTokens = new ArrayList();
                                        ArrayList offerIds = new ArrayList();
                                        ArrayList offerTypes = new ArrayList();
                                        ArrayList serializedDocids = new ArrayList();
                                        int skuCount = skuList.size();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocid = false;
                                        // Builds parallel lists with one entry per SKU, in order,
                                        // so index i of each list describes the same SKU. Empty
                                        // strings and zero are still added to keep the lists
                                        // aligned.
                                        for (int index = 0; index < skuCount; index++) {
                                            SkuDetails sku = (SkuDetails) skuList.get(index);
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = sku.a;
                                            String offerIdToken = "";
                                            // The offer_id_token is read by parsing the string a
                                            // as JSON; a parse failure leaves it empty instead of
                                            // aborting the flow.
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocid = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            // hasOfferType is an int flag: it becomes 1 once any
                                            // SKU has a non-zero offer_type, and it stays 1.
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        // Each list goes into the Bundle only when at least one
                                        // SKU contributed a non-empty or non-zero value.
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            // An offer token with m false ends the flow at once,
                                            // reporting OFFER_ID_TOKEN_NOT_SUPPORTED through d
                                            // before any request is sent.
                                            if (!billingClientImpl.m) {
                                                billingClientImpl.d(ResponseCode.OFFER_ID_TOKEN_NOT_SUPPORTED);
                                                return;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        int hasSkuPackageName = 0;
                                        if (!TextUtils.isEmpty(firstSkuDetails.c())) {
                                            hasSkuPackageName = 1;
                                            bundle.putString("skuPackageName", firstSkuDetails.c());
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The first SKU reaches the callable separately, so the
                                        // additional lists start at index 1; for three SKUs, each
                                        // list holds two entries.
                                        if (skuList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                            for (int index = 1; index < skuList.size(); index++) {
                                                additionalSkus.add(((SkuDetails) skuList.get(index)).a());
                                                additionalSkuTypes.add(((SkuDetails) skuList.get(index)).b());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // A PROXY_PACKAGE extra on the activity's intent is
                                        // forwarded together with that package's versionName, or
                                        // with "package not found" if the package is not
                                        // installed.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int apiVersion;
                                        // Picks the request API level: 15 when n is true and a
                                        // package name was added, otherwise 9 when k is true,
                                        // otherwise 7 if vr was requested or 6 if not.
                                        if (billingClientImpl.n && hasSkuPackageName != 0) {
                                            apiVersion = 15;
                                        } else if (billingClientImpl.k) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = buyParams.vrRequested ? 7 : 6;
                                        }
                                        callable = new BuyIntentCallable(billingClientImpl, apiVersion, firstSkuDetails, itemType, buyParams, bundle);
                                    } else {
                                        callable = new BuyCallable(billingClientImpl, firstSkuDetails, itemType);
                                    }
                                    // The same 5000 ms limit bounds the get below. A timeout or
                                    // cancellation becomes SERVICE_TIMEOUT, and any other
                                    // exception becomes SERVICE_DISCONNECTED; both are passed to d
                                    // after the catch.
                                    Future future = billingClientImpl.f(callable, 5000L, null, billingClientImpl.c);
                                    try {
                                        final Bundle response = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                                        int responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                                        final String debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                                        // A non-zero response code is wrapped with its debug
                                        // message and reported through d, and no activity is
                                        // started.
                                        if (responseCode != 0) {
                                            StringBuilder sb = new StringBuilder(52);
                                            sb.append("Unable to buy item, Error response code: ");
                                            sb.append(responseCode);
                                            BillingLogger.warn("BillingClient", sb.toString());
                                            BillingOutcome errorResult = new BillingOutcome();
                                            errorResult.responseCode = responseCode;
                                            errorResult.debugMessage = debugMessage;
                                            billingClientImpl.d(errorResult);
                                            return;
                                        }
                                        // On code 0, the returned PendingIntent is handed to
                                        // ProxyBillingActivity, which the activity starts; the
                                        // method then returns without calling d.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                        BillingOutcome okResult = ResponseCode.OK;
                                        return;
                                    } catch (TimeoutException | CancellationException e) {
                                        int length = String.valueOf(skuNames).length();
                                        StringBuilder sb = new StringBuilder(length + 68);
                                        sb.append("Time out while launching billing flow: ; for sku: ");
                                        sb.append(skuNames);
                                        sb.append("; try to reconnect");
                                        BillingLogger.warn("BillingClient", sb.toString());
                                        failure = ResponseCode.SERVICE_TIMEOUT;
                                    } catch (Exception e) {
                                        int length = String.valueOf(skuNames).length();
                                        StringBuilder sb = new StringBuilder(length + 69);
                                        sb.append("Exception while launching billing flow: ; for sku: ");
                                        sb.append(skuNames);
                                        sb.append("; try to reconnect");
                                        BillingLogger.warn("BillingClient", sb.toString());
                                        failure = ResponseCode.SERVICE_DISCONNECTED;
                                    }
                                } else {
                                    BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                    failure = ResponseCode.MULTI_ITEM_NOT_SUPPORTED;
                                }
                            } else {
                                BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                                failure = ResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED;
                            }
                        }
                        // Single exit for every failure branch above that did not return early.
                        billingClientImpl.d(failure);
                        return;
                    }
                    KotlinChecks.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
        } else {
            message = KotlinChecks.stringPlus("Error ", billingResult.debugMessage);
        }
        // Duration 0 is Toast.LENGTH_SHORT; this line is reached only when the query failed or
        // returned no SKU.
        Toast.makeText(activity, message, 0).show();
    }

}
