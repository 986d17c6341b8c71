/*
 * Supplies the storage and media permissions that the base PermissionFragment requests, and
 * overrides its grant and denial callbacks. On grant it navigates to the next destination of the
 * nav_fragment_link host. On denial it shows a dialog whose OK button opens this app's system
 * settings page and then finishes the activity.
 */
package com.draveto.aiimg.link.vertical

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.draveto.aiimg.R
import core.common.app.link.ui.PermissionFragmentDirections
import app.permission.PermissionFragment

class PermissionsFragment : PermissionFragment() {
    override fun onPermissionsGranted() {
        val controller = Navigation.findNavController(requireActivity(), R.id.nav_fragment_link)
        val actions = PermissionFragmentDirections.actionNext()
        controller.navigate(actions)
    }

    override fun onPermissionsDenied() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.no_permissions)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" scheme plus the package name opens the details page of this app
                // rather than a general settings list.
                intent.data = Uri.parse("package:" + requireContext().packageName)
                startActivity(intent)
                // The activity is closed as soon as settings opens, so this screen is not shown
                // again on return.
                requireActivity().finish()
            }
            .show()
    }

    override fun getRequiredPermissions(): Array<String> {
        return ArrayList<String>().apply {
            // API 33 and up uses the image-only media permission; older releases need
            // READ_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // On API 30 the result is READ_EXTERNAL_STORAGE plus ACCESS_MEDIA_LOCATION; on API 28
            // only READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        }.toTypedArray()
    }
}
