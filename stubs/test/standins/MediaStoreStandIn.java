package standins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.URLConnection;

/**
 * Stands in for the device's media store, the content provider of authority "media" that the host
 * does not have here. Each query scans the emulated external storage into an in-memory SQLite table
 * (_data, _size, mime_type) and runs the caller's projection, selection and sort order on it. The
 * host keeps the public folders (Documents, Download ...) apart from the external storage folder,
 * where a device has them in one tree, so both are scanned.
 */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider for authority "media" in the running test or host. */
    public static MediaStoreStandIn register() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("files", null, null);
        File storage = Environment.getExternalStorageDirectory();
        File publicFolders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile();
        scan(storage);
        if (!publicFolders.getPath().startsWith(storage.getPath())) {
            scan(publicFolders);
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else {
                ContentValues row = new ContentValues();
                row.put("_data", file.getPath());
                row.put("_size", file.length());
                row.put("mime_type", URLConnection.guessContentTypeFromName(file.getName()));
                db.insert("files", null, row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
