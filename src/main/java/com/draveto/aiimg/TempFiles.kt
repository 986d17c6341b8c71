/*
 * Gives new file paths in a cut folder under the app's private files directory; newFile only names
 * a file and does not create it.
 */
package com.draveto.aiimg

import android.content.Context
import java.io.File

/**
 * The app's cut-out folder; files are named by creation time, so names sorted descending are newest first.
 */
object TempFiles {
    @JvmStatic
    fun dir(context: Context): File = File(context.filesDir, "cut").apply { mkdirs() }

    @JvmStatic
    fun newFile(context: Context, suffix: String): File = File(dir(context), "${System.currentTimeMillis()}$suffix")
}
