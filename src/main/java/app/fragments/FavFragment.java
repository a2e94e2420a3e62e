/*
 * Builds its view from three required child views, then on each resume decides whether to reload.
 * A reload shows a non-cancelable progress dialog, clears items and attaches a vertical layout
 * manager. It then starts PopulateFavoritesJob and launches a coroutine on the IO dispatcher that
 * clears needsLoad and the stored fav preference. needsLoad and the fav flag together decide
 * whether later resumes load again.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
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

import kotlin.coroutines.Continuation;

import checks.KotlinChecks;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import coroutines.CoroutineUtils;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.FavBinding;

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

import views.ViewFinder;

import java.util.ArrayList;

/**
 * Fragment showing the list of favorite files.
 */


public final class FavFragment extends Fragment {
    public static final int INITIAL_MODE = 0;
    /**
     * Progress dialog for a reload. A new one replaces it on every reload.
     */
    public Dialog dialog;
    /**
     * Cleared at the start of each reload.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public FavBinding binding;
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Stays true until the first reload's cleanup coroutine runs, so the first resume that passes
     * the permission check always loads.
     */
    public boolean needsLoad = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinChecks.checkParameter(layoutInflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater, not the layoutInflater parameter,
        // which is only null-checked. attach is false because the fragment framework adds the
        // returned root itself.
        View fragment = getLayoutInflater().inflate(R.layout.fragment_fav, viewGroup, false);
        // id names the view currently being looked up, so the final exception reports the first
        // missing one. For example, if no_file_img is absent, the message names no_file_img.
        int id = R.id.no_file;
        LinearLayout linearLayout;
        if ((linearLayout = (LinearLayout) ViewFinder.findView(fragment, R.id.no_file)) != null) {
            id = R.id.no_file_img;
            ImageView imageView;
            if ((imageView = (ImageView) ViewFinder.findView(fragment, R.id.no_file_img)) != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerView;
                if ((recyclerView = (RecyclerView) ViewFinder.findView(fragment, R.id.recyclerview)) != null) {
                    // binding is assigned only when all three views exist. onResume later relies
                    // on binding.recyclerView.
                    binding = new FavBinding((FrameLayout) fragment, linearLayout, imageView, recyclerView, 0);
                    FrameLayout root = binding.getRoot();
                    KotlinChecks.checkExpression(root, "binding.root");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(fragment.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and later, a false hasStoragePermission makes the resume do nothing. needsLoad
        // and the fav flag stay unchanged, so a later resume tries again. Below API 23 the check
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !UtilsKt.hasStoragePermission(requireContext())) {
            return;
        }
        // Reloads when the stored fav flag is true or needsLoad is true. After a first load both
        // are false, so returning to the screen keeps the current list until fav is set to true
        // again.
        if (requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("fav", false) || needsLoad) {
            Context context = requireContext();
            dialog = new Dialog(context);
            dialog.setContentView(LayoutInflater.from((Context) this.requireContext()).inflate(R.layout.progress_dialog, null));
            // Not cancelable, so the back button cannot close it while loading.
            dialog.setCancelable(false);
            Window window;
            if ((window = dialog.getWindow()) != null)
                window.setLayout(-1, -2);
            dialog.show();
            this.items.clear();
            // The result is unused. requireContext throws IllegalStateException if the fragment is
            // not attached.
            requireContext();
            // A fresh vertical manager is attached on every reload, before the population job
            // starts.
            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The flag-clearing coroutine below is started after this call returns, in its own
            // scope.
            new PopulateFavoritesJob(this).launch();

            // Clears the stored "fav" flag once the list has been requested
            @DebugMetadata(c = "pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.fragments.FavFragment$onResume$1", f = "FavFragment.kt", l = {}, m = "invokeSuspend")
            final class ClearFavoriteFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public Object invoke(Object scope, Object completion) {
                    // Builds a fresh job for the given completion, runs its body at once with
                    // Unit, and returns Unit.
                    ClearFavoriteFlagJob job = new ClearFavoriteFlagJob((Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    job.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    // Rethrows if the coroutine was resumed with a failure result.
                    ResultKt.throwOnFailure(result);
                    FavFragment owner = FavFragment.this;
                    // This body runs on an IO dispatcher thread, so needsLoad is written from
                    // outside the main thread.
                    owner.needsLoad = false;
                    UtilsKt.savePreference(owner.requireContext(), "fav", Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                public ClearFavoriteFlagJob(Continuation<? super ClearFavoriteFlagJob> completion) {
                    // Arity 2 matches Function2: a scope and a completion.
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    // Ignores value. Each call yields a new job bound to the given completion.
                    return (Continuation<Unit>) (Continuation) new ClearFavoriteFlagJob((Continuation) completion);
                }
            }
            // Starts at once (DEFAULT) in a new scope built only from the IO dispatcher. That
            // scope is not tied to the fragment, so leaving the screen does not cancel the job.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearFavoriteFlagJob(null));
        }
    }


}
