/*
 * Stores the views of the all-PDFs tab. The class has no inflate of its own, so whoever inflates
 * fragment_files hands every view to the constructor.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_files, the all-PDFs tab; container is its root, which has an id. */
public final class FilesFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Per the class comment this is the same FrameLayout as root, so either field reaches it.
     */
    public final FrameLayout container;
    public final LinearLayout noFile;
    public final ImageView noFileImg;
    public final RecyclerView recyclerview;

    public FilesFragmentBinding(FrameLayout root, FrameLayout container, LinearLayout noFile, ImageView noFileImg,
            RecyclerView recyclerview) {
        this.root = root;
        this.container = container;
        this.noFile = noFile;
        this.noFileImg = noFileImg;
        this.recyclerview = recyclerview;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
