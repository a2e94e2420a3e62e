package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_dir, the folders tab; dirContainer is its root, which has an id. */
public final class FragmentDirBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout dirContainer;
    public final RecyclerView recyclerview;

    public FragmentDirBinding(FrameLayout root, FrameLayout dirContainer, RecyclerView recyclerview) {
        this.root = root;
        this.dirContainer = dirContainer;
        this.recyclerview = recyclerview;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
