/*
 * Stores the views of the merge selection screen: the top bar with its cancel button, counter and
 * merge button, and the RecyclerView of files to pick. The class has no inflate, so every view
 * comes in through the constructor.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_merge, the merge screen's selection list. */
public final class MergeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView cancel;
    /**
     * The counter is a TextView, so the count is text that the caller sets.
     */
    public final TextView counter;
    public final ImageView merge;
    public final RecyclerView recyclerView;
    public final LinearLayout topBar;

    public MergeBinding(FrameLayout root, ImageView cancel, TextView counter, ImageView merge,
            RecyclerView recyclerView, LinearLayout topBar) {
        this.root = root;
        this.cancel = cancel;
        this.counter = counter;
        this.merge = merge;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
