package pdfreader.utils

import android.content.DialogInterface

/** The Cancel button of showDeleteDialog: runs the callback handed in. */
class CancelDeleteListener(private val onCancel: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onCancel()
    }
}
