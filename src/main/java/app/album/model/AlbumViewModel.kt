/*
 * Loads every external image's id, add time and bucket into images at construction and on each
 * reload, newest first.
 */
package app.album.model

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/** The device's images from the MediaStore, newest first. */
class AlbumViewModel(application: Application) : AndroidViewModel(application) {

    val images = MutableLiveData<List<AlbumImage>>()

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            // The query runs on the IO dispatcher and the value is set back on viewModelScope's
            // main dispatcher; overlapping reloads each set it, so the last one to finish wins.
            images.value = withContext(Dispatchers.IO) { query() }
        }
    }

    private fun query(): List<AlbumImage> {
        val result = ArrayList<AlbumImage>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // A null cursor leaves the list empty.
        getApplication<Application>().contentResolver.query(
            uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                result.add(AlbumImage(
                    ContentUris.withAppendedId(uri, cursor.getLong(0)),
                    Date(cursor.getLong(1) * 1000),
                    if (cursor.isNull(2)) null else cursor.getLong(2),
                    cursor.getString(3)
                ))
            }
        }
        return result
    }
}
