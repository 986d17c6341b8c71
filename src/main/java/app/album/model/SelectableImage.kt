package app.album.model

import android.net.Uri

/** One pick of an image; the same image picked twice gives two with different ids. */
data class SelectableImage(val id: Long, val uri: Uri)
