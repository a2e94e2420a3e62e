package pdfreader.utils

import android.content.Context
import android.content.DialogInterface

/** The Delete button of showDeleteDialog: runs the deletion handed in. */
class ConfirmDeleteListener(private val onConfirm: () -> Unit, private val ctx: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onConfirm()
    }
}
