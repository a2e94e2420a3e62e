/*
 * Sets the holder's favourite label to the removal text; the caller runs it on the main thread.
 */
package app.filelist

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FileViewHolder

class SetRemoveFavouriteLabel(
    private val holder: FileViewHolder,
) {
    operator fun invoke() {
        holder.favouriteLabel.text = "Remove from favourite"
    }
}
