/*
 * The key becomes the file name inside getCacheDir(); nothing is created or checked.
 */
package app.cache;

import android.content.Context;

import java.io.File;

/** Where a downloaded file is kept: the app's cache folder. */
public class CacheLocator {

    public static File fileFor(Context context, String key) {
        return new File(context.getCacheDir(), key);
    }
}
