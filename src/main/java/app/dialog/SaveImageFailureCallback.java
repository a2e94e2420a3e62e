/*
 * Suspend lambda that, when run in a coroutine scope, shows a short "False" toast on the captured
 * viewer and completes with Unit. create copies the viewer into a new instance bound to the given
 * continuation. invoke casts its first argument to CoroutineScope, calls create, then runs
 * invokeSuspend with Unit.
 */
package app.dialog;

import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$3", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class SaveImageFailureCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewer viewer;

    public SaveImageFailureCallback(PdfViewer pdfViewer, Continuation<? super SaveImageFailureCallback> continuation) {
        super(2, (Continuation) continuation);
        this.viewer = pdfViewer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageFailureCallback(this.viewer, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SaveImageFailureCallback) (Continuation) create((Object) (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, so the toast appears only on a normal
        // resumption.
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.viewer, "False", 0).show();
        return Unit.INSTANCE;
    }
}
