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

import androidx.fragment.app.o_2;
import kotlin.ResultKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import checks.KotlinChecks;
import coroutines.CoroutineUtils;
import dispatch.DispatcherProvider;
import kotlin.jvm.functions.Function2;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.R;
import pdfreader.utils.UtilsKt;
import scopes.ScopeFactory;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import viewbinding.FavBinding;
import views.ViewFinder;

/**
 * Lists recent files. The list is rebuilt only when needsRefresh is set or the "recent" preference
 * is true.
 */
public final class RecentFragment extends o_2 {
    public FavBinding binding;


    public RecyclerView.m_2 layoutManager;
    public RecyclerView.e_2<?> adapter;
    public Dialog progressDialog;


    public final ArrayList<String> recentFiles = new ArrayList<>();
    /**
     * Starts true so the first pass through N loads the list. Set back to false by
     * RecentResetCoroutine.
     */
    public boolean needsRefresh = true;
    public static final int INITIAL_INDEX;

    public RecentFragment() {
    }

    @Override
    public View I(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinChecks.checkParameterNotNull(layoutInflater, "inflater");
        View view = p().inflate(R.layout.fragment_recent, viewGroup, false);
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
    public void N() {
        this.W = true;
        // On API 23 and above without storage permission, returns before loading. needsRefresh
        // stays unchanged, so a later call still retries.
        if (Build.VERSION.SDK_INT >= 23 && !UtilsKt.hasStoragePermission(a0())) {
            this.W = true;
            return;
        }
        SharedPreferences sharedPreferences = Z().getSharedPreferences("prefs", 0);
        // A missing key reads as false, so only needsRefresh can trigger the first load.
        boolean recentChanged = sharedPreferences.getBoolean("recent", false);
        if (this.needsRefresh || recentChanged) {
            Context context = a0();
            // Kept in a field rather than a local so it stays reachable after this method returns.
            Dialog dialog = new Dialog(context);
            this.progressDialog = dialog;
            View progress_dialog = LayoutInflater.from(a0()).inflate(R.layout.progress_dialog, null);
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

            // Emptied before the load starts so the list is rebuilt rather than extended.
            this.recentFiles.clear();
            a0();
            this.layoutManager = new LinearLayoutManager(1, false);
            FavBinding binding = this.binding;
            if (binding == null) {
                KotlinChecks.throwUninitialized("binding");
                throw null;
            }
            binding.recyclerView.setLayoutManager(this.layoutManager);
            // The load and the reset run as separate background coroutines with no ordering
            // between them. The reset may finish before the load does.
            CoroutineUtils.launch(ScopeFactory.createScope(DispatcherProvider.background), null, 0, new PopulateRecentJob(this, null), 3, null);
            CoroutineUtils.launch(ScopeFactory.createScope(DispatcherProvider.background), null, 0, new RecentResetCoroutine(null), 3, null);
        }
    }


    /**
     * Clears needsRefresh and stores "recent" as false. Later passes through N then skip reloading
     * until one of them is true again.
     */
    @DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.fragments.RecentFragment$onResume$1", f = "RecentFragment.kt", l = {}, m = "invokeSuspend")
    public final class RecentResetCoroutine extends SuspendLambda implements Function2 {
        public RecentResetCoroutine(Continuation<? super RecentResetCoroutine> continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            RecentResetCoroutine recentResetCoroutine = new RecentResetCoroutine((Continuation) continuation);

            return (Continuation<Unit>) (Continuation) recentResetCoroutine;
        }

        @Override
        public Object invoke(Object obj, Object continuation) {
            return ((RecentResetCoroutine) create(obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            RecentFragment.this.needsRefresh = false;
            UtilsKt.savePreference(RecentFragment.this.a0(), "recent", Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }

    static {
        INITIAL_INDEX = 0;
    }
}
