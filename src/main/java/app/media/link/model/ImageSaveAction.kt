package app.media.link.model

/** The photos in stitch order; orientation 1 joins them side by side, 0 top to bottom. */
class ImageSaveAction(val images: List<ImageItem>, val orientation: Int)
