/*
 * Holds the views of activity_main2 for the main screen. inflate builds the tree once and hands
 * the app_bar subtree to AppBarMain2Binding.bind, which binds content_main2 in turn, so one call
 * reaches every view down to the pager.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/**
 * Views of layout activity_main2 (MainActivity2): the included app bar, and the drawer, which the callers
 * name {@code d}.
 */
public final class ActivityMain2Binding implements ViewBinding {
    public final AppBarMain2Binding appBar;
    public final DrawerLayout d;
    public final LinearLayout drawerMenu;
    public final TextView removeAds;
    public final TextView exitItem;

    public ActivityMain2Binding(DrawerLayout d, AppBarMain2Binding appBar, LinearLayout drawerMenu, TextView removeAds,
                                TextView exitItem) {
        this.appBar = appBar;
        this.d = d;
        this.drawerMenu = drawerMenu;
        this.removeAds = removeAds;
        this.exitItem = exitItem;
    }

    @Override
    public DrawerLayout getRoot() {
        // d is also the layout's root, so getRoot returns the drawer itself.
        return d;
    }

    public static ActivityMain2Binding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main2, null, false);
        // The cast requires the layout's root to be a DrawerLayout, and an id absent from the
        // layout leaves its field null.
        return new ActivityMain2Binding((DrawerLayout) root, AppBarMain2Binding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.drawer_menu), root.findViewById(R.id.remove_ads), root.findViewById(R.id.exit_item));
    }
}
