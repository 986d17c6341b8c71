/*
 * Wraps a background or sticker picture that is either handed in as a Bitmap or loaded from an
 * ImageSizeReader's Uri. load fills bitmap only while it is null, so a given or loaded bitmap is
 * never replaced.
 */
package app.editor.kit.collage.element

import android.content.Context
import android.graphics.Bitmap
import app.core.module.collage.image.ImageSizeReader
import core.modules.editor.layer.model.AdjustingImage

/**
 * A picture of the document (background or sticker): a bitmap, or an image loaded from its
 * source when the document loads its data.
 */
class BitmapElement(var bitmap: Bitmap?) {
    var source: ImageSizeReader? = null
        private set

    constructor(source: ImageSizeReader) : this(null as Bitmap?) {
        this.source = source
    }

    fun load(context: Context) {
        if (bitmap == null) {
            source?.let { bitmap = AdjustingImage(it.uri).loadBitmap(context) }
        }
    }
}
