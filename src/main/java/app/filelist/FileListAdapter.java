/*
 * Shows a list of path strings in a RecyclerView as file rows, folder rows or merger rows with
 * checkboxes. getItemViewType picks the kind for each position. In mode 6 every row is a merger
 * row (3); otherwise the parsed path gives 2 for a directory and 1 for anything else.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the row from the file on
 * disk and attaches click listeners that carry the adapter and the position. uris is the data
 * shared with those listeners; DeleteFileAction removes entries from it.
 */
package app.filelist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dialog.UriPathHelper;
import filelist.FileItem;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * One path string per row; getItemCount is its size.
     */
    public ArrayList<String> uris;
    public final FragmentActivity requireActivity;
    /**
     * Mode 6 makes every row a merger row. Modes 3 and 5 hide the file-row divider and are the
     * only modes in which a folder click opens a fragment.
     */
    public final int mode;
    /**
     * Its id is where FolderClickListener adds the folder fragment; it is null when bit 0x20 of
     * defaults is set.
     */
    public final ViewGroup container;
    public final File parent;
    /**
     * SelectAction and SelectAfterAdAction call it with a position and true.
     */
    public final Function2<Integer, Boolean, Unit> onSelect;
    public final Function1<Integer, Unit> updaterFun;
    /**
     * Checkbox state by position, read when a merger row is bound, so it needs an entry at every
     * merger position or get throws.
     */
    public final ArrayList<Boolean> checks;
    public ArrayList<FileItem> items;

    public FileListAdapter(Context context, ArrayList<String> uris, FragmentActivity requireActivity, FragmentManager fragmentManager,
            int mode, ViewGroup container, File parent, Uri uri, Function2<Integer, Boolean, Unit> onSelect,
            Function1<Integer, Unit> updaterFun, ArrayList<Boolean> checks, int defaults) {
        // Each set bit of defaults replaces the matching argument with its default value
        if ((defaults & 0x20) != 0) {
            container = null;
        }
        if ((defaults & 0x40) != 0) {
            parent = new File("");
        }
        // For example, defaults of 0x300 swaps both callbacks for no-ops, while container, parent
        // and checks keep the values passed in.
        if ((defaults & 0x100) != 0) {
            onSelect = NoOpSelect.INSTANCE;
        }
        if ((defaults & 0x200) != 0) {
            updaterFun = NoOpUpdater.INSTANCE;
        }
        if ((defaults & 0x400) != 0) {
            checks = new ArrayList<>();
        }
        this.context = context;
        this.uris = uris;
        this.requireActivity = requireActivity;
        this.mode = mode;
        this.container = container;
        this.parent = parent;
        this.onSelect = onSelect;
        this.updaterFun = updaterFun;
        this.checks = checks;
        // items is loaded from context in the constructor on the caller's thread. Row binding never
        // reads it.
        items = UtilsKt.loadUriModels(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The view type decides which holder onCreateViewHolder built, so each cast below matches
        // it.
        int viewType = viewholder.getItemViewType();
        if (viewType == 1) {
            FileViewHolder holder = (FileViewHolder) viewholder;
            // The stored string goes through UriPathHelper.parseUriPath before it becomes a File;
            // the name shown is the last path segment.
            File file = new File(UriPathHelper.parseUriPath(uris.get(position), "parse(this)"));
            holder.name.setText(file.getName());
            long length = file.length();
            String size;
            // Sizes use binary units and integer division, so they round down. For example,
            // 1,572,864 bytes is above 1,048,575 and shows as 1MB, and 1023 bytes shows as
            // 1023Bytes.
            if (length > 1073741823L) {
                size = length / 1073741824 + "GB";
            } else if (length > 1048575L) {
                size = length / 1048576 + "MB";
            } else if (length > 1023L) {
                size = length / 1024 + "KB";
            } else {
                size = length + "Bytes";
            }
            // A file that does not exist has a length and lastModified of 0, so its row shows
            // 0Bytes and the date of time zero.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy");
            String details = format.format(new Date(file.lastModified())) + " . " + size;
            holder.details.setText(details);
            // The more button and the row share FileItemClickListener; the last argument, 0 or 1,
            // tells them apart.
            holder.moreButton.setOnClickListener(new FileItemClickListener(this, position, size, 0));
            holder.root.setOnClickListener(new FileItemClickListener(this, position, size, 1));
            // Only modes 3 and 5 hide the divider line under file rows.
            if (mode == 5 || mode == 3) {
                holder.line.setVisibility(View.GONE);
            }
        } else if (viewType == 2) {
            FolderViewHolder holder = (FolderViewHolder) viewholder;
            File folder = new File(UriPathHelper.parseUriPath(uris.get(position), "parse(this)"));
            // listFiles returns null when the path is not a readable directory, which leaves the
            // list empty.
            File[] files = folder.listFiles();
            // PDF files and subfolders inside this folder
            ArrayList<File> list = new ArrayList<>();
            if (files != null) {
                for (File file : files) {
                    // The ".pdf" test is case-sensitive. Subdirectories are kept whatever their
                    // name.
                    if (file.getName().endsWith(".pdf") || file.isDirectory()) {
                        list.add(file);
                    }
                }
            }
            holder.name.setText(folder.getName());
            holder.items.setText("Folder");
            // FolderClickListener acts only in modes 3 and 5.
            holder.root.setOnClickListener(new FolderClickListener(this, position));
        } else {
            MergerViewHolder holder = (MergerViewHolder) viewholder;
            holder.checkbox.setChecked(checks.get(position));
            File file = new File(UriPathHelper.parseUriPath(uris.get(position), "parse(this)"));
            holder.name.setText(file.getName());
            long length = file.length();
            String size;
            if (length > 1073741823L) {
                size = length / 1073741824 + "GB";
            } else if (length > 1048575L) {
                size = length / 1048576 + "MB";
            } else if (length > 1023L) {
                size = length / 1024 + "KB";
            } else {
                size = length + "Bytes";
            }
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy");
            String details = format.format(new Date(file.lastModified())) + " . " + size;
            holder.details.setText(details);
            // Merger rows build FileItemClickListener from the holder instead of a size and a flag.
            holder.root.setOnClickListener(new FileItemClickListener(this, position, holder));
        }
    }

    /**
     * Removes the path, notifies the removal, then marks every row from position to the end as
     * changed so their listeners are rebound with current positions. For example, removing
     * position 1 of 5 leaves 4 items and marks rows 1 to 3 as changed.
     */
    public void removeItem(int position) {
        uris.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, uris.size() - position);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 6 skips the directory check, so folders also show as merger rows.
        if (mode == 6) {
            return 3;
        }
        File file = new File(UriPathHelper.parseUriPath(uris.get(position), "parse(this)"));
        return file.isDirectory() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the file layout, 2 the folder layout, and any other value the merger layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_item, parent, false);
            return new FileViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
            return new FolderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merger_item, parent, false);
            return new MergerViewHolder(view);
        }
    }

    /**
     * Holds a file row's views, looked up once per inflated view so that binding only sets values.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView details;
        public ImageView moreButton;
        public ConstraintLayout root;
        public View line;

        public FileViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.fi_name);
            details = v.findViewById(R.id.fi_details);
            moreButton = v.findViewById(R.id.fi_more_btn);
            root = v.findViewById(R.id.fi_root);
            line = v.findViewById(R.id.fi_line);
        }
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView items;
        public LinearLayout root;

        public FolderViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.folder_name);
            items = v.findViewById(R.id.folder_items);
            root = v.findViewById(R.id.folder_root);
        }
    }

    public static final class MergerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView details;
        public ConstraintLayout root;
        public CheckBox checkbox;

        public MergerViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.merger_fi_name);
            details = v.findViewById(R.id.merger_fi_details);
            root = v.findViewById(R.id.merger_fi_root);
            checkbox = v.findViewById(R.id.merger_fi_checkbox);
        }
    }
}
