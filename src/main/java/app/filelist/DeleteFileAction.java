/*
 * A no-argument callback that deletes the file at the uri's path. If the delete succeeds, it also
 * removes the adapter row at the stored position and animates that removal.
 */
package app.filelist;

import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFileAction extends Lambda<Unit> implements Function0<Unit> {
    public final Uri uri;
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public Unit invoke() {
        String path = uri.getPath();
        File file = new File(path);
        // A missing file gives no toast and no list change. If delete returns false, only a toast
        // is shown.
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(adapter.context, "File Deleted", Toast.LENGTH_SHORT).show();
                adapter.uris.remove(position);
                adapter.notifyItemRemoved(position);
            } else {
                Toast.makeText(adapter.context, "File not deleted", Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }

    public DeleteFileAction(Uri uri, FileListAdapter adapter, int position) {
        super(0);
        this.uri = uri;
        this.adapter = adapter;
        this.position = position;
    }
}
