/*
 * Keeps a one-way flag that starts false; markLoaded turns it true, and nothing here resets it.
 */
package app.media.link.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the activity's images were read already, so a new view does not read them again. */
class LoadViewModel : ViewModel() {
    private val loaded = MutableLiveData(false)

    fun loadedState(): LiveData<Boolean> = loaded

    fun markLoaded() {
        // setValue must run on the main thread.
        loaded.value = true
    }
}
