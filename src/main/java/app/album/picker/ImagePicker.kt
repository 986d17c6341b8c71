/*
 * Wraps the camera result launcher; registration happens in the constructor, so an ImagePicker
 * must be built while the fragment is being created, and a cancelled shot (null Uri) never reaches
 * the callback.
 */
package app.album.picker

import android.net.Uri
import androidx.fragment.app.Fragment
import com.draveto.aiimg.camera.CameraActivity

/** Takes a photo with CameraActivity and hands its Uri to the callback. */
class ImagePicker(fragment: Fragment, private val callback: ImagePickerCallback) {

    interface ImagePickerCallback {
        fun onImagePicked(uri: Uri)
    }

    private val cameraLauncher = fragment.registerForActivityResult(CameraActivity.TakePictureContract()) { uri ->
        if (uri != null) callback.onImagePicked(uri)
    }

    fun openCamera() {
        cameraLauncher.launch(null)
    }
}
