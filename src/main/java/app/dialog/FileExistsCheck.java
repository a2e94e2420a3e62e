/*
 * Suspend lambda that takes a coroutine scope and, when run, rethrows a failed resumption value,
 * calls exists() on the captured File and completes with Unit. create builds a fresh instance with
 * the same File, bound to the given continuation. invoke chains create and invokeSuspend.
 */
package app.dialog;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.io.File;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer$saveImage$4", f = "PdfViewer.kt", l = {}, m = "invokeSuspend")
public final class FileExistsCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public FileExistsCheck(File file, Continuation<? super FileExistsCheck> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FileExistsCheck(this.file, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so a value of any other type fails with
        // ClassCastException before the body runs.
        return ((FileExistsCheck) (Continuation) create((Object) (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.file.exists();
        return Unit.INSTANCE;
    }
}
