/*
 * Holds every view of a file's options sheet in one object, so the sheet's code can fill the
 * header and wire each action row without searching the tree again. The class has no inflate or
 * bind method: whoever inflates bottom_sheet looks the views up and passes them to the
 * constructor, which stores them unchanged. The action rows share one pattern, a RelativeLayout
 * container (the Div fields) with an icon and a text, and the header has the PDF icon with the
 * name, date and size texts.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout bottom_sheet, a file's options sheet. Its views come in id order; favouriteLabel is fav_text,
 * the label of the favourite row.
 */
public final class FileViewHolder implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Only the merge and split rows have a crown icon; no other row has one.
     */
    public final ImageView crownIconMerge;
    public final ImageView crownIconSplit;
    public final RelativeLayout delDiv;
    public final ImageView delIcon;
    public final TextView delText;
    public final RelativeLayout favDiv;
    public final ImageView favIcon;
    public final TextView favouriteLabel;
    public final RelativeLayout mergeDiv;
    public final ImageView mergeIcon;
    public final TextView mergeText;
    public final ImageView pdfIcon;
    public final RelativeLayout pdfLayout;
    public final TextView pdfNameDate;
    public final TextView pdfNameSize;
    public final TextView pdfNameText;
    public final RelativeLayout printDiv;
    public final ImageView printIcon;
    public final TextView printText;
    public final RelativeLayout renameDiv;
    public final ImageView renameIcon;
    public final TextView renameText;
    public final RelativeLayout shareDiv;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final RelativeLayout splitDiv;
    public final ImageView splitIcon;
    public final TextView splitText;

    /**
     * The parameters come in the same order as the fields, which is the layout's id order. A call
     * that swaps two parameters of the same type, such as two TextViews, still compiles, so that
     * order has to be kept by hand.
     */
    public FileViewHolder(RelativeLayout root, ImageView crownIconMerge, ImageView crownIconSplit,
            RelativeLayout delDiv, ImageView delIcon, TextView delText, RelativeLayout favDiv, ImageView favIcon,
            TextView favouriteLabel, RelativeLayout mergeDiv, ImageView mergeIcon, TextView mergeText,
            ImageView pdfIcon, RelativeLayout pdfLayout, TextView pdfNameDate, TextView pdfNameSize,
            TextView pdfNameText, RelativeLayout printDiv, ImageView printIcon, TextView printText,
            RelativeLayout renameDiv, ImageView renameIcon, TextView renameText, RelativeLayout shareDiv,
            ImageView shareIcon, TextView shareText, RelativeLayout splitDiv, ImageView splitIcon,
            TextView splitText) {
        this.root = root;
        this.crownIconMerge = crownIconMerge;
        this.crownIconSplit = crownIconSplit;
        this.delDiv = delDiv;
        this.delIcon = delIcon;
        this.delText = delText;
        this.favDiv = favDiv;
        this.favIcon = favIcon;
        this.favouriteLabel = favouriteLabel;
        this.mergeDiv = mergeDiv;
        this.mergeIcon = mergeIcon;
        this.mergeText = mergeText;
        this.pdfIcon = pdfIcon;
        this.pdfLayout = pdfLayout;
        this.pdfNameDate = pdfNameDate;
        this.pdfNameSize = pdfNameSize;
        this.pdfNameText = pdfNameText;
        this.printDiv = printDiv;
        this.printIcon = printIcon;
        this.printText = printText;
        this.renameDiv = renameDiv;
        this.renameIcon = renameIcon;
        this.renameText = renameText;
        this.shareDiv = shareDiv;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.splitDiv = splitDiv;
        this.splitIcon = splitIcon;
        this.splitText = splitText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
