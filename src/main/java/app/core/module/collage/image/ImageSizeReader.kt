/*
 * Pairs an image Uri with its pixel size. readSize gets the size from a bounds-only decode through
 * the ContentResolver. StickerSizeCalculator shrinks that size so the longer side fits MAX_SIZE.
 */
package app.core.module.collage.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import java.io.IOException
import kotlin.math.max

/**
 * An image and its size in pixels.
 */
class ImageSizeReader(val uri: Uri, val width: Int, val height: Int) {

    constructor(uri: Uri, size: Size) : this(uri, size.width, size.height)

    object StickerSizeCalculator {
        /** Longest side a sticker or background is used at. */
        const val MAX_SIZE = 1024

        /**
         * The image's size scaled down, keeping its aspect ratio, to no more than MAX_SIZE.
         */
        fun calculateSize(context: Context, uri: Uri): Size {
            val size = readSize(context, uri)
            // Example: 4000x3000 gives a scale of 1024/4000 = 0.256, so the result is 1024x768.
            // 800x600 gives 1.28, so the size comes back unchanged and is never enlarged.
            val scale = MAX_SIZE.toFloat() / max(size.width, size.height)
            return if (scale >= 1f) size
            else Size(max(1, (size.width * scale).toInt()), max(1, (size.height * scale).toInt()))
        }
    }

    companion object {
        /**
         * Reads the size without decoding the pixels; throws IOException when the uri is no
         * readable image.
         */
        @JvmStatic
        fun readSize(context: Context, uri: Uri): Size {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            (context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            // After a bounds decode, outWidth and outHeight are -1 when the stream does not decode
            // as an image, so that case becomes an IOException.
            if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("not an image: $uri")
            return Size(options.outWidth, options.outHeight)
        }
    }
}
