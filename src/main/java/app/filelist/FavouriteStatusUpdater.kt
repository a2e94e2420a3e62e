/*
 * On the IO dispatcher, walks the adapter's stored items and, for each favourite whose parsed path
 * equals the given uri, switches to the main thread to set the holder's favourite label to its
 * removal text.
 */
package app.filelist

import android.net.Uri
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavouriteStatusUpdater(
    private val owner: FileListAdapter,
    private val uri: Uri,
    private val holder: FileViewHolder,
) {
    /** Starts invoke on the IO dispatcher; FileItemClickListener calls it when the sheet opens. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { invoke() }

    suspend operator fun invoke() {
        owner.items.forEach { fileItem ->
            val uriFromPath = Uri.parse(fileItem.path)
            // A matching item that is not a favourite leaves the label unchanged.
            if (uriFromPath == uri && fileItem.favourite) {
                withContext(Dispatchers.Main) {
                    SetRemoveFavouriteLabel(holder).invoke()
                }
            }
        }
    }
}
