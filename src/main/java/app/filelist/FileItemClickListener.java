/*
 * Handles taps on a file row of the list adapter, with one of three behaviours chosen by the
 * action code set at construction. The options path inflates a bottom-sheet layout and checks that
 * every required child view exists. It then fills in the name, modification date and size, and
 * wires each option row to its own listener. The open path launches a RecentFileUpdateAction and
 * shows a toast if that throws. The selection path flips the adapter's checks entry for the
 * position, keeps at most ten files selected, and reports the change through the adapter's
 * onSelect callback.
 */
package app.filelist;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FileViewHolder;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;

import androidx.viewbinding.ViewBindings;

public final class FileItemClickListener implements View.OnClickListener {

    // 0: show options sheet, 1: open file, 2: toggle selection
    public final int action;

    /**
     * Supplies the context, the uris and checks lists, the items list that the options path
     * reloads, and the onSelect callback.
     */
    public final FileListAdapter fileListAdapter;

    /**
     * Index into both uris and checks, so each of those lists must hold at least position + 1
     * entries when the tap arrives.
     */
    public final int position;

    // The file size text for actions 0 and 1, the view holder for action 2
    public final Object payload;

    /**
     * Selection constructor. The action is fixed at 2, and the holder is kept so the tap can
     * update its checkbox directly.
     */
    public FileItemClickListener(FileListAdapter fileListAdapter, int position, FileListAdapter.MergerViewHolder holder) {
        this.action = 2;
        this.fileListAdapter = fileListAdapter;
        this.position = position;
        this.payload = holder;
    }

