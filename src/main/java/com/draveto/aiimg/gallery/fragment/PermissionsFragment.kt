/*
 * Chooses the runtime permissions the gallery needs on the running Android version and reacts to
 * the result reported by the PermissionFragment base class. When the permissions are granted, it
 * navigates to the home destination. When they are denied, it shows a dialog whose OK button opens
 * this app's system settings page and then finishes the activity.
 */
package com.draveto.aiimg.gallery.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.album.ui.HomeNavigation
import app.permission.PermissionFragment
import app.image.main.util.PermissionUtils
import com.draveto.aiimg.R

class PermissionsFragment : PermissionFragment() {

    override fun getRequiredPermissions(): Array<String> {
            val list = mutableListOf<String>()
            // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; earlier versions ask for
            // READ_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // ACCESS_MEDIA_LOCATION is added only on Android 10 (Q) or later, and only when
            // isMediaLocationUnneeded() returns false. For example, on API 33 with that check
            // false, the array holds READ_MEDIA_IMAGES and ACCESS_MEDIA_LOCATION.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || PermissionUtils.isMediaLocationUnneeded()
            ) {
                // no-op
            } else {
                list.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }

            return list.toTypedArray()
        }

    override fun onPermissionsGranted() {
        Navigation.findNavController(requireActivity(), R.id.content).navigate(HomeNavigation.createAction())
    }

    override fun onPermissionsDenied() {
        AlertDialog
            .Builder(requireActivity())
            .setMessage(R.string.permissions_denied)
            .setPositiveButton(android.R.string.ok, ::openAppSettings)
            .show()
    }

    /**
     * The parameters match the dialog click listener signature so this method can be passed as a
     * reference. Finishing the activity right after starting settings means this activity is not
     * resumed when the user comes back.
     */
    private fun openAppSettings(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:" + requireContext().packageName)
        }
        startActivity(intent)
        requireActivity().finish()
    }
}
