/*
 * Merges the PDFs chosen in a MergerFragment into one file under the public
 * Documents/PdfReader/Merged folder and reports the outcome through the dialog and its binding.
 * Work runs in the caller's context, switching to Dispatchers.Main only for toasts and view
 * changes. The caller owns the Ref holders: fileName gives the output name, and running is read
 * between sources and again before merging, so clearing it elsewhere cancels the merge. On success
 * the new file is media-scanned, passed to the fragment's labelProvider, and the merger screen is
 * popped.
 */
package app.fragments

import android.app.Dialog
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.SplitMergeDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R

suspend fun mergeFiles(
    fileName: Ref.ObjectRef<String>,
    fragment: MergerFragment,
    running: Ref.BooleanRef,
    binding: SplitMergeDialogBinding,
    dialog: Dialog
) {
    val root = File(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        ).toString() + File.separator + "PdfReader" + File.separator + "Merged"
    )
    // mkdirs returns false when the folder already exists, so exists() keeps that case from
    // counting as a failure.
    val dirExists = root.mkdirs() || root.exists()
    if (!dirExists) {
        withContext(Dispatchers.Main) {
            Toast.makeText(fragment.requireContext(), "Couldn't make Directory", Toast.LENGTH_SHORT)
                .show()
        }
        return
    }
    val createFile = File(root, fileName.element)
    val pdfMerger = PDFMergerUtility()
    pdfMerger.destinationFileName = createFile.toString()
    val opened = ArrayList<FileInputStream>()
    for (i in fragment.selectedUris) {
        // Cancellation is checked before each source, so a merge stopped midway leaves only the
        // streams opened so far.
        if (!running.element) break
        val filer = File(i.path)
        // A missing or unreadable file fails the merge, as a file that cannot be merged does.
        if (!filer.canRead()) {
            // Streams already handed to the merger are closed before bailing out, since no merge
            // will consume them.
            opened.forEach { it.close() }
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                Toast.makeText(fragment.requireContext(), "Merging failed", Toast.LENGTH_SHORT).show()
            }
            return
        }
        val file = FileInputStream(filer)
        opened.add(file)
        pdfMerger.addSource(file)
    }
    // A cleared running flag ends here instead of merging, closing every opened stream and leaving
    // the screen.
    if (!running.element) {
        opened.forEach { it.close() }
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
        return
    }
    try {
        pdfMerger.mergeDocuments(null)
        MediaScannerConnection.scanFile(
            fragment.requireContext(),
            arrayOf(createFile.toString()), null, MediaScanListener.INSTANCE
        )
        delay(300)
        fragment.labelProvider.invoke(createFile.path)
        delay(200)
        withContext(Dispatchers.Main) {
            binding.actionButton.text = "Done"
            binding.progressBar.visibility = View.GONE
            binding.doneImage.visibility = View.VISIBLE
            binding.messageText.text = "Files Merged Successfully!"
            fragment.requireActivity().supportFragmentManager.popBackStack()
            if (fragment.multiSelect) {
                // startIndex 2 restores layout2; any other value, such as 0 or 1, restores
                // layout1.
                val notifier = if (fragment.startIndex == 2) R.id.layout2 else R.id.layout1
                fragment.requireActivity().findViewById<ConstraintLayout>(notifier).visibility =
                    View.VISIBLE
                fragment.requireActivity().findViewById<FrameLayout>(R.id.merger_frag_container).visibility =
                    View.GONE
            } else {
                fragment.requireActivity()
                    .findViewById<ConstraintLayout>(R.id.page_notifier_card).visibility =
                    View.VISIBLE
            }
        }
    } catch (e: Exception) {
        // Any exception from merging, scanning or labelProvider lands here; the dialog is
        // dismissed and no success UI is shown.
        Log.d("QQQQQQ", e.toString())
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            Toast.makeText(fragment.requireContext(), "Merging failed", Toast.LENGTH_SHORT).show()
        }
    }
}
