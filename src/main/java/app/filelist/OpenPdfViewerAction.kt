/*
 * Resets the stored page preference to -1, then starts the PdfViewer activity with the selected
 * uri, size text and list position as extras.
 */
package app.filelist

import android.content.Intent
import pdfreader.utils.savePreference
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer

class OpenPdfViewerAction(
    private val owner: FileListAdapter,
    private val position: Int,
    private val size: String,
) {
    operator fun invoke() {
        savePreference(owner.context, "page", -1)
        val intent = Intent(owner.context, PdfViewer::class.java)
        // The uri is read by position, so position must be within the adapter's uris.
        intent.putExtra("uri", owner.uris[position])
        intent.putExtra("size", size)
        intent.putExtra("position", position)
        owner.context.startActivity(intent)
    }
}
