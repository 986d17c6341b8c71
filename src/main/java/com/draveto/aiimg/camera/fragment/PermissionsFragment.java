/*
 * Asks for the camera permission through the PermissionFragment base class. Once it is granted,
 * the fragment moves to the camera destination; if it is denied, a long toast is shown. Tearing
 * down the view empties viewCache.
 */
package com.draveto.aiimg.camera.fragment;

import android.Manifest;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.draveto.aiimg.R;

import lib.shared.core.camera.navigation.PermissionsFragmentDirections;
import app.permission.PermissionFragment;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class PermissionsFragment extends PermissionFragment {

    @Override
    public void onPermissionsGranted() {
        // Needs camera_nav_host_fragment in the host activity's layout; requireActivity throws if the
        // fragment is detached.
        Navigation.findNavController(requireActivity(), R.id.camera_nav_host_fragment)
                .navigate(PermissionsFragmentDirections.Companion.toCamera());
    }

    @Override
    public void onPermissionsDenied() {
        Toast.makeText(getContext(), "Permission request denied", Toast.LENGTH_LONG).show();
    }

    @NotNull
    @Override
    public String[] getRequiredPermissions() {
        return new String[] { Manifest.permission.CAMERA };
    }

    /**
     * Stays null until something assigns it; clearViewCache skips a null map and otherwise only
     * empties it, keeping the same instance.
     */
    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs the base teardown first, then clears the cache.
        super.onDestroyView();
        clearViewCache();
    }
}
