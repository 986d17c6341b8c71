/*
 * Drives CutActivity under Robolectric the way another app would start it. A PNG is written to the
 * cache and handed over by an EDIT intent that is resolved through the package manager. Each test
 * then waits until the view holds the bitmap and the "loading" fragment is gone. The first test
 * checks that a mask is produced, that Back asks before leaving, and that saving sends the cropped
 * figure to EditActivity. The second drags the brush handle and checks that the saved cut-out is
 * as tall as the stroke size set on the slider. savedCutOut clicks save and decodes the single
 * file that the editor intent points at.
 */
package com.draveto.aiimg.cut

import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.slider.Slider
import com.draveto.aiimg.R
import com.draveto.aiimg.TempFiles
import com.draveto.aiimg.cut.viewmodel.BitmapViewModel
import com.draveto.aiimg.cut.widget.CutView
import com.draveto.aiimg.edit.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileInputStream

@RunWith(RobolectricTestRunner::class)
class CutActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls up to 500 times, draining the main looper each round and sleeping 20 ms between
     * rounds. Background work therefore gets roughly 10 s before the test fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    // opens the photo as another app would (EDIT image/*) and waits until it shows
    private fun open(bitmap: Bitmap): CutActivity {
        val photo = File(app.cacheDir, "person.png")
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(photo), "image/png")
        // Resolving the intent makes the test fail if no activity accepts EDIT for image/png. The
        // resolved class is then set as the explicit component, so the intent still goes to
        // CutActivity.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(info.packageName, info.name)
        val activity = Robolectric.buildActivity(CutActivity::class.java, intent).setup().get()
        // Both conditions are needed, because the bitmap can already be set while the "loading"
        // fragment is still on screen.
        waitFor { activity.findViewById<CutView>(R.id.cut_view).sourceBitmap != null && activity.supportFragmentManager.findFragmentByTag("loading") == null }
        return activity
    }

    private fun savedCutOut(activity: CutActivity): Bitmap {
        activity.findViewById<TextView>(R.id.save_button).performClick()
        // peek leaves the intent queued, so nextStartedActivity can take it on the next line.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        // Mode 2 with a single file in TempFiles.dir is how the editor is started for a saved
        // cut-out.
        assertEquals(2, edit.getIntExtra("extra_mode", 0))
        val saved = File(edit.getParcelableArrayListExtra<Uri>("extra_data")!!.single().path!!)
        assertEquals(TempFiles.dir(app), saved.parentFile)
        return BitmapFactory.decodeStream(FileInputStream(saved))
    }

    @Test
    fun photoFromAnotherAppIsCutAndSavedIntoTheEditor() {
        // a white photo with a blue 40x40 person
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The square covers x and y from 30 to 69, so a crop to the mask should be 40 by 40. The
        // assertions below allow 3 px either way.
        for (y in 30 until 70) for (x in 30 until 70) bitmap.setPixel(x, y, Color.BLUE)
        val activity = open(bitmap)
        assertNotNull(ViewModelProvider(activity)[BitmapViewModel::class.java].maskBitmap().value)

        activity.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.exit_without_save), ask.findViewById<TextView>(android.R.id.message)!!.text)
        // The negative button must close the dialog without finishing, so the activity is still
        // alive for the save that follows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(activity.isFinishing)

        val cut = savedCutOut(activity)
        assertEquals(40.0, cut.width.toDouble(), 3.0)
        assertEquals(40.0, cut.height.toDouble(), 3.0)
        assertEquals(Color.BLUE, cut.getPixel(cut.width / 2, cut.height / 2))
    }

    @Test
    fun strokeIsAsThickInTheSavedCutOutAsOnScreen() {
        // a plain white 240x160 photo (no mask) shown at scale 1 in a view of another shape
        val activity = open(Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        activity.findViewById<Slider>(R.id.size_slider).value = 30f
        val view = activity.findViewById<CutView>(R.id.cut_view)
        // The view's shape must differ from the photo's 1.5 ratio. Otherwise a mix-up between
        // screen and photo coordinates would not change the saved height.
        assertNotEquals(240f / 160f, view.width.toFloat() / view.height, 0.01f)
        // drag the brush handle 60 px to the right: one Cut stroke 30 px tall on screen
        val x = view.manipulateBox.actionPoint.x
        // The touch starts below the action point by half the 30 px stroke (15) plus 32 dp, where
        // the handle is grabbed.
        val y = view.manipulateBox.actionPoint.y + 15 + 32 * app.resources.displayMetrics.density
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // Six moves of 10 px and an up at +60 make one continuous stroke 60 px long.
        for (i in 1..6) view.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, x + 10 * i, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 70, MotionEvent.ACTION_UP, x + 60, y, 0))

        val cut = savedCutOut(activity)
        // At scale 1, a 30 px stroke on screen should crop to about 30 px of photo height. The
        // centre is white because the photo has no other colour.
        assertEquals(30.0, cut.height.toDouble(), 2.0)
        assertEquals(Color.WHITE, cut.getPixel(cut.width / 2, cut.height / 2))
    }
}
