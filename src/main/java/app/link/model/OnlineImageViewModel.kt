/*
 * Reads and parses the bundled JSON array once, on the constructing thread, and publishes one
 * ImageItem per element in array order; the list never changes afterwards.
 */
package app.link.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.json.JSONArray

/** The online backgrounds, from the shipped list assets/backgrounds/online.json. */
class OnlineImageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A malformed or missing asset throws here, so the view model cannot be created.
     */
    val onlineImages: LiveData<List<ImageItem>> = MutableLiveData(
        JSONArray(application.assets.open("backgrounds/online.json").bufferedReader().use { it.readText() }).let { array ->
            (0 until array.length()).map { ImageItem(array.getJSONObject(it)) }
        }
    )
}
