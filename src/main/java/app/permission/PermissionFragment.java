/*
 * Asks for the permissions a subclass lists each time the fragment starts, and reports the outcome
 * through the granted or denied hooks. onStart checks the current grants and either calls
 * onPermissionsGranted at once or launches the system request. The request's result callback then
 * picks between the two hooks.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

public abstract class PermissionFragment extends Fragment {

	public abstract String[] getRequiredPermissions();

	public abstract void onPermissionsGranted();

	public abstract void onPermissionsDenied();

	public final ActivityResultLauncher<String[]> permissionLauncher;

	public PermissionFragment() {
		super();

		// Registered in the constructor because the Activity Result API requires registration
		// before the fragment reaches the started state.
		this.permissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
				boolean allGranted = true;
				// An empty result map leaves allGranted true, so it is reported as granted.
				if (!permissions.isEmpty()) {
					for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
						if (!entry.getValue()) { allGranted = false; break; }
					}
				}

				if (allGranted) {
					onPermissionsGranted();
				} else {
					onPermissionsDenied();
				}
			}
		);
	}

	public final boolean hasPermissions(Context context) {
		final String[] permissions = getRequiredPermissions();
		boolean allGranted = true;
		// An empty permission array returns true, so onStart goes straight to
		// onPermissionsGranted.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				allGranted = false; break;
			}
		}
		return allGranted;
	}

	@Override
	public void onStart() {
		super.onStart();

		Context context = requireContext();
        if (!hasPermissions(context)) {
			permissionLauncher.launch(getRequiredPermissions());
		} else {
			onPermissionsGranted();
		}
	}

}
