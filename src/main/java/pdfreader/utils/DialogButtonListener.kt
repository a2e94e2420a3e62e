package pdfreader.utils

import android.app.Dialog
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.SplitMergeDialogBinding
import kotlin.jvm.internal.Ref

/**
 * The button of the merge progress dialog (kind 1): during the merge it stops it (mergeFiles then adds no more
 * inputs, writes nothing and pops the screen); once the merge is done ("Done") it only closes the dialog.
 */
class DialogButtonListener(
    binding: SplitMergeDialogBinding,
    private val running: Ref.BooleanRef,
    private val dialog: Dialog,
    kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        running.element = false
        dialog.dismiss()
    }
}
