/*
 * Holds the sticker categories, read once when the view model is created from a JSON asset. The
 * asset is an array of objects, each with a name and an items array.
 */
package seldario.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.link.model.ImageGroup
import app.link.model.ImageItem
import org.json.JSONArray

/** The online sticker categories, from the shipped list assets/stickers/online.json. */
class OnlineCategoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parsed during construction, on the thread that creates the view model. A missing asset
     * throws from assets.open, and a missing key throws from the org.json getters.
     */
    val categories: LiveData<List<ImageGroup>> = MutableLiveData(
        JSONArray(application.assets.open("stickers/online.json").bufferedReader().use { it.readText() }).let { array ->
            (0 until array.length()).map { i ->
                val category = array.getJSONObject(i)
                val items = category.getJSONArray("items")
                ImageGroup(category.getString("name")).apply {
                    // Each item object is handed whole to ImageItem to read.
                    for (j in 0 until items.length()) this.items.add(ImageItem(items.getJSONObject(j)))
                }
            }
        }
    )
}
