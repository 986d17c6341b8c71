package app.media.link.model

import android.net.Uri
import android.util.Size

/** A photo to stitch and its size in pixels. */
class ImageItem(val uri: Uri, val size: Size)
