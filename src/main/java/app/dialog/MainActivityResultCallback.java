/*
 * Handles permission outcomes for MainActivity2. Type 0 takes an ActivityResult and decides
 * success by checking storage access again. Other types take a map from permission names to grant
 * flags. On success, both paths load files, hide the access panel, show the files panel and set
 * screenState to 2. Type 0 also shows a toast when access is still missing.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.View;

import pdfreader.utils.UtilsKt;
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ActivityMain2Binding;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

public final class MainActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result this callback handles.
    public final int type;
    public final MainActivity2 activity;

    public MainActivityResultCallback(MainActivity2 mainActivity2, int type) {
        this.type = type;
        this.activity = mainActivity2;
    }

    @Override // androidx.activity.result.b_2
    public final void onActivityResult(Object obj) {
        switch (type) {
            case 0:
                {
                    MainActivity2 activity = this.activity;
                    androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The result is only checked for null. Success is decided by calling
                    // hasStoragePermission again, not by anything in the result.
                    Objects.requireNonNull(result);
                    if (UtilsKt.hasStoragePermission(activity)) {
                        // Files load before the panels switch here, the reverse of the order used
                        // in MainActivityActionListener.
                        activity.loadFiles();
                        ActivityMain2Binding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.appBar.content.accessPanel.setVisibility(View.GONE);
                        ActivityMain2Binding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.appBar.content.filesPanel.setVisibility(View.VISIBLE);
                        activity.screenState = 2;
                    } else {
                        // 0 is the short toast duration.
                        Toast.makeText(activity, "Allow permission for storage access!", 0).show();
                    }
                    return;
                }
            default:
                {
                    MainActivity2 activity = this.activity;
                    Map map = (Map) obj;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Each entry is one requested permission. For example, with read granted and
                    // write denied the body below runs once; with both granted it runs twice.
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Object value = ((Map.Entry) iterator.next()).getValue();
                        // A null grant flag throws here, before the Boolean cast.
                        Intrinsics.checkNotNullExpressionValue(value, "it.component2()");
                        // If no entry is true, the screen stays as it is and no message is shown.
                        if ((Boolean) value) {
                            activity.loadFiles();
                            ActivityMain2Binding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.appBar.content.accessPanel.setVisibility(View.GONE);
                            ActivityMain2Binding binding1 = activity.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding1.appBar.content.filesPanel.setVisibility(View.VISIBLE);
                            activity.screenState = 2;
                        }
                    }
                    return;
                }
        }
    }
}
