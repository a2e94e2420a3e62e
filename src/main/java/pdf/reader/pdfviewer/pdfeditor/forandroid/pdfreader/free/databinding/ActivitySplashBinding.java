/*
 * Gives the splash screen direct handles on its ad slot, its horizontal progress bar and its
 * percentage label. inflate creates the tree from activity_splash and looks each view up once, so
 * later progress updates use the stored fields instead of searching the tree.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/** Views of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Unlike the other fields this one is private, so callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final FrameLayout nativeAdView;
    public final ProgressBar progressHorizontal;
    public final TextView progressPercentage;

    public ActivitySplashBinding(LinearLayout rootView, FrameLayout nativeAdView, ProgressBar progressHorizontal,
                                 TextView progressPercentage) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.progressHorizontal = progressHorizontal;
        this.progressPercentage = progressPercentage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // Each lookup searches the whole inflated tree by id, and an id that is missing leaves its
        // field null.
        return new ActivitySplashBinding((LinearLayout) root, root.findViewById(R.id.native_ad_view),
                root.findViewById(R.id.progress_horizontal), root.findViewById(R.id.progress_percentage));
    }
}
