/*
 * Handles the button on a storage-permission request dialog. It may first show a toast explaining
 * the read permission, then opens the system all-files-access settings screen for this app through
 * the fragment's intentLauncher and dismisses the dialog. The toast appears only when Android
 * reports that the read permission was declined before without a choice to stop asking.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import checks.KotlinChecks;

import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener {
   public final FilesFragment owner;
   public final Dialog dialog;

   public PermissionClickListener(FilesFragment owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      FilesFragment fragment = this.owner;
      Dialog requestDialog = this.dialog;
      int initialState = FilesFragment.INITIAL_STATE;
      KotlinChecks.checkParameter(fragment, "this$0");
      KotlinChecks.checkParameter(requestDialog, "$requestdialog");
      if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
         // 1 is Toast.LENGTH_LONG.
         Toast.makeText(fragment.requireContext(), "Read External Storage permission allows us to do store images. Please allow this permission in App Settings.", 1).show();
      }

      Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
      intent.addCategory("android.intent.category.DEFAULT");
      Object[] args = new Object[1];
      Context applicationContext = fragment.requireContext().getApplicationContext();
      args[0] = applicationContext == null ? null : applicationContext.getPackageName();
      // Builds package:<name>, the Uri form that points the settings action at one app.
      intent.setData(Uri.parse(String.format("package:%s", args)));
      fragment.intentLauncher.launch(intent, null);
      // The dialog closes right after the launch, whatever the user does in settings.
      requestDialog.dismiss();
   }
}
