/*
 * Suspends until the billing client reports on the acknowledgement. The callback completes a
 * deferred, which is then awaited. The returned result is discarded.
 */
package app.dialog

import com.android.billingclient.api.AcknowledgePurchaseParams
import app.task.BillingResult
import kotlinx.coroutines.CompletableDeferred
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2

suspend inline fun HandlePurchasesCoroutine(
    this_: MainActivity2,
    purchase: AcknowledgePurchaseParams.Builder
) {
    val client = this_.billingClient
    val params = purchase.build()
    val result = CompletableDeferred<BillingResult>()
    client.acknowledgePurchase(params) { billingResult -> result.complete(billingResult) }
    result.await()
}
