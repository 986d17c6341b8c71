package app.editor.kit.collage.item

import android.graphics.RectF
import app.editor.kit.collage.sticker.element.StickerElement

/**
 * A sticker and where it sits on the canvas, in canvas pixels.
 */
class ElementItem(val element: StickerElement, val rect: RectF)
