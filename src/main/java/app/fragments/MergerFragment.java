/*
 * Shows a list of files from which the user picks several, with the file at position already
 * checked. onCreateView inflates the layout and binds its views; onViewCreated then builds one
 * checked flag per file, hands the files and flags to a FileListAdapter, and scrolls to position.
 * SelectionListener is the adapter's callback: each toggle adds or removes the file's Uri in
 * selectedUris and refreshes the counter. The cancel and merge buttons get DialogClickListener and
 * FragmentClickListener, both given this fragment. onViewCreated must follow onCreateView, since
 * every step reads binding.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.filelist.FileListAdapter;
import checks.KotlinChecks;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.MergeBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;
import kotlin.Unit;
import views.ViewFinder;

public final class MergerFragment extends Fragment {
    /**
     * Set only by onCreateView; every later read checks it and throws an uninitialized-property
     * error while it is still null.
     */
    public MergeBinding binding;
    /**
     * Paths parsed with Uri.parse; onViewCreated swaps in a MediaStore query result when the file
     * at position can't be read.
     */
    public ArrayList<String> files;

    /**
     * Uris in the order the user checked them; starts with the file at position unless
     * onViewCreated fell back to the MediaStore query.
     */
    public final ArrayList<Uri> selectedUris;

    /**
     * One flag per entry of files, by index, passed to the adapter so the row at position starts
     * checked.
     */
    public final ArrayList<Boolean> checkedStates;
    public static final int INITIAL_INDEX;
    // Read by the dialog listeners of this screen.
    public static final int companionMarker = 0;

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter<?> adapter;

    /**
     * Index into files of the preselected file; also the row the list scrolls to.
     */
    public final int position;
    public final int startIndex;
    public final boolean multiSelect;
    public final Function1<String, Unit> labelProvider;

    /**
     * Each flag bit picks the default over the passed value: 4 for startIndex (0), 8 for
     * multiSelect (true), 16 for labelProvider (EmptyNameHandler.INSTANCE). The null checks run
     * after that swap, so a null labelProvider is accepted when bit 16 is set.
     */
    public MergerFragment(ArrayList<String> files, int position, int startIndex, boolean multiSelect, Function1<String, Unit> labelProvider, int flags) {
        // Bits set in flags mark parameters left at their default values.
        startIndex = (flags & 4) != 0 ? 0 : startIndex;
        multiSelect = (flags & 8) != 0 ? true : multiSelect;
        labelProvider = (flags & 16) != 0 ? EmptyNameHandler.INSTANCE : labelProvider;
        KotlinChecks.checkParameterNotNull(files, "list");
        KotlinChecks.checkParameterNotNull(labelProvider, "func");
        this.position = position;
        this.startIndex = startIndex;
        this.multiSelect = multiSelect;
        this.labelProvider = labelProvider;
        this.files = files;
        this.selectedUris = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
    }

    /** The lists' form: every other argument at its default (flags 28). */
    public MergerFragment(ArrayList<String> files, int position) {
        // 28 is 4 + 8 + 16, so the 0, true and null given here are all replaced by their defaults
        // before the null check on labelProvider.
        this(files, position, 0, true, null, 28);
    }

    /**
     * The form the fragment manager uses when it re-creates the screen: with no files, onViewCreated falls back
     * to every PDF file on external storage.
     */
    public MergerFragment() {
        this(new ArrayList<>(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinChecks.checkParameterNotNull(layoutInflater, "inflater");

        final View view = getLayoutInflater().inflate(R.layout.fragment_merge, viewGroup, false);
        // Each lookup first stores the view's id, so if a required child is missing the exception
        // built after the nested checks names that id; for example a layout without the counter
        // view fails with the counter's resource name.
        int id = R.id.cancel;

        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.cancel);
        if (imageView != null) {
            id = R.id.counter;

            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.counter);
            if (textView != null) {
                id = R.id.merge;

                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.merge);
                if (imageView2 != null) {
                    id = R.id.recyclerview;

                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerview);
                    if (recyclerView != null) {
                        id = R.id.top_bar;

                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.top_bar);
                        if (linearLayout != null) {
                            // All five children were found; binding keeps them for onViewCreated
                            // and the listeners.
                            this.binding = new MergeBinding((FrameLayout) view, imageView, textView, imageView2, recyclerView, linearLayout);
                            FrameLayout root = this.binding.getRoot();
                            KotlinChecks.checkValueNotNull(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        KotlinChecks.checkParameterNotNull(view, "view");

        // files.get(position) throws when position is outside the list, for example an empty list
        // with position 0 from the no-argument constructor; the catch then replaces files.
        try {
            ArrayList<Uri> arrayList = this.selectedUris;
            Object obj = this.files.get(this.position);
            KotlinChecks.checkValueNotNull(obj, "files[position]");
            Uri parse = Uri.parse((String) obj);
            KotlinChecks.checkValueNotNull(parse, "parse(this)");
            arrayList.add(parse);
        } catch (Exception unused) {
            // Fall back to every PDF file on external storage.
            this.files.clear();
            // Queries the external MediaStore files table for rows whose path ends in .pdf, asking
            // for path, size and MIME type columns; selectedUris gets no initial Uri in this case.
            this.files = UtilsKt.queryFilePaths(MediaStore.Files.getContentUri("external"), new String[]{"_data", "_size", "mime_type"}, "_data LIKE '%.pdf'", requireContext());
        }


        Dialog dialog;
        Context context = requireContext();
        dialog = new Dialog(context);

        LayoutInflater from = LayoutInflater.from(requireContext());
        View progress_dialog = from.inflate(R.layout.progress_dialog, null);
        dialog.setContentView(progress_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
            // content.
            window.setLayout(-1, -2);
        }
        dialog.show();

        // Builds checkedStates with true only at position: for three files and position 1 it
        // becomes false, true, false. If files is empty the loop body never runs.
        int size = this.files.size();
        int i = 0;
        if (size > 0) {
            while (true) {
                int next = i + 1;
                if (i == this.position) {
                    this.checkedStates.add(Boolean.TRUE);
                } else {
                    this.checkedStates.add(Boolean.FALSE);
                }
                if (next >= size) {
                    break;
                } else {
                    i = next;
                }
            }
        }


        requireContext();
        this.layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        MergeBinding favBinding = this.binding;
        if (favBinding == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) favBinding.recyclerView;
        recyclerView.setLayoutManager(this.layoutManager);


        Context context3 = requireContext();
        ArrayList<String> arrayList2 = this.files;
        FragmentActivity activity = requireActivity();
        FragmentManager lifecycle = getChildFragmentManager();
        Object obj2 = this.files.get(this.position);
        KotlinChecks.checkValueNotNull(obj2, "files[position]");
        Uri parse2 = Uri.parse((String) obj2);
        KotlinChecks.checkValueNotNull(parse2, "parse(this)");
        // The adapter reads the same checkedStates list and reports each toggle through a new
        // SelectionListener; the Uri of the file at position is passed alongside.
        this.adapter = new FileListAdapter(context3, arrayList2, activity, lifecycle, 6, null, null, parse2, new SelectionListener(), null, this.checkedStates, 608);
        MergeBinding favBinding2 = this.binding;
        if (favBinding2 == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        RecyclerView recyclerView2 = (RecyclerView) favBinding2.recyclerView;
        recyclerView2.setHasFixedSize(true);


        RecyclerView.LayoutManager manager = this.layoutManager;
        if (manager == null) {
            KotlinChecks.throwUninitialized("viewmanager");
            throw null;
        }
        recyclerView2.setLayoutManager(manager);


        RecyclerView.Adapter<?> viewAdapter = this.adapter;
        if (viewAdapter == null) {
            KotlinChecks.throwUninitialized("viewadapter");
            throw null;
        }
        recyclerView2.setAdapter(viewAdapter);
        RecyclerView.LayoutManager manager2 = this.layoutManager;
        if (manager2 == null) {
            KotlinChecks.throwUninitialized("viewmanager");
            throw null;
        }
        // Scrolls so the preselected file is visible when the list opens.
        manager2.scrollToPosition(this.position);

        // The dialog is shown before the list is built and dismissed only after the adapter and
        // scroll position are set, all within this call.
        dialog.dismiss();

        MergeBinding favBinding3 = this.binding;
        if (favBinding3 == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        ((ImageView) favBinding3.cancel).setOnClickListener(new DialogClickListener(this));


        MergeBinding favBinding4 = this.binding;
        if (favBinding4 == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        ((ImageView) favBinding4.merge).setOnClickListener(new FragmentClickListener(this));
    }


    /**
     * The adapter's toggle callback, called with a row index and its new checked state. It works
     * by index into files, so the index must match the list the adapter was given.
     */
    public final class SelectionListener extends Lambda implements Function2 {
        public SelectionListener() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            int intValue = ((Number) obj).intValue();
            boolean booleanValue = ((Boolean) obj2).booleanValue();
            if (booleanValue) {
                ArrayList<Uri> arrayList = MergerFragment.this.selectedUris;
                Object obj3 = MergerFragment.this.files.get(intValue);
                KotlinChecks.checkValueNotNull(obj3, "files[i]");
                Uri parse = Uri.parse((String) obj3);
                KotlinChecks.checkValueNotNull(parse, "parse(this)");
                arrayList.add(parse);
                MergeBinding favBinding = MergerFragment.this.binding;
                if (favBinding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                ((TextView) favBinding.counter).setText(MergerFragment.this.selectedUris.size() + " Selected");
            } else {
                ArrayList<Uri> arrayList2 = MergerFragment.this.selectedUris;
                Object obj4 = MergerFragment.this.files.get(intValue);
                KotlinChecks.checkValueNotNull(obj4, "files[i]");
                Uri parse2 = Uri.parse((String) obj4);
                KotlinChecks.checkValueNotNull(parse2, "parse(this)");
                // remove drops one matching Uri if present; unchecking a file that is not in the
                // list changes nothing but the counter text.
                arrayList2.remove(parse2);
                MergeBinding favBinding2 = MergerFragment.this.binding;
                if (favBinding2 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                ((TextView) favBinding2.counter).setText(MergerFragment.this.selectedUris.size() + " Selected");
            }
            return Unit.INSTANCE;
        }
    }

    static {
        INITIAL_INDEX = 0;
    }
}
