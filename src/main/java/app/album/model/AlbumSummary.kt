package app.album.model

import android.net.Uri

/** One album row: its bucket, title, cover image and image count. */
class AlbumSummary(val albumId: Long, val title: String, val uri: Uri, var count: Int)
