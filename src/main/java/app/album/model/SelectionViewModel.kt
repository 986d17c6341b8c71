/*
 * Keeps picks in a mutable list and republishes a fresh copy through selection on every change.
 */
package app.album.model

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The picked images, in picking order, up to maxCount. */
class SelectionViewModel : ViewModel() {

    val selectedImages = ArrayList<SelectableImage>()
    val selection = MutableLiveData<List<SelectableImage>>(emptyList())
    var maxCount = Int.MAX_VALUE
    private var nextId = 0L

    val selectedUris: ArrayList<Uri>
        get() = selectedImages.mapTo(ArrayList()) { it.uri }

    fun add(uri: Uri) {
        // Picks past maxCount are dropped without notice; nextId keeps growing, so every pick
        // stays distinct.
        if (selectedImages.size < maxCount) {
            selectedImages.add(SelectableImage(nextId++, uri))
            selection.value = ArrayList(selectedImages)
        }
    }

    fun onImageClicked(image: SelectableImage) {
        // Equality covers id and uri, so only this pick goes even when the same photo was picked
        // again.
        selectedImages.remove(image)
        selection.value = ArrayList(selectedImages)
    }
}
