/*
 * Requests the image-reading permissions that suit the device's Android version, and navigates to
 * the horizontal link screen once they are granted. If they are refused, it shows a dialog whose
 * OK button opens this app's system settings page.
 */
package com.draveto.aiimg.link.horizontal

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.permission.PermissionFragment
import app.media.link.ui.MediaDirections
import com.draveto.aiimg.R

/**
 * Fragment that requests and checks permissions for pictures
 */
class PermissionsFragment : PermissionFragment() {

    /**
     *  Launch Settings to manually enabled permissions
     */
    private fun onSettingsClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + requireContext().packageName)
        startActivity(intent)
        // Finishes the activity once settings is opened, so the flow does not go on without the
        // permissions.
        requireActivity().finish()
    }

    override fun onPermissionsGranted() {
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        navController.navigate(MediaDirections.toHorizontalLinkAction())
    }

    override fun onPermissionsDenied() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.permission_request_refused)
            .setPositiveButton(android.R.string.ok, ::onSettingsClick)
            .show()
    }

    override fun getRequiredPermissions(): Array<String> {
        val permissions = arrayListOf<String>()
        val apiLevel = Build.VERSION.SDK_INT

        // On API 33 or later the list is READ_MEDIA_IMAGES plus ACCESS_MEDIA_LOCATION. On API 29
        // to 32 it is READ_EXTERNAL_STORAGE plus ACCESS_MEDIA_LOCATION. Below 29 it is
        // READ_EXTERNAL_STORAGE alone.
        if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (apiLevel >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
        return permissions.toTypedArray()
    }
}
