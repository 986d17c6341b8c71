/*
 * Serves read-only descriptors for FileCache Uris. The first time a path is asked for, the
 * matching asset is copied into a filecache subfolder of the cache directory, and later opens
 * reuse that copy. Only openFile does any work; queries, types and writes return null or 0.
 */
package app.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Opens FileCache's Uris: the asset at the Uri's path, copied once into the cache directory. */
public class FileCacheProvider extends ContentProvider {
    public static final String AUTHORITY = "com.draveto.aiimg.filecache";

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        File file = new File(getContext().getCacheDir(), "filecache/" + path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getContext().getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                // A half-written copy is removed so the next open reads the asset again instead of
                // serving a truncated file.
                file.delete();
                throw new FileNotFoundException(path);
            }
        }
        // The copy is always opened read-only, whatever mode was asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
