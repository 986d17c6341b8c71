/*
 * Builds the home list from a bundled JSON asset on the first materials call and caches it in
 * LiveData for later calls. Each entry gets an asset-prefixed cover. Kind 1 becomes a Template
 * with a count and RemoteData, and any other kind becomes a FileCache Uri.
 */
package app.core.media.home.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.AssetUtil
import app.cache.FileCache
import app.core.media.data.remote.template.model.Template
import app.remote.RemoteData
import org.json.JSONArray

/** The home materials, read from the shipped list home/materials.json. */
class MaterialViewModel(application: Application) : AndroidViewModel(application) {

    private val materials = MutableLiveData<List<MaterialItem>>()

    fun materials(): LiveData<List<MaterialItem>> {
        // The parse runs on the calling thread. A malformed entry throws JSONException out of
        // materials, and nothing is cached.
        if (materials.value == null) {
            val array = JSONArray(AssetUtil.readAssetText(getApplication(), "home/materials.json"))
            materials.value = (0 until array.length()).map { i ->
                val o = array.getJSONObject(i)
                val cover = AssetUtil.ASSET_PREFIX + o.getString("cover")
                // Kind is read twice, here and for MaterialItem. Any value other than 1 is treated
                // as an image entry.
                val payload: Any = if (o.getInt("kind") == 1) {
                    Template(o.getInt("count"), RemoteData(o.getString("url"), o.getString("md5"), o.getLong("size")))
                } else {
                    FileCache.uriOf(o.getString("image"))
                }
                MaterialItem(o.getString("title"), cover, o.getInt("kind"), payload)
            }
        }
        return materials
    }
}
