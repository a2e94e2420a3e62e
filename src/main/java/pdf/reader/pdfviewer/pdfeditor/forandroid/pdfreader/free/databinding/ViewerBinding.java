/*
 * Gives PdfViewer typed access to the PDF view of the viewer screen, its two toolbar layouts and
 * eight controls. inflate casts the root to LinearLayout and looks each view up by id. PdfViewer
 * then sets its content view from root, attaches a ViewerClickListener or ViewerMenuListener to
 * each control and loads the file into pdfView.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;

/** View binding of layout/viewer (the PDF viewer screen). */
public final class ViewerBinding {
    /**
     * This class does not implement ViewBinding, unlike the other bindings, so getRoot is a plain
     * method and the root is also reachable through this public field.
     */
    public final LinearLayout root;
    public final PDFView pdfView;
    /**
     * When darkTheme is on, PdfViewer paints both primaryLayout and secondaryLayout with the dark
     * background colour.
     */
    public final LinearLayout primaryLayout;
    public final LinearLayout secondaryLayout;
    public final ImageView favoriteIcon;
    public final TextView back;
    public final TextView goToPage;
    public final TextView info;
    public final TextView horizontal;
    public final TextView darkMode;
    public final TextView share;
    public final TextView print;

    public ViewerBinding(LinearLayout root, PDFView pdfView, LinearLayout primaryLayout, LinearLayout secondaryLayout,
            ImageView favoriteIcon, TextView back, TextView goToPage, TextView info, TextView horizontal,
            TextView darkMode, TextView share, TextView print) {
        this.root = root;
        this.pdfView = pdfView;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.favoriteIcon = favoriteIcon;
        this.back = back;
        this.goToPage = goToPage;
        this.info = info;
        this.horizontal = horizontal;
        this.darkMode = darkMode;
        this.share = share;
        this.print = print;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ViewerBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.viewer, null, false);
        return new ViewerBinding(root, root.findViewById(R.id.pdf_view), root.findViewById(R.id.primary_layout),
                root.findViewById(R.id.secondary_layout), root.findViewById(R.id.favorite_icon),
                root.findViewById(R.id.back), root.findViewById(R.id.go_to_page), root.findViewById(R.id.info),
                root.findViewById(R.id.horizontal), root.findViewById(R.id.dark_mode), root.findViewById(R.id.share),
                root.findViewById(R.id.print));
    }
}
