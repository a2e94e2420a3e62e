/*
 * Handles the OK click of a rename dialog. If the text field holds non-blank text, it switches the
 * dialog to a "Renaming" state by hiding its buttons and field. It then launches RenameTask on the
 * IO dispatcher with the adapter, uri, binding, position and dialog. Null, empty or
 * whitespace-only input leaves the dialog as it was.
 */
package app.filelist;

import android.app.Dialog;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.GoToPageBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RenameClickListener implements View.OnClickListener {
    public final GoToPageBinding binding;
    public final FileListAdapter adapter;
    public final Uri uri;
    public final int position;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Editable text = binding.editText.getText();
        if (text != null && !StringsKt.isBlank(text)) {
            binding.title.setText("Renaming");
            // Invisible views take no clicks, so hiding OK and cancel while the task runs stops a
            // second rename from being started from this dialog.
            binding.okButton.setVisibility(View.INVISIBLE);
            binding.cancelButton.setVisibility(View.INVISIBLE);
            binding.editText.setVisibility(View.INVISIBLE);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new RenameTask(adapter, uri, binding, position, dialog, null));
        }
    }

    public RenameClickListener(GoToPageBinding binding, FileListAdapter adapter, Uri uri, int position, Dialog dialog) {
        this.binding = binding;
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
        this.dialog = dialog;
    }
}
