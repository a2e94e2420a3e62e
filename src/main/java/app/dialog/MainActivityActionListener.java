/*
 * A click handler for MainActivity2 that, by the type given at construction, finishes the activity
 * (0), opens its drawer (1), or opens the files view (any other value). The files branch first
 * checks storage permission. If permission is missing, it starts a request through one of the
 * activity's two launchers. Otherwise it clears the search, swaps the visible panels and loads
 * files.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.app.ActivityCompat;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ActivityMain2Binding;
import pdfreader.utils.UtilsKt;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

public final class MainActivityActionListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int type;
    public final MainActivity2 activity;

    public MainActivityActionListener(MainActivity2 mainActivity2, int type) {
        this.type = type;
        this.activity = mainActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Activity activity = this.activity;
                    int marker = MainActivity2.companionMarker;
                    // Throws if the activity is null, before finishing it.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
            case 1:
                {
                    MainActivity2 activity = this.activity;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ActivityMain2Binding binding = activity.binding;
                    // An unset binding raises an uninitialized-property error here instead of a
                    // plain null dereference.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Opens the drawer at the start edge (Gravity.START).
                    DrawerLayout drawerLayout = (DrawerLayout) binding.d;
                    View drawerView = binding.drawerMenu;
                    // Opening needs a drawer view. Without one this throws, and the message names
                    // the START gravity.
                    if (drawerView == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity "
                                + "START");
                    }
                    // Passing true animates the drawer as it opens.
                    drawerLayout.openDrawer(drawerView, true);
                    return;
                }
            default:
                {
                    MainActivity2 activity = this.activity;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below API 23 the permission check is skipped and the files view opens
                    // straight away. From API 23 up it opens only when hasStoragePermission
                    // returns true.
                    if (sdkInt >= 23 && !UtilsKt.hasStoragePermission(activity)) {
                        // On API 30 and later the request goes to the all-files access settings
                        // screen instead of a runtime permission dialog.
                        if (sdkInt >= 30) {
                            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                            intent.addCategory("android.intent.category.DEFAULT");
                            Object[] formatArgs = new Object[1];
                            Context applicationContext = activity.getApplicationContext();
                            // Builds a URI such as package:com.example.app so that the settings
                            // screen opens for this app. A null application context gives
                            // package:null.
                            formatArgs[0] = applicationContext == null ? null : applicationContext.getPackageName();
                            intent.setData(Uri.parse(String.format("package:%s", formatArgs)));
                            // The second argument, null, means no launch options. The outcome goes
                            // to whatever callback this launcher was registered with.
                            activity.storagePermissionLauncher.launch(intent, null);
                        } else {
                            // The toast appears only when the system says a rationale should be
                            // shown, but the permission request is sent in either case.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                                Toast.makeText(activity,
                                        "Read External Storage permission allows us to store images. Please allow this permission in App Settings.",
                                        1).show();
                            }
                            // Requests read and write together. The launcher's callback receives a
                            // map from each permission to its grant flag.
                            activity.permissionsLauncher
                                    .launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, null);
                        }
                    } else {
                        ActivityMain2Binding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Each step reads binding again, so each read repeats the uninitialized
                        // check.
                        binding.appBar.content.search.setText("");
                        // Value 2 is the same one MainActivityResultCallback sets after access is
                        // granted, marking the files view as shown.
                        activity.screenState = 2;
                        ActivityMain2Binding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.appBar.content.accessPanel.setVisibility(View.GONE);
                        ActivityMain2Binding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.appBar.content.filesPanel.setVisibility(View.VISIBLE);
                        // Files are loaded only after the panels have been switched.
                        activity.loadFiles();
                    }
                    return;
                }
        }
    }
}
