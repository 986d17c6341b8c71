/*
 * Both logEvent overloads pass to logEventWithParams, which prints the name and the map's text
 * form to Logcat; adManager and adLoader return the same AdManager instance.
 */
package app.common.ui.base

import android.util.Log
import androidx.fragment.app.Fragment
import app.common.module.ads.AdManager

/** Base of the app's screens: analytics events (to Logcat) and the ad loaders. */
open class BaseFragment : Fragment() {
    fun logEvent(name: String) = logEventWithParams(name, HashMap())

    fun logEvent(name: String, params: HashMap<String, String>) = logEventWithParams(name, params)

    fun logEventWithParams(name: String, params: Map<String, String>) {
        Log.i("Analytics", "$name $params")
    }

    fun adManager(): AdManager = AdManager.getInstance()

    fun adLoader(): AdManager = AdManager.getInstance()
}
