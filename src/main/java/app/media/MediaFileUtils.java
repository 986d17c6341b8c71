/*
 * Builds output locations for media files: a name made from the current time plus an extension,
 * and a directory that is a subfolder named after the app's name string inside the first external
 * media directory. When that directory is missing it falls back to the app-private files
 * directory. The shared helper holds no state, so its methods can be called in any order.
 */
package app.media;

import android.content.Context;

import com.draveto.aiimg.R;

import kotlin.collections.ArraysKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MediaFileUtils {
    public static final MediaFileHelper helper = new MediaFileHelper();

    public static final class MediaFileHelper {
        public MediaFileHelper() {
        }

        public String timestampedName(String extension) {
			// The pattern runs from year down to milliseconds, so names sort by creation time, and
			// Locale.US keeps the digits ASCII whatever the device language.
			SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
			return simpleFormat.format(System.currentTimeMillis()) + extension;
		}
        
        // Falls back to the app-private files directory when no usable external media directory exists.
        public File getOutputDirectory(Context context) {
			Context appContext = context.getApplicationContext();
			File mediaDirectory = getMediaDirectory(context, appContext);
			if (mediaDirectory != null && mediaDirectory.exists()) return mediaDirectory;
			return appContext.getFilesDir();
		}

		private File getMediaDirectory(Context context, Context appContext) {
			File directory = getScopedMediaDirectory(context);
			if (directory == null) return null;
			String folderName = appContext.getResources().getString(R.string.app_name);
			return getFolderDirectory(directory, folderName);
		}

		private File getFolderDirectory(File directory, String folderName) {
			File folder = new File(directory, folderName);
			// The mkdirs result is ignored; a folder that could not be made is caught by the
			// exists check in getOutputDirectory, which then falls back.
			folder.mkdirs();
			return folder;
		}

		private File getScopedMediaDirectory(Context context) {
			return ArraysKt.firstOrNull(context.getExternalMediaDirs());
		}
    }
}
