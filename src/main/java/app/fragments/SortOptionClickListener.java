/*
 * Handles the size option of the sort dialog. It closes the sort dialog, shows the fragment's
 * progress dialog, sorts fragment.pdfFiles in place with SizeComparator, notifies the adapter, and
 * hides the progress dialog again. Every step runs synchronously inside the click, so the progress
 * dialog is shown and dismissed within the same call.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.KotlinChecks;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SortOptionClickListener implements View.OnClickListener {
   public final Dialog dialog;
   public final FilesFragment owner;

   public SortOptionClickListener(Dialog dialog, FilesFragment owner) {
      this.dialog = dialog;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      Dialog sortDialog = this.dialog;
      FilesFragment fragment = this.owner;
      int initialState = FilesFragment.INITIAL_STATE;
      KotlinChecks.checkParameter(sortDialog, "$sortDialog");
      KotlinChecks.checkParameter(fragment, "this$0");
      sortDialog.dismiss();
      Dialog progressDialog = fragment.dialog;
      // fragment.dialog must be set before this click. Otherwise an uninitialized-property error
      // is thrown before any sorting.
      if (progressDialog == null) {
         KotlinChecks.throwUninitialized("dialog");
         throw null;
      }
      progressDialog.show();
      List files = fragment.pdfFiles;
      // Lists with zero or one element are already in order, so sorting is skipped. A null list is
      // left alone, and the adapter is still refreshed.
      if (files != null && files.size() > 1) {
         CollectionsKt.sortWith(files, new SizeComparator<>());
      }
      RecyclerView.Adapter adapter = fragment.viewadapter;
      if (adapter == null) {
         KotlinChecks.throwUninitialized("viewadapter");
         throw null;
      }
      // A full refresh, since sorting in place may have moved every row.
      adapter.notifyDataSetChanged();
      Dialog shownDialog = fragment.dialog;
      if (shownDialog == null) {
         KotlinChecks.throwUninitialized("dialog");
         throw null;
      }
      shownDialog.dismiss();
   }
}
