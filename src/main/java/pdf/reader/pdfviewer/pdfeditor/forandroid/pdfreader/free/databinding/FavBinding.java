package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two same-shaped layouts fragment_fav (kind 0) and fragment_recent (kind 1); emptyLayout is
 * no_file, the view shown when the list is empty.
 */
public final class FavBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout emptyLayout;
    public final ImageView noFileImg;
    public final RecyclerView recyclerView;
    public final int kind;

    public FavBinding(FrameLayout root, LinearLayout emptyLayout, ImageView noFileImg, RecyclerView recyclerView,
            int kind) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.noFileImg = noFileImg;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
