/*
 * Shows the list of recent files. onCreateView inflates and binds the layout; onResume, once
 * storage permission is available, reloads the list when needsRefresh is set or the "recent"
 * preference is true. A reload shows a progress dialog kept in progressDialog, clears recentFiles,
 * installs a new layout manager and calls PopulateRecentJobKt.launchPopulate with this fragment;
 * RecentResetCoroutine then clears both triggers on an IO thread. The binding must exist before
 * onResume reloads, so onCreateView has to have run.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import kotlin.ResultKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import checks.KotlinChecks;
import coroutines.CoroutineUtils;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FavBinding;
import views.ViewFinder;

public final class RecentFragment extends Fragment {
    /**
     * Set by onCreateView; reads while it is null throw an uninitialized-property error.
     */
    public FavBinding binding;


    public RecyclerView.LayoutManager viewmanager;
    public RecyclerView.Adapter<?> viewadapter;
    /**
     * Created anew on each reload; the field holds the latest one.
     */
    public Dialog progressDialog;


    /**
     * Emptied at the start of each reload, before launchPopulate is called.
     */
    public final ArrayList<String> recentFiles = new ArrayList<>();
    /**
     * True for a new fragment, so the first resume with permission always reloads;
     * RecentResetCoroutine sets it to false.
     */
    public boolean needsRefresh = true;
    public static final int INITIAL_INDEX;

    public RecentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinChecks.checkParameterNotNull(layoutInflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.fragment_recent, viewGroup, false);
        // Same id tracking as the other lookups: the exception names the first required child that
        // is missing, such as no_file_img.
        int id = R.id.no_file;

        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.no_file);
        if (linearLayout != null) {
            id = R.id.no_file_img;

            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.no_file_img);
            if (imageView != null) {
                id = R.id.recyclerview;

                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerview);
                if (recyclerView != null) {
                    this.binding = new FavBinding((FrameLayout) view, linearLayout, imageView, recyclerView, 1);
                    FrameLayout root = this.binding.getRoot();
                    KotlinChecks.checkValueNotNull(root, "binding.root");
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and later without storage permission nothing loads; the list stays as it was
        // until a later resume finds the permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !UtilsKt.hasStoragePermission(requireContext())) {
            super.onResume();
            return;
        }
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The "recent" flag in the "prefs" file defaults to false, so only needsRefresh triggers a
        // reload unless the flag has been set.
        boolean recentChanged = sharedPreferences.getBoolean("recent", false);
        // Example: a second resume with needsRefresh false and "recent" false skips everything
        // below.
        if (this.needsRefresh || recentChanged) {
            Context context = requireContext();
            Dialog dialog = new Dialog(context);
            this.progressDialog = dialog;
            View progress_dialog = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null);
            dialog.setContentView(progress_dialog);
            Dialog dialog2 = this.progressDialog;
            if (dialog2 == null) {
                KotlinChecks.throwUninitialized("dialog");
                throw null;
            }
            dialog2.setCancelable(false);
            Dialog dialog3 = this.progressDialog;
            if (dialog3 == null) {
                KotlinChecks.throwUninitialized("dialog");
                throw null;
            }
            Window window = dialog3.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
            Dialog dialog4 = this.progressDialog;
            if (dialog4 == null) {
                KotlinChecks.throwUninitialized("dialog");
                throw null;
            }
            dialog4.show();

            this.recentFiles.clear();
            requireContext();
            this.viewmanager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            FavBinding binding = this.binding;
            if (binding == null) {
                KotlinChecks.throwUninitialized("binding");
                throw null;
            }
            binding.recyclerView.setLayoutManager(this.viewmanager);
            PopulateRecentJobKt.launchPopulate(this);
            // The reset is launched in a new IO-dispatcher scope and not awaited, so onResume
            // returns right after starting it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentResetCoroutine(null));
        }
    }


    @DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.fragments.RecentFragment$onResume$1", f = "RecentFragment.kt", l = {}, m = "invokeSuspend")
    public final class RecentResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public RecentResetCoroutine(Continuation<? super RecentResetCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            RecentResetCoroutine recentResetCoroutine = new RecentResetCoroutine((Continuation) continuation);

            return (Continuation<Unit>) (Continuation) recentResetCoroutine;
        }

        @Override
        public Object invoke(Object obj, Object continuation) {
            // Builds a fresh instance and runs its body at once with Unit as the resume value.
            return ((RecentResetCoroutine) (Continuation) create(obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure result; the body has no
            // suspension points, so it runs straight through.
            ResultKt.throwOnFailure(obj);
            RecentFragment.this.needsRefresh = false;
            UtilsKt.savePreference(RecentFragment.this.requireContext(), "recent", Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }

    static {
        INITIAL_INDEX = 0;
    }
}
