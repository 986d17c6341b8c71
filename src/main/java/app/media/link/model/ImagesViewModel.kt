/*
 * Shares the photo list between screens through one LiveData, whose value stays null until
 * setImages is first called.
 */
package app.media.link.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImagesViewModel : ViewModel() {
    private val data = MutableLiveData<List<ImageItem>>()
    val images: LiveData<List<ImageItem>> = data

    fun setImages(list: List<ImageItem>) {
        // setValue must run on the main thread.
        data.value = list
    }
}