    /**
     * Constructor for actions 0 and 1. Any other action reaches the default branch, which casts
     * the size string to a view holder and throws ClassCastException.
     */
    public FileItemClickListener(FileListAdapter fileListAdapter, int position, String size, int action) {
        this.action = action;
        this.fileListAdapter = fileListAdapter;
        this.position = position;
        this.payload = size;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FileListAdapter fileListAdapter = this.fileListAdapter;
                int position = this.position;
                String size = (String) this.payload;
                // The stored entry is a URI string. Its path is later turned into a File for the
                // name and date, so a URI with no path part makes new File throw
                // NullPointerException.
                Uri uri = Uri.parse((String) fileListAdapter.uris.get(position));
                // Inflated without a parent (attachToRoot false) because the view becomes the
                // content of a new BottomSheetDialog further down.
                View sheetView = LayoutInflater.from(fileListAdapter.context).inflate(R.layout.bottom_sheet, null, false);
                // missingId is reassigned just before each lookup, so when a lookup returns null
                // it still names that view. For example, if del_div is absent, the chain stops
                // right after missingId became del_div, and the exception at the end reports that
                // ID.
                int missingId = R.id.crown_icon_merge;
                // The nested lookups follow the view-binding pattern: every required child must be
                // found, in this fixed order, before the FileViewHolder can be built.
                ImageView crownIconMerge = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.crown_icon_merge);
                if (crownIconMerge != null) {
                    missingId = R.id.crown_icon_split;
                    ImageView crownIconSplit = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.crown_icon_split);
                    if (crownIconSplit != null) {
                        missingId = R.id.del_div;
                        // The row containers (the *_div views) receive click listeners later. The
                        // icons and texts are only held through the binding object.
                        RelativeLayout delDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.del_div);
                        if (delDiv != null) {
                            missingId = R.id.del_icon;
                            ImageView delIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.del_icon);
                            if (delIcon != null) {
                                missingId = R.id.del_text;
                                TextView delText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.del_text);
                                if (delText != null) {
                                    missingId = R.id.fav_div;
                                    RelativeLayout favDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.fav_div);
                                    if (favDiv != null) {
                                        missingId = R.id.fav_icon;
                                        ImageView favIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.fav_icon);
                                        if (favIcon != null) {
                                            missingId = R.id.fav_text;
                                            TextView favText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.fav_text);
                                            if (favText != null) {
                                                missingId = R.id.merge_div;
                                                RelativeLayout mergeDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.merge_div);
                                                if (mergeDiv != null) {
                                                    missingId = R.id.merge_icon;
                                                    ImageView mergeIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.merge_icon);
                                                    if (mergeIcon != null) {
                                                        missingId = R.id.merge_text;
                                                        TextView mergeText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.merge_text);
                                                        if (mergeText != null) {
                                                            missingId = R.id.pdf_icon;
                                                            ImageView pdfIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.pdf_icon);
                                                            if (pdfIcon != null) {
                                                                missingId = R.id.pdf_layout;
                                                                RelativeLayout pdfLayout = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.pdf_layout);
                                                                if (pdfLayout != null) {
                                                                    missingId = R.id.pdf_name_date;
                                                                    // The name, date and size texts found here are the
                                                                    // three fields filled in once the sheet exists.
                                                                    TextView pdfNameDate = (TextView) ViewBindings.findChildViewById(sheetView, R.id.pdf_name_date);
                                                                    if (pdfNameDate != null) {
                                                                        missingId = R.id.pdf_name_size;
                                                                        TextView pdfNameSize = (TextView) ViewBindings.findChildViewById(sheetView, R.id.pdf_name_size);
                                                                        if (pdfNameSize != null) {
                                                                            missingId = R.id.pdf_name_text;
                                                                            TextView pdfNameText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.pdf_name_text);
                                                                            if (pdfNameText != null) {
                                                                                missingId = R.id.print_div;
                                                                                RelativeLayout printDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.print_div);
                                                                                if (printDiv != null) {
                                                                                    missingId = R.id.print_icon;
                                                                                    ImageView printIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.print_icon);
                                                                                    if (printIcon != null) {
                                                                                        missingId = R.id.print_text;
                                                                                        TextView printText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.print_text);
                                                                                        if (printText != null) {
                                                                                            missingId = R.id.rename_div;
                                                                                            RelativeLayout renameDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.rename_div);
                                                                                            if (renameDiv != null) {
                                                                                                missingId = R.id.rename_icon;
                                                                                                ImageView renameIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.rename_icon);
                                                                                                if (renameIcon != null) {
                                                                                                    missingId = R.id.rename_text;
                                                                                                    TextView renameText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.rename_text);
                                                                                                    if (renameText != null) {
                                                                                                        missingId = R.id.share_div;
                                                                                                        RelativeLayout shareDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.share_div);
                                                                                                        if (shareDiv != null) {
                                                                                                            missingId = R.id.share_icon;
                                                                                                            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.share_icon);
                                                                                                            if (shareIcon != null) {
                                                                                                                missingId = R.id.share_text;
                                                                                                                TextView shareText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.share_text);
                                                                                                                if (shareText != null) {
                                                                                                                    missingId = R.id.split_div;
                                                                                                                    RelativeLayout splitDiv = (RelativeLayout) ViewBindings.findChildViewById(sheetView, R.id.split_div);
                                                                                                                    if (splitDiv != null) {
                                                                                                                        missingId = R.id.split_icon;
                                                                                                                        ImageView splitIcon = (ImageView) ViewBindings.findChildViewById(sheetView, R.id.split_icon);
                                                                                                                        if (splitIcon != null) {
                                                                                                                            missingId = R.id.split_text;
                                                                                                                            TextView splitText = (TextView) ViewBindings.findChildViewById(sheetView, R.id.split_text);
                                                                                                                            if (splitText != null) {
                                                                                                                                // Reached only when all required children were
                                                                                                                                // found. The inflated root must itself be a
                                                                                                                                // RelativeLayout, or this cast throws
                                                                                                                                // ClassCastException.
                                                                                                                                RelativeLayout root = (RelativeLayout) sheetView;
                                                                                                                                // Bundles the root and every looked-up child. Its
                                                                                                                                // only use here is as an argument to
                                                                                                                                // FavouriteStatusUpdater.
                                                                                                                                FileViewHolder fileViewHolder = new FileViewHolder(root, crownIconMerge, crownIconSplit, delDiv, delIcon, delText, favDiv, favIcon, favText, mergeDiv, mergeIcon, mergeText, pdfIcon, pdfLayout, pdfNameDate, pdfNameSize, pdfNameText, printDiv, printIcon, printText, renameDiv, renameIcon, renameText, shareDiv, shareIcon, shareText, splitDiv, splitIcon, splitText);
                                                                                                                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fileListAdapter.context);
                                                                                                                                // The same root that was checked above becomes the
                                                                                                                                // sheet content, so the views held by the binding
                                                                                                                                // are the ones on screen.
                                                                                                                                bottomSheetDialog.setContentView(root);
                                                                                                                                String path = uri.getPath();
                                                                                                                                // Only the last path segment is shown; for example,
                                                                                                                                // a path ending in /Docs/report.pdf shows
                                                                                                                                // report.pdf.
                                                                                                                                pdfNameText.setText(new File(path).getName());
                                                                                                                                // Two-digit day, month and year separated by dashes,
                                                                                                                                // formatted with the device's default locale.
                                                                                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
                                                                                                                                String path2 = uri.getPath();
                                                                                                                                // File.lastModified returns 0 when the file does not
                                                                                                                                // exist or cannot be read, and in that case the
                                                                                                                                // epoch day is formatted.
                                                                                                                                pdfNameDate.setText(simpleDateFormat.format(new Date(new File(path2).lastModified())));
                                                                                                                                // The size text arrives already formatted from
                                                                                                                                // whoever built this listener and is shown as it is.
                                                                                                                                pdfNameSize.setText(size);
                                                                                                                                // The adapter's items list is replaced with a fresh
                                                                                                                                // load before the favourite status updater is
                                                                                                                                // launched with the same adapter.
                                                                                                                                fileListAdapter.items = UtilsKt.loadUriModels(fileListAdapter.context);
                                                                                                                                new FavouriteStatusUpdater(fileListAdapter, uri, fileViewHolder).launch();
                                                                                                                                // The two FileOptionClickListener constructors
                                                                                                                                // differ only in argument order: adapter first
                                                                                                                                // selects action 0 (share), sheet first selects
                                                                                                                                // action 1 (split).
                                                                                                                                shareDiv.setOnClickListener(new FileOptionClickListener(fileListAdapter, uri, bottomSheetDialog));
                                                                                                                                splitDiv.setOnClickListener(new FileOptionClickListener(bottomSheetDialog, fileListAdapter, uri));
                                                                                                                                // Every option listener except the print one gets
                                                                                                                                // this sheet, so each of them can close it.
                                                                                                                                // Listeners for list-level actions get the position,
                                                                                                                                // and listeners for file actions get the URI; delete
                                                                                                                                // and rename get both.
                                                                                                                                mergeDiv.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, fileListAdapter, position, 0));
                                                                                                                                delDiv.setOnClickListener(new UriActionClickListener(bottomSheetDialog, fileListAdapter, uri, position, 0));
                                                                                                                                renameDiv.setOnClickListener(new UriActionClickListener(bottomSheetDialog, fileListAdapter, uri, position, 1));
                                                                                                                                favDiv.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, fileListAdapter, position, 1));
                                                                                                                                printDiv.setOnClickListener(new ActionClickListener(fileListAdapter, uri));
                                                                                                                                // Shown only after every listener is set, so no row
                                                                                                                                // can be tapped before it is wired.
                                                                                                                                bottomSheetDialog.show();
                                                                                                                                return;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any null lookup falls out of the nested ifs to here. getResourceName turns the
                // recorded ID into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
            }
            case 1: {
                FileListAdapter fileListAdapter = this.fileListAdapter;
                int position = this.position;
                String size = (String) this.payload;
                try {
                    // Only exceptions thrown while constructing the action or inside the launch
                    // call are caught here. Anything the launched work raises after launch returns
                    // does not reach this handler.
                    new RecentFileUpdateAction(fileListAdapter, position, size).launch();
                    return;
                } catch (Exception e) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fileListAdapter.context, "Couldn't open file. It may be renamed or deleted", 0).show();
                    // Reports one item removed at position, so the RecyclerView animates that row
                    // away.
                    fileListAdapter.notifyItemRangeRemoved(position, 1);
                    return;
                }
            }
            default: {
                FileListAdapter fileListAdapter = this.fileListAdapter;
                int position = this.position;
                FileListAdapter.MergerViewHolder holder = (FileListAdapter.MergerViewHolder) this.payload;
                // Counts the true entries in checks. The overflow guard throws once the int
                // counter wraps negative, which would take more than Integer.MAX_VALUE true
                // entries.
                Iterator<Boolean> iterator = fileListAdapter.checks.iterator();
                int checkedCount = 0;
                while (iterator.hasNext()) {
                    if (iterator.next().booleanValue() && (checkedCount = checkedCount + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                // Unchecking is always allowed, checking only below the limit
                if (checkedCount < 10 || fileListAdapter.checks.get(position).booleanValue()) {
                    ArrayList<Boolean> checks = fileListAdapter.checks;
                    // The stored state is flipped first, so the checkbox and the callback both
                    // read the new value from checks.
                    checks.set(position, Boolean.valueOf(!checks.get(position).booleanValue()));
                    CheckBox checkBox = holder.checkbox;
                    Object checked = fileListAdapter.checks.get(position);
                    // The checkbox is set from the list rather than toggled on its own, which
                    // keeps the view in step with checks.
                    checkBox.setChecked(((Boolean) checked).booleanValue());
                    Function2<Integer, Boolean, Unit> onToggle = fileListAdapter.onSelect;
                    Integer positionValue = Integer.valueOf(position);
                    Object newState = fileListAdapter.checks.get(position);
                    // onSelect receives the position and the new state, boxed as the Kotlin
                    // Function2 expects.
                    onToggle.invoke(positionValue, ((Boolean) newState).booleanValue() ? Boolean.TRUE : Boolean.FALSE);
                    return;
                }
                // Reached only when 10 or more files are checked and the tapped one is not.
                Toast.makeText(fileListAdapter.context, "Cannot Choose more than 10 files", 0).show();
                return;
            }
        }
    }
}
