/*
 * Exposes the camera navigation action through a static Companion instance, so callers write
 * PermissionsFragmentDirections.Companion.toCamera() as they would for a Kotlin companion.
 */
package lib.shared.core.camera.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.draveto.aiimg.R;

public final class PermissionsFragmentDirections {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final NavDirections toCamera() {
            return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
        }
    }
}
