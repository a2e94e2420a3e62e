/*
 * One click listener class serves two screens, and kind is chosen by the constructor used. For a
 * FilesFragment it inflates the sort dialog and finds its name, date and size options. It then
 * wires each option to a handler that receives both the dialog and the fragment, and shows the
 * dialog. For a MergerFragment it pops the back stack and, in multi-select mode, shows one of two
 * activity layouts again and hides the merger container.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.DialogClickHandler;
import app.filelist.ActionClickListener;

import checks.KotlinChecks;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FilesFragmentBinding;

import views.ViewFinder;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 means first holds a FilesFragment and 1 a MergerFragment. onClick casts first according to
     * this value.
     */
    public final int kind;
    public final Object first;

    public DialogClickListener(final MergerFragment first) {
        this.kind = 1;
        this.first = first;
    }

    public DialogClickListener(final FilesFragment first) {
        this.kind = 0;
        this.first = first;
    }

    @Override
    public final void onClick(final View p0) {
        switch (this.kind) {
            case 0: {
                FilesFragment fragment = (FilesFragment) this.first;
                int initialState = FilesFragment.INITIAL_STATE;
                KotlinChecks.checkParameter(fragment, "this$0");
                LayoutInflater inflater = fragment.getLayoutInflater();
                FilesFragmentBinding binding = fragment.binding;
                // A null binding aborts with an uninitialized-property error. The throw null after
                // it only marks that this branch never continues.
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // Inflated against the container so it gets layout params, but not attached to it
                // (false). The Dialog becomes its parent.
                View sortView = inflater.inflate(R.layout.sort_dialog, (FrameLayout) binding.container, false);
                // id tracks the view being looked up, so a failed lookup reports that view. For
                // example, if sort_by_name is missing, id is sort_by_name when the message is
                // built.
                int id = R.id.sort_by_date;
                TextView byDate = (TextView) ViewFinder.findView(sortView, R.id.sort_by_date);
                if (byDate != null) {
                    id = R.id.sort_by_name;
                    TextView byName = (TextView) ViewFinder.findView(sortView, R.id.sort_by_name);
                    if (byName != null) {
                        id = R.id.sort_by_size;
                        TextView bySize = (TextView) ViewFinder.findView(sortView, R.id.sort_by_size);
                        if (bySize != null) {
                            // The cast requires the sort layout's root to be a ConstraintLayout.
                            ConstraintLayout layout = (ConstraintLayout) sortView;
                            Dialog dialog = new Dialog(fragment.requireContext());
                            dialog.setContentView(layout);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog spans the
                                // full width and its height fits the content.
                                window.setLayout(-1, -2);
                            }
                            Window backgroundWindow = dialog.getWindow();
                            if (backgroundWindow != null) {
                                // Color 0 is fully transparent and replaces the default window
                                // background.
                                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            // Each option gets the dialog, so its handler can close it, and the
                            // fragment whose list it works on. SortOptionClickListener, for
                            // example, dismisses the dialog and sorts fragment.pdfFiles by size.
                            byName.setOnClickListener(new DialogClickHandler(dialog, fragment));
                            byDate.setOnClickListener(new ActionClickListener(dialog, fragment));
                            bySize.setOnClickListener(new SortOptionClickListener(dialog, fragment));
                            dialog.show();
                            return;
                        }
                    }
                }
                String resourceName = sortView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                MergerFragment fragment = (MergerFragment) this.first;
                int initialState = MergerFragment.INITIAL_INDEX;
                KotlinChecks.checkParameter(fragment, "this$0");
                // The pop happens before any view change, so the merger screen leaves the back
                // stack even when multiSelect is false.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                if (fragment.multiSelect) {
                    Activity activity;
                    int id;
                    // A startIndex of 2 restores layout2, and any other value restores layout1.
                    if (fragment.startIndex == 2) {
                        activity = fragment.requireActivity();
                        id = R.id.layout2;
                    } else {
                        activity = fragment.requireActivity();
                        id = R.id.layout1;
                    }
                    ((ConstraintLayout) activity.findViewById(id)).setVisibility(0);
                    ((FrameLayout) fragment.requireActivity().findViewById(R.id.merger_frag_container)).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
