package app.dialog;

import androidx.lifecycle.b0_2;

import continuations.SuspendContinuation;
import coroutinecore.CoroutineScopeWrapper;
import functiontypes.TwoArgFunction;
import suspension.DebugInfo;
import suspension.SuspendBlock;
import values.UnitValue;

/**
 * Suspend block with no captured state. It always completes with Unit.
 */
@DebugInfo(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$5", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class SaveImageNoOpCallback extends SuspendBlock implements TwoArgFunction {
    public SaveImageNoOpCallback(SuspendContinuation<? super SaveImageNoOpCallback> continuation) {
        super(2, (SuspendContinuation) continuation);
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new SaveImageNoOpCallback((SuspendContinuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SaveImageNoOpCallback) (SuspendContinuation) create((Object) (CoroutineScopeWrapper) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.h(obj);
        return UnitValue.INSTANCE;
    }
}
