package app.core.media.edit.feature.image.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import app.core.media.data.remote.template.model.Template
import app.remote.RemoteData
import org.json.JSONArray

/** The templates for the number of photos in the editor. */
class ImageViewModel(application: Application) : AndroidViewModel(application) {
    private val templates = MutableLiveData<List<Template>>()

    fun templates(): LiveData<List<Template>> = templates

    fun setItems(list: List<Template>) {
        templates.value = list
    }

    /** Reads assets/templates/<count>.json (url, md5, size of each); none when it is missing. */
    fun createItems(count: Int): List<Template> {
        val text = runCatching { getApplication<Application>().assets.open("templates/$count.json").bufferedReader().use { it.readText() } }
            .getOrNull() ?: return emptyList()
        val array = JSONArray(text)
        return (0 until array.length()).map {
            val o = array.getJSONObject(it)
            Template(count, RemoteData(o.getString("url"), o.getString("md5"), o.getLong("size")))
        }
    }
}
