/*
 * Handles the delete and rename rows of a file's bottom sheet, and both branches close the sheet
 * first. Delete shows UtilsKt's delete dialog for the file name, passing a DeleteFileAction with
 * URI, adapter and position, plus NoOpAction.INSTANCE as a second callback. Rename opens a dialog
 * from the go-to-page layout and pre-fills the name without its extension. It then wires OK to a
 * RenameClickListener and cancel to a DismissDialogClickListener.
 */
package app.filelist;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding;
import app.dialog.DismissDialogClickListener;
import pdfreader.utils.UtilsKt;

public final class UriActionClickListener implements View.OnClickListener {

    // 0: delete option, otherwise: rename option
    public final int action;

    public final BottomSheetDialog bottomSheetDialog;

    public final FileListAdapter fileListAdapter;

    public final Uri uri;

    /**
     * Index of the row in the adapter, passed on to the delete and rename actions.
     */
    public final int position;

    public UriActionClickListener(BottomSheetDialog bottomSheetDialog, FileListAdapter fileListAdapter, Uri uri, int position, int action) {
        this.action = action;
        this.bottomSheetDialog = bottomSheetDialog;
        this.fileListAdapter = fileListAdapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppCompatDialog sheet = this.bottomSheetDialog;
                FileListAdapter fileListAdapter = this.fileListAdapter;
                Uri uri = this.uri;
                int position = this.position;
                sheet.dismiss();
                Context context = fileListAdapter.context;
                String path = uri.getPath();
                // Only the last path segment is shown in the dialog; a URI without a path makes
                // new File throw NullPointerException.
                String name = new File(path).getName();
                UtilsKt.showDeleteDialog(context, name, new DeleteFileAction(uri, fileListAdapter, position), NoOpAction.INSTANCE);
                return;
            }
            default: {
                AppCompatDialog sheet = this.bottomSheetDialog;
                FileListAdapter fileListAdapter = this.fileListAdapter;
                Uri uri = this.uri;
                int position = this.position;
                sheet.dismiss();
                GoToPageBinding binding = GoToPageBinding.inflate(LayoutInflater.from(fileListAdapter.context));
                Dialog dialog = new Dialog(fileListAdapter.context);
                dialog.setContentView(binding.getRoot());
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(-1, -2);
                }
                // Unlike the progress dialogs in the other listeners, this one can be closed by
                // back press or an outside touch.
                dialog.setCancelable(true);
                String path = uri.getPath();
                String name = new File(path).getName();
                // Splits on every dot, matched literally rather than as a regex.
                List nameParts = StringsKt.split(name, new String[]{"."}, false, 0);
                // Drops only the last segment. For example, report.final.pdf gives report.final, a
                // name with no dot such as notes stays notes, and .pdf gives an empty field.
                binding.editText.setText((CharSequence) String.join(".", nameParts.subList(0, Math.max(1, nameParts.size() - 1))));
                binding.okButton.setOnClickListener(new RenameClickListener(binding, fileListAdapter, uri, position, dialog));
                binding.cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 2));
                // Shown only after both buttons have listeners.
                dialog.show();
                return;
            }
        }
    }
}
