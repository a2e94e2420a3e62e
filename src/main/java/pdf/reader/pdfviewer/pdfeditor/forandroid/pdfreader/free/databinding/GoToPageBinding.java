/*
 * Gives the one-field dialog typed access to its title, text field and two buttons. inflate
 * creates the tree from go_to_page and maps each layout id onto a field.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/** Binding of layout go_to_page: the one-field dialog used for a page number or a file name. */
public final class GoToPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancelButton;
    public final EditText editText;
    public final TextView okButton;
    public final TextView title;

    public GoToPageBinding(ConstraintLayout root, TextView cancelButton, EditText editText, TextView okButton, TextView title) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.editText = editText;
        this.okButton = okButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static GoToPageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.go_to_page, null, false);
        // The ids and field names differ: negative_btn becomes cancelButton, page becomes editText
        // and positive_btn becomes okButton, so anyone searching by id needs this mapping.
        return new GoToPageBinding((ConstraintLayout) view, view.findViewById(R.id.negative_btn),
                view.findViewById(R.id.page), view.findViewById(R.id.positive_btn), view.findViewById(R.id.title));
    }
}
