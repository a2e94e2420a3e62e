/*
 * Removes the row at position through the adapter, then shows a short toast saying the file no
 * longer exists.
 */
package app.filelist

import android.widget.Toast

class ShowMissingFileToast(
    private val owner: FileListAdapter,
    private val position: Int,
) {
    operator fun invoke() {
        owner.removeItem(position)
        Toast.makeText(
            owner.context,
            "File doesn't exist anymore. It may be renamed or deleted",
            Toast.LENGTH_SHORT
        ).show()
    }
}
