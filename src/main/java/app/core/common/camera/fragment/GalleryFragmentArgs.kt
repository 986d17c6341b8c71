/*
 * Navigation arguments for the gallery; fromBundle fails with a NullPointerException when
 * "rootDir" is missing.
 */
package app.core.common.camera.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

class GalleryFragmentArgs(val rootDir: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GalleryFragmentArgs(bundle.getString("rootDir")!!)
    }
}
