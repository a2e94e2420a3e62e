/*
 * Handles clicks for two dialogs, and the constructor used decides which. The bottom-sheet
 * constructor sets mode 0, which dismisses the sheet and offers to delete the PDF named by the
 * viewer intent's "uri" extra. The sort-dialog constructor sets mode 1, which dismisses the sort
 * dialog, then sorts the fragment's file list by name and refreshes its adapter while the
 * fragment's own dialog is shown. target and owner hold the dialog and its host, and onClick casts
 * them to the types that match the mode.
 */
package app.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.PdfViewer;

import app.fragments.FilesFragment;
import app.fragments.NameComparator;
import checks.KotlinChecks;
import pdfreader.utils.UtilsKt;
import kotlin.collections.CollectionsKt;

public final class DialogClickHandler implements View.OnClickListener {
    /**
     * 0 selects the viewer delete path and any other value selects the sort path; it is fixed at
     * construction together with target and owner.
     */
    public final int mode;
    public final Object target;
    public final Object owner;

    public DialogClickHandler(Dialog sortDialog, FilesFragment fragment) {
        this.mode = 1;
        this.target = sortDialog;
        this.owner = fragment;
    }

    public DialogClickHandler(BottomSheetDialog bottomSheetDialog, PdfViewer viewer) {
        this.mode = 0;
        this.target = bottomSheetDialog;
        this.owner = viewer;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                PdfViewer viewer = (PdfViewer) owner;
                int requestCode = PdfViewer.REQUEST_CODE;
                KotlinChecks.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                KotlinChecks.checkNotNullParameter(viewer, "this$0");
                bottomSheetDialog.dismiss();
                String stringExtra = viewer.getIntent().getStringExtra("uri");
                KotlinChecks.checkNotNull(stringExtra);
                Uri uri = Uri.parse(stringExtra);
                KotlinChecks.checkNotNullExpressionValue(uri, "parse(this)");
                String path = uri.getPath();
                String name = new File(path).getName();
                KotlinChecks.checkNotNullExpressionValue(name, "File(intent.getStringExt…ri\")!!.toUri().path).name");
                UtilsKt.showDeleteDialog(viewer, name, new DeleteFileAction(viewer), NoOpAction.INSTANCE);
                // True is saved under "files" when the delete dialog is requested, not from either
                // of the dialog's actions.
                UtilsKt.savePreference(viewer, "files", Boolean.TRUE);
                return;
            default:
                Dialog sortDialog = (Dialog) target;
                FilesFragment fragment = (FilesFragment) owner;
                int initialState = FilesFragment.INITIAL_STATE;
                KotlinChecks.checkNotNullParameter(sortDialog, "$sortDialog");
                KotlinChecks.checkNotNullParameter(fragment, "this$0");
                sortDialog.dismiss();
                // fragment.dialog is shown while sorting and dismissed afterwards; if it is null,
                // an uninitialized-property exception is thrown instead and nothing is sorted.
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.show();
                    List list = fragment.pdfFiles;
                    // Lists with zero or one element are left as they are.
                    if (list != null && list.size() > 1) {
                        CollectionsKt.sortWith(list, new NameComparator<>());
                    }
                    RecyclerView.Adapter adapter = fragment.viewadapter;
                    if (adapter == null) {
                        KotlinChecks.throwUninitializedPropertyAccessException("viewadapter");
                        throw null;
                    }
                    // A missing adapter throws only after the list has been sorted, so at that
                    // point the list order and the view can differ.
                    adapter.notifyDataSetChanged();
                    Dialog shownDialog = fragment.dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                        return;
                    }
                    KotlinChecks.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                KotlinChecks.throwUninitializedPropertyAccessException("dialog");
                throw null;
        }
    }
}
