/*
 * Navigation arguments for the preview; fromBundle throws when "path" is missing or when "filter"
 * is absent or not a FilterType.
 */
package app.core.common.camera.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.draveto.aiimg.filter.model.FilterType

class PreviewFragmentArgs(val path: String, val filter: FilterType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PreviewFragmentArgs(bundle.getString("path")!!, bundle.getSerializable("filter") as FilterType)
    }
}
