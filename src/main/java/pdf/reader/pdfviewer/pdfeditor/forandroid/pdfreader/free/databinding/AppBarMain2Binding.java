/*
 * Binds an app_bar_main2 subtree that has already been inflated instead of inflating one. bind
 * receives the view that ActivityMain2Binding.inflate found and continues the chain by handing the
 * content child to ContentMain2Binding.bind.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/** Views of layout app_bar_main2, included in activity_main2: the menu button and the included content. */
public final class AppBarMain2Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView menu;
    public final ContentMain2Binding content;

    public AppBarMain2Binding(ConstraintLayout rootView, ImageView menu, ContentMain2Binding content) {
        this.rootView = rootView;
        this.menu = menu;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppBarMain2Binding bind(View root) {
        // The view passed in must be the ConstraintLayout root of app_bar_main2, or the cast
        // throws ClassCastException.
        return new AppBarMain2Binding((ConstraintLayout) root, root.findViewById(R.id.menu),
                ContentMain2Binding.bind(root.findViewById(R.id.content)));
    }
}
