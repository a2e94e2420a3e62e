/*
 * Binds the innermost layer of the main screen, the content_main2 subtree inside the app bar. bind
 * only looks up views under the root it is given, so it depends on AppBarMain2Binding passing the
 * view with id content. The fields give the main screen both panels, the access button, the search
 * field and the pager.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/**
 * Views of layout content_main2, included in app_bar_main2: the search field, the storage-access panel
 * and the files panel with the pager of lists.
 */
public final class ContentMain2Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText search;
    public final ConstraintLayout accessPanel;
    public final ConstraintLayout filesPanel;
    public final Button allowAccess;
    public final ViewPager2 pager;

    public ContentMain2Binding(ConstraintLayout rootView, EditText search, ConstraintLayout accessPanel,
                               ConstraintLayout filesPanel, Button allowAccess, ViewPager2 pager) {
        this.rootView = rootView;
        this.search = search;
        this.accessPanel = accessPanel;
        this.filesPanel = filesPanel;
        this.allowAccess = allowAccess;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentMain2Binding bind(View root) {
        // The lookups run under root only, so a view elsewhere in activity_main2 is not found
        // here, and an absent id yields a null field.
        return new ContentMain2Binding((ConstraintLayout) root, root.findViewById(R.id.search),
                root.findViewById(R.id.access_panel), root.findViewById(R.id.files_panel),
                root.findViewById(R.id.allow_access), root.findViewById(R.id.pager));
    }
}
