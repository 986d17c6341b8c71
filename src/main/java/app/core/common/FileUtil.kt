/*
 * Only names the file, from MediaFileUtils' output folder and a timestamp with a .jpg suffix; the
 * File object creates nothing on disk.
 */
package app.core.common

import android.content.Context
import app.media.MediaFileUtils
import java.io.File

object FileUtil {
    /** A new timestamped JPEG file in the app's media output folder. */
    fun createTempMediaFile(context: Context): File =
        File(MediaFileUtils.helper.getOutputDirectory(context), MediaFileUtils.helper.timestampedName(".jpg"))
}
