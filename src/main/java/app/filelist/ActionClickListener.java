/*
 * Runs one of two click actions, chosen by the constructor used. Kind 0 prints a PDF through the
 * adapter's context. Kind 1 closes a sort dialog and re-sorts the fragment's file list by date.
 * The two Object fields hold that kind's argument pair, so the casts in onClick rely on kind
 * matching them.
 */
package app.filelist;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import java.util.List;

import app.fragments.FilesFragment;
import app.fragments.DateComparator;
import kotlin.collections.CollectionsKt;
import pdfreader.utils.UtilsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 for printing and 1 for sorting; only the constructors set it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FileListAdapter adapter = (FileListAdapter) first;
                Uri uri = (Uri) second;
                UtilsKt.printPdf(adapter.context, uri);
                return;
            }
            default: {
                Dialog sortDialog = (Dialog) first;
                FilesFragment fragment = (FilesFragment) second;
                sortDialog.dismiss();
                // The fragment's progress dialog stays up while the list is sorted and the adapter
                // is notified.
                fragment.dialog.show();
                List items = fragment.pdfFiles;
                // A null list, or one with fewer than two items, is not sorted, but the adapter is
                // still notified.
                if (items != null && items.size() > 1) {
                    CollectionsKt.sortWith(items, new DateComparator<>());
                }
                fragment.viewadapter.notifyDataSetChanged();
                fragment.dialog.dismiss();
                return;
            }
        }
    }

    public ActionClickListener(Dialog sortDialog, FilesFragment fragment) {
        kind = 1;
        this.first = sortDialog;
        this.second = fragment;
    }

    public ActionClickListener(FileListAdapter adapter, Uri uri) {
        kind = 0;
        this.first = adapter;
        this.second = uri;
    }
}
