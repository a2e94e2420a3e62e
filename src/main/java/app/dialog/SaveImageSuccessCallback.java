package app.dialog;

import android.widget.Toast;

import androidx.lifecycle.b0_2;

import continuations.SuspendContinuation;
import coroutinecore.CoroutineScopeWrapper;
import functiontypes.TwoArgFunction;
import suspension.DebugInfo;
import suspension.SuspendBlock;
import values.UnitValue;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

/**
 * Suspend block that shows a "True" toast on the viewer.
 */
@DebugInfo(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$2", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class SaveImageSuccessCallback extends SuspendBlock implements TwoArgFunction {
    public final PdfViewer viewer;

    public SaveImageSuccessCallback(PdfViewer pdfViewer, SuspendContinuation<? super SaveImageSuccessCallback> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.viewer = pdfViewer;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new SaveImageSuccessCallback(this.viewer, (SuspendContinuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SaveImageSuccessCallback) (SuspendContinuation) create((Object) (CoroutineScopeWrapper) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.h(obj);
        Toast.makeText(this.viewer, "True", 0).show();
        return UnitValue.INSTANCE;
    }
}
