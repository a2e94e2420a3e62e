/*
 * Continuation object for the suspending PdfViewer.saveImage. Its public fields hold the resume
 * label, the result flags and saved values. Resuming it re-enters saveImage with itself as the
 * continuation.
 */
package app.dialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

@DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer", f = "PdfViewer.kt", l = {517, 521, 535, 542, 544}, m = "saveImage")
public final class SaveImageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public final PdfViewer viewer;

    public SaveImageContinuation(PdfViewer pdfViewer, Continuation<? super SaveImageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewer = pdfViewer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption.
        this.resultFlags |= Integer.MIN_VALUE;
        // The other arguments are null and 0, so anything saveImage needs after resuming must come
        // from the viewer or from this object's fields.
        return PdfViewer.saveImage(this.viewer, null, 0, null, this);
    }
}
