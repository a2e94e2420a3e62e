/*
 * Suspend lambda with no captured state: its body only rethrows a failed resumption value and
 * otherwise completes with Unit. create returns a new instance bound to the given continuation,
 * and invoke runs create and then invokeSuspend.
 */
package app.dialog;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$5", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class SaveImageNoOpCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public SaveImageNoOpCallback(Continuation<? super SaveImageNoOpCallback> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageNoOpCallback((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting the first argument to CoroutineScope means any other receiver fails with
        // ClassCastException; apart from that cast, the scope is ignored.
        return ((SaveImageNoOpCallback) (Continuation) create((Object) (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
