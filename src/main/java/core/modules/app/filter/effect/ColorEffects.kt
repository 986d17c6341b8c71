/*
 * Per-pixel filters that change the colour channels and keep alpha.
 */
package core.modules.app.filter.effect

import android.graphics.Bitmap
import android.graphics.Color
import core.modules.app.filter.ImageFilter

class InvertFilter(bmp: Bitmap) : ImageFilter(bmp) {
    /**
     * Flips the three colour bytes: 0xFF102030 becomes 0xFFEFDFCF.
     */
    override fun filter(color: Int) = color xor 0x00FFFFFF
}

/** Luma of BT.601 in each channel. */
class GreyScaleFilter(bmp: Bitmap) : ImageFilter(bmp) {
    override fun filter(color: Int): Int {
        // Integer division truncates: pure red 255 gives 76245 / 1000 = 76.
        val y = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return Color.argb(Color.alpha(color), y, y, y)
    }
}

class RedFilter(bmp: Bitmap) : ImageFilter(bmp) {
    /**
     * Keeps alpha and one channel: 0x80123456 becomes 0x80120000.
     */
    override fun filter(color: Int) = color and 0xFFFF0000.toInt()
}

class GreenFilter(bmp: Bitmap) : ImageFilter(bmp) {
    override fun filter(color: Int) = color and 0xFF00FF00.toInt()
}

class BlueFilter(bmp: Bitmap) : ImageFilter(bmp) {
    override fun filter(color: Int) = color and 0xFF0000FF.toInt()
}
