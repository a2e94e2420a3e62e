package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/**
 * Views of layout content_main2, included in app_bar_main2. The callers name the search field {@code k},
 * the storage-access panel {@code o} and the files panel {@code p}.
 */
public final class ContentMain2Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText k;
    public final ConstraintLayout o;
    public final ConstraintLayout p;
    public final Button allowAccess;
    public final ViewPager2 pager;

    public ContentMain2Binding(ConstraintLayout rootView, EditText k, ConstraintLayout o, ConstraintLayout p,
                               Button allowAccess, ViewPager2 pager) {
        this.rootView = rootView;
        this.k = k;
        this.o = o;
        this.p = p;
        this.allowAccess = allowAccess;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentMain2Binding bind(View root) {
        return new ContentMain2Binding((ConstraintLayout) root, root.findViewById(R.id.search),
                root.findViewById(R.id.access_panel), root.findViewById(R.id.files_panel),
                root.findViewById(R.id.allow_access), root.findViewById(R.id.pager));
    }
}
