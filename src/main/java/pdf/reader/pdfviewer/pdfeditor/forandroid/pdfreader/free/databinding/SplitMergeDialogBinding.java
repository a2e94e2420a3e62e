/*
 * Gives the split and merge progress dialog typed access to its views. inflate builds the tree
 * from split_merge_dialog and looks each view up once. DialogButtonListener handles clicks on
 * actionButton: it clears the shared running flag and dismisses the dialog.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/** Binding of layout split_merge_dialog: the progress dialog of split and merge, with its one button. */
public final class SplitMergeDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button actionButton;
    /**
     * doneImage and progressBar are both bound when the dialog is built, and which of them shows
     * is left to the caller.
     */
    public final ImageView doneImage;
    public final TextView messageText;
    public final ProgressBar progressBar;

    public SplitMergeDialogBinding(LinearLayout root, Button actionButton, ImageView doneImage, TextView messageText,
            ProgressBar progressBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.doneImage = doneImage;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SplitMergeDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.split_merge_dialog, null, false);
        return new SplitMergeDialogBinding((LinearLayout) view, view.findViewById(R.id.action_button),
                view.findViewById(R.id.done_image), view.findViewById(R.id.message_text), view.findViewById(R.id.progress_bar));
    }
}
