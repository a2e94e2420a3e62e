/*
 * Stores the views of the screen for one opened folder: a top bar, a back button, a name label and
 * a RecyclerView. The constructor only stores what the caller looked up, because there is no
 * inflate here.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_dir2, one opened folder; dir2Container is its root, which has an id. */
public final class FragmentDir2Binding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backBtn;
    /**
     * Per the class comment this is the same FrameLayout as root, kept here under its id-based
     * name.
     */
    public final FrameLayout dir2Container;
    public final TextView name;
    public final RecyclerView recyclerview;
    public final LinearLayout topBar;

    public FragmentDir2Binding(FrameLayout root, ImageView backBtn, FrameLayout dir2Container, TextView name,
            RecyclerView recyclerview, LinearLayout topBar) {
        this.root = root;
        this.backBtn = backBtn;
        this.dir2Container = dir2Container;
        this.name = name;
        this.recyclerview = recyclerview;
        this.topBar = topBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
