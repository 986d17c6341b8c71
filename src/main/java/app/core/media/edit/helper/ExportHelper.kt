/*
 * Exports an image at a size the user picks. export reads only the source's pixel dimensions and
 * seeds a ResolutionDialogFragment with them. The Size chosen in the dialog drives save, which
 * decodes the full image on the IO dispatcher and scales it. It then writes a PNG into the output
 * directory and gives the file's FileProvider content Uri to the Callback on the main thread.
 */
package app.core.media.edit.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.media.MediaFileUtils
import app.ui.dialog.ResolutionDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Asks for the size of a rendered image, then saves it at that size into the output folder and hands
 * on its content Uri, which other apps may open.
 */
class ExportHelper(private val fragment: Fragment, private val callback: Callback) {

    interface Callback {
        fun onExported(uri: Uri)
    }

    fun export(source: Uri) {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so a large
        // source costs no bitmap memory here.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        fragment.requireContext().contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it, null, options) }
        val dialog = ResolutionDialogFragment()
        dialog.setBaseSize(options.outWidth.toFloat(), options.outHeight.toFloat())
        dialog.setListener { save(source, it) }
        dialog.show(fragment.childFragmentManager, "resolution")
    }

    private fun save(source: Uri, size: Size) {
        val context = fragment.requireContext()
        // Tied to the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val uri = withContext(Dispatchers.IO) {
                val bitmap = context.contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
                val file = File(MediaFileUtils.helper.getOutputDirectory(context), MediaFileUtils.helper.timestampedName(".png"))
                FileOutputStream(file).use {
                    // Scales to exactly the chosen width and height with filtering. PNG is
                    // lossless, so the quality value has no effect.
                    Bitmap.createScaledBitmap(bitmap, size.width, size.height, true).compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // getUriForFile throws unless this authority matches a declared provider whose
                // paths cover the output directory.
                FileProvider.getUriForFile(context, "com.draveto.aiimg.provider", file)
            }
            callback.onExported(uri)
        }
    }
}
