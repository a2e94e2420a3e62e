/*
 * One click listener shared by three screens, with kind chosen by the constructor. A Dir2Fragment
 * pops its parent's back stack, and a Dialog is dismissed. A MergerFragment first checks how many
 * files are selected. With 2 to 10 selections it asks for a merged file name pre-filled from the
 * first file, and hands the OK button to a listener holding the binding, fragment and dialog. Any
 * other count shows a toast instead.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dialog.DismissDialogClickListener;
import app.dialog.DialogClickListener;

import checks.KotlinChecks;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * 0 means Dir2Fragment, 1 means Dialog, 2 means MergerFragment. Any value other than 0 or 1
     * takes the merger branch.
     */
    public final int kind;
    public final Object target;

    public FragmentClickListener(final Dialog target) {
        this.kind = 1;
        this.target = target;
    }

    public FragmentClickListener(final MergerFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public FragmentClickListener(final Dir2Fragment target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final void onClick(final View p0) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (Dir2Fragment) this.target;
                KotlinChecks.checkParameter(fragment, "this$0");
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) this.target;
                int initialState = FilesFragment.INITIAL_STATE;
                KotlinChecks.checkParameter(dialog, "$requestdialog");
                dialog.dismiss();
                return;
            }
            default: {
                MergerFragment fragment = (MergerFragment) this.target;
                int initialState = MergerFragment.INITIAL_INDEX;
                KotlinChecks.checkParameter(fragment, "this$0");
                int size = fragment.selectedUris.size();
                // Both bounds are inclusive: 2 and 10 selections open the dialog, while 11 does
                // not.
                if (2 <= size && size <= 10) {
                    // The first selection must have a non-null path. The default name comes from
                    // its last path segment.
                    String path = fragment.selectedUris.get(0).getPath();
                    KotlinChecks.checkNotNull(path);
                    String name = new File(path).getName();
                    KotlinChecks.checkExpression(name, "File(selected[0].path!!).name");
                    // Splits on every dot with no limit, and part 0 is the text before the first
                    // dot. Example: report.v2.pdf gives report, so the field shows report_Merged.
                    // A name with no dot is kept whole.
                    List parts = StringsKt.split(name, new String[]{"."}, false, 0);
                    GoToPageBinding binding = GoToPageBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                    Context context = fragment.requireContext();
                    Dialog dialog = new Dialog(context);
                    binding.editText.setText(KotlinChecks.concat((String) parts.get(0), "_Merged"));
                    binding.title.setText("Enter File Name");
                    dialog.setContentView(binding.getRoot());
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -2);
                    }
                    dialog.setCancelable(true);
                    binding.okButton.setOnClickListener(new DialogClickListener(binding, fragment, dialog));
                    binding.cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 3));
                    dialog.show();
                } else {
                    Context context;
                    String message;
                    // With 1 selected, the toast asks for one more. With 0 it says No files
                    // selected, and with 11 or more it gives the limit message.
                    if (fragment.selectedUris.size() == 1) {
                        context = fragment.requireContext();
                        message = "Please select at least one more file";
                    } else {
                        int count = fragment.selectedUris.size();
                        context = fragment.requireContext();
                        message = count > 10 ? "Cannot Merge more than 10 files" : "No files selected";
                    }
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, message, 0).show();
                }
                return;
            }
        }
    }
}
