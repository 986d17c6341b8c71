package app.editor.kit.collage.sticker.element

import app.editor.kit.collage.element.BitmapElement

/**
 * A sticker: a picture placed freely on the canvas.
 */
class StickerElement(val image: BitmapElement)
