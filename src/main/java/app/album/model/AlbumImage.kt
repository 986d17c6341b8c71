package app.album.model

import android.net.Uri
import java.util.Date

/** One MediaStore image with the day it was taken and its bucket (album). */
data class AlbumImage(val uri: Uri, val date: Date, val bucketId: Long?, val bucketName: String?)
