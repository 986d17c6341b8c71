/*
 * Scales every photo so the shared side matches the smallest one, then draws each one after the
 * last on a single ARGB bitmap. save runs stitch on the IO dispatcher inside the fragment's
 * lifecycle scope and calls the listener back on the main thread. If that scope is cancelled
 * first, the listener is not called.
 */
package app.media.link.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.media.MediaFileUtils
import app.media.link.model.ImageSaveAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Stitches the photos in list order, side by side at the smallest height (orientation 1) or top to
 * bottom at the smallest width (0), into a PNG in MediaFileUtils' output folder, handed on as a
 * content Uri.
 */
class ImageSaver(private val fragment: Fragment, private val listener: Listener) {

    interface Listener {
        fun onImageSaved(uri: Uri)
    }

    fun save(action: ImageSaveAction) {
        // An empty list returns without any callback; minOf below would throw on it.
        if (action.images.isEmpty()) return
        // The background step holds only the application context, not the fragment's.
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) { stitch(context, action) }
            listener.onImageSaved(uri)
        }
    }

    private fun stitch(context: Context, action: ImageSaveAction): Uri {
        val horizontal = action.orientation == 1
        // Example, horizontal with 400x300 and 200x150: side is 150, lengths are 400*150/300=200
        // and 200*150/150=200, and the result is 400x150.
        val side = action.images.minOf { if (horizontal) it.size.height else it.size.width }
        val lengths = action.images.map {
            // Multiplying before dividing keeps integer precision. The division truncates, so a
            // length can fall up to one pixel short.
            if (horizontal) it.size.width * side / it.size.height else it.size.height * side / it.size.width
        }
        val result = if (horizontal) Bitmap.createBitmap(lengths.sum(), side, Bitmap.Config.ARGB_8888)
        else Bitmap.createBitmap(side, lengths.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        var offset = 0
        action.images.forEachIndexed { i, item ->
            val bitmap = context.contentResolver.openInputStream(item.uri)!!.use { BitmapFactory.decodeStream(it) }
            // A null source rectangle on the next line draws the whole bitmap, stretched into this
            // slot.
            val dst = if (horizontal) Rect(offset, 0, offset + lengths[i], side) else Rect(0, offset, side, offset + lengths[i])
            canvas.drawBitmap(bitmap, null, dst, paint)
            // Each source is freed before the next is decoded, so only one is held beside the
            // result.
            bitmap.recycle()
            offset += lengths[i]
        }
        val helper = MediaFileUtils.helper
        val file = File(helper.getOutputDirectory(context), helper.timestampedName(".png"))
        // PNG is lossless, so the quality argument has no effect.
        FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        result.recycle()
        // FileProvider throws unless the output folder is covered by the paths set for this
        // authority.
        return FileProvider.getUriForFile(context, "com.draveto.aiimg.provider", file)
    }
}
