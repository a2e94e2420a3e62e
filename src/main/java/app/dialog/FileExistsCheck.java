package app.dialog;

import androidx.lifecycle.b0_2;

import continuations.SuspendContinuation;
import coroutinecore.CoroutineScopeWrapper;
import functiontypes.TwoArgFunction;
import suspension.DebugInfo;
import suspension.SuspendBlock;
import values.UnitValue;

import java.io.File;

/**
 * Suspend block bound to one file. create passes that same file to every new instance.
 */
@DebugInfo(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$4", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class FileExistsCheck extends SuspendBlock implements TwoArgFunction {
    public final File file;

    public FileExistsCheck(File file, SuspendContinuation<? super FileExistsCheck> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.file = file;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new FileExistsCheck(this.file, (SuspendContinuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((FileExistsCheck) (SuspendContinuation) create((Object) (CoroutineScopeWrapper) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.h(obj);
        this.file.exists();
        return UnitValue.INSTANCE;
    }
}
