/*
 * start copies the bitmap's pixels, passes each ARGB int through filter and builds a new ARGB_8888
 * bitmap, leaving the source untouched.
 */
package core.modules.app.filter

import android.graphics.Bitmap

/** An effect computed on each pixel of a bitmap on its own thread; the result goes to the listener. */
abstract class ImageFilter(private var source: Bitmap?) {

    interface Callback {
        fun onFiltered(bitmap: Bitmap)
    }

    private var listener: Callback? = null

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    /** The ARGB colour the effect makes of [color]. */
    abstract fun filter(color: Int): Int

    fun start() {
        val bmp = source ?: return
        // Taken before the thread starts: a later release stops neither the pass nor its callback,
        // which runs on the worker thread, not the main one.
        val callback = listener
        Thread {
            val pixels = IntArray(bmp.width * bmp.height)
            bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
            for (i in pixels.indices) pixels[i] = filter(pixels[i])
            callback?.onFiltered(Bitmap.createBitmap(pixels, bmp.width, bmp.height, Bitmap.Config.ARGB_8888))
        }.start()
    }

    fun release() {
        source = null
        listener = null
    }
}
