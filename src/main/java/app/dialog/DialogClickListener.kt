/*
 * Handles clicks for three dialogs with one listener; `kind` is fixed by whichever constructor ran
 * and picks the branch in `onClick`. Each branch casts `first` and `second` back to the types its
 * constructor took. The exit branch starts a rating prompt and then either opens a feedback email
 * or calls `rateApp`. The go-to-page branch checks the typed page number and jumps the PDF view to
 * it. The merge branch cleans up the typed name, swaps the input dialog for a non-cancelable
 * progress dialog, and starts the merge on an IO coroutine.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding
import app.fragments.mergeFiles
import app.fragments.MergerFragment
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ExitDialogBinding
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.SplitMergeDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer
import pdfreader.utils.DialogButtonListener
import pdfreader.utils.rateApp
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

class DialogClickListener : View.OnClickListener {
    // 0: exit dialog, 1: go-to-page dialog, 2: rename-and-merge dialog
    val kind: Int
    /**
     * Kind 0 stores binding then activity, kind 1 stores activity then binding, and kind 2 stores
     * binding then fragment; each branch casts in that same order.
     */
    val first: Any
    val second: Any
    val dialog: Dialog

    constructor(
        first: ExitDialogBinding,
        second: MainActivity2,
        dialog: Dialog
    ) {
        this.kind = 0
        this.first = first
        this.second = second
        this.dialog = dialog
    }

    constructor(
        first: GoToPageBinding,
        second: MergerFragment,
        dialog: Dialog
    ) {
        this.kind = 2
        this.first = first
        this.second = second
        this.dialog = dialog
    }

    /**
     * The argument order here is the reverse of the other two constructors.
     */
    constructor(
        first: PdfViewer,
        second: GoToPageBinding,
        dialog: Dialog
    ) {
        this.kind = 1
        this.first = first
        this.second = second
        this.dialog = dialog
    }

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val this_ = first as PdfViewer
                val dBinding = second as GoToPageBinding
                val dialog = dialog
                val pageCount = this_.pageCount
                val entered = dBinding.editText.text.toString()
                // For "", "abc" or "-" this returns without any message, while an all-digit value
                // too large for an Int, such as "99999999999", shows the page-count toast.
                if (entered.toIntOrNull() == null) {
                    // An empty or non-numeric field names no page; a number too long for an Int
                    // lies past the last page.
                    if (entered.isNotEmpty() && entered.all(Char::isDigit)) {
                        Toast.makeText(this_, "Pdf is of only " + this_.pageCount + " page(s)", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                val page = Integer.parseInt(dBinding.editText.text.toString())
                // With pageCount 10, an entry of 12 shows the toast, and an entry of 0 or -3 falls
                // through both branches, so nothing happens and the dialog stays open.
                val inRange = 1 <= page && page <= pageCount
                val requestedPage = Integer.parseInt(dBinding.editText.text.toString())
                if (inRange) {
                    // Converts the one-based input to a zero-based index (entering 3 stores 2),
                    // and dismisses the dialog before jumping.
                    this_.currentPage = requestedPage - 1
                    dialog.dismiss()
                    this_.binding.pdfView.jumpTo(this_.currentPage, false)
                } else if (requestedPage > this_.pageCount) {
                    Toast.makeText(this_, "Pdf is of only " + this_.pageCount + " page(s)", Toast.LENGTH_SHORT).show()
                }
            }

            0 -> {
                val this_ = first as ExitDialogBinding
                val activity = second as MainActivity2
                val dialog = dialog
                // Starts the rating prompt on the IO dispatcher on every click, before either
                // branch below runs.
                CoroutineScope(Dispatchers.IO).launch(block = RatingPromptCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                // The button's label decides the branch; only the exact text "Feedback" opens
                // email.
                if ((this_.actionButton as Button).text == "Feedback") {
                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse(
                        "mailto:" + Uri.encode("support@mail.example") + "?subject=" +
                            Uri.encode("PDF Reader Feedback") + "&body=" + Uri.encode("")
                    )
                    val intent2 = Intent("android.intent.action.SEND")
                    intent2.putExtra("android.intent.extra.EMAIL", arrayOf("support@mail.example"))
                    intent2.putExtra("android.intent.extra.SUBJECT", "PDF Reader Feedback")
                    intent2.putExtra("android.intent.extra.TEXT", "")
                    // The SEND intent carries the address, subject and body, while the mailto
                    // SENDTO selector limits the matching apps to email clients.
                    intent2.selector = intent
                    activity.startActivity(Intent.createChooser(intent2, "Send email"))
                    // Only the feedback path dismisses the dialog here; the rating path leaves it
                    // open.
                    dialog.dismiss()
                } else {
                    rateApp(activity)
                }
            }
            else -> {
                val this_ = first as GoToPageBinding
                val mergeFragment = second as MergerFragment
                val dialog = dialog
                val text = this_.editText.text
                val context: Context
                val message: String
                // Null or whitespace-only input is rejected before any sanitising.
                if (text == null || text.isBlank()) {
                    context = mergeFragment.requireContext()
                    message = "Invalid name"
                } else {
                    // Shared with the cancel button listener and the merge coroutine
                    val fileName = Ref.ObjectRef<String>()
                    fileName.element = this_.editText.text.toString()
                    // Every character outside letters, digits and '-' is replaced one-for-one with
                    // '_', so "My file.v2" becomes "My_file_v2".
                    fileName.element = Regex("[^A-Za-z0-9-]").replace(fileName.element, "_")
                    if (fileName.element.isNotEmpty()) {
                        // Adds the current millisecond count and the extension, e.g. "report"
                        // becomes "report 123456.pdf", so repeated merges with the same name get
                        // distinct files.
                        fileName.element = fileName.element + " " + System.currentTimeMillis() + ".pdf"
                        // Starts as true and is shared with the progress dialog's button listener
                        // and with `mergeFiles`, so both see the same flag.
                        val isMerging = Ref.BooleanRef()
                        isMerging.element = true
                        // The name dialog closes before the progress dialog is built and shown.
                        dialog.dismiss()
                        val inflater = mergeFragment.requireContext().getSystemService("layout_inflater") as LayoutInflater
                        val progressBinding = SplitMergeDialogBinding.inflate(inflater)
                        val progressDialog = Dialog(mergeFragment.requireContext())
                        (progressBinding.messageText as TextView).text = "Merging. Please Wait"
                        progressBinding.actionButton.setOnClickListener(
                            DialogButtonListener(progressBinding, isMerging, progressDialog, 1)
                        )
                        progressDialog.setContentView(progressBinding.root)
                        // With cancelable off, back presses and outside touches do not close the
                        // progress dialog.
                        progressDialog.setCancelable(false)
                        val window = progressDialog.window
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; colour 0 gives
                        // a transparent background.
                        window?.setLayout(-1, -2)
                        val window1 = progressDialog.window
                        window1?.setBackgroundDrawable(ColorDrawable(0))
                        progressDialog.show()
                        // The merge runs off the main thread and receives the same refs and
                        // progress views that the dialog uses.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = { mergeFiles(fileName, mergeFragment, isMerging, progressBinding, progressDialog) }
                        )
                        // Returns so that the invalid-name toast below is skipped.
                        return
                    }
                    context = mergeFragment.requireContext()
                    message = "Invalid Filename"
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
