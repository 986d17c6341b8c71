/*
 * Tests CameraActivity launched through its TakePictureContract. A volume-down key starts an image
 * capture into the media output folder, the returned photo is previewed, and saving finishes with
 * that photo's Uri as the contract result. The gallery's delete action removes the last photo and
 * navigates back to the camera. Each test builds the activity in launch and the After step tears
 * it down, so every test must call launch.
 */
package com.draveto.aiimg.camera

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.media.MediaFileUtils
import com.draveto.aiimg.R
import com.draveto.aiimg.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var folder: File
    private lateinit var camera: ActivityController<CameraActivity>

    @Before
    fun grantCamera() {
        // The output folder is served through FileProvider, so roots cached by an earlier test are
        // dropped before the folder is read.
        Screens.forgetFileProviderRoots()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        folder = MediaFileUtils.helper.getOutputDirectory(app)
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0 to code that checks the device configuration.
        val gles2 = ConfigurationInfo().apply { reqGlEsVersion = 0x20000 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(gles2)
    }

    @After
    fun closeCamera() {
        // camera is lateinit, so if a test fails before launch, this teardown throws
        // UninitializedPropertyAccessException.
        camera.pause().stop().destroy()
    }

    private fun launch(): Activity {
        camera = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.TakePictureContract().createIntent(app, null)).setup()
        // Idles after setup so the nav graph's start destination is in place before destination
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return camera.get()
    }

    /**
     * The !! makes this throw at once if the nav controller has no current destination.
     */
    private fun destination(activity: Activity) =
        Navigation.findNavController(activity, R.id.camera_nav_host_fragment).currentDestination!!.id

    @Test
    fun volumeDownTakesAPictureIntoTheMediaFolderAndSaveReturnsIt() {
        val activity = launch()
        assertEquals(R.id.camera_fragment, destination(activity))
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        shadowOf(Looper.getMainLooper()).idle()

        // The capture intent is only queued, because no camera app runs here. The test writes the
        // file the camera would have written, named after the last segment of EXTRA_OUTPUT, before
        // returning RESULT_OK with no data.
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = File(folder, output.lastPathSegment!!).apply { writeBytes(byteArrayOf(1)) }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.preview_fragment, destination(activity))

        activity.findViewById<android.view.View>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // parseResult turns the finished activity's result intent back into a Uri, which must be
        // the file written above.
        assertEquals(Uri.fromFile(photo), CameraActivity.TakePictureContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent))
    }

    @Test
    fun deletingTheLastPhotoLeavesTheGallery() {
        // The only photo in the folder, so deleting it empties the gallery.
        val photo = File(folder, "2020-01-01-00-00-00-000.jpg").apply { writeBytes(byteArrayOf(1)) }
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.gallery_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.camera_gallery_fragment, destination(activity))

        activity.findViewById<android.view.View>(R.id.delete_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(photo.exists())
        // With no photos left, the app navigates back from the gallery to the camera screen.
        assertEquals(R.id.camera_fragment, destination(activity))
    }
}
