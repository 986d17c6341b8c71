/*
 * Starts EditActivity in collage mode 0 with two or three generated photos and checks the collage
 * screens. open writes photos of growing width and different colours, then waits until every item
 * in EditViewModel's EditInfo has its bitmap. panel returns whatever fragment fills the collage's
 * fragment_container, which is how the tests tell the free screen from the workspace. clickItem
 * taps a RecyclerView row and drains the main looper, so the change has landed before anything is
 * asserted. export drives the resolution dialog and decodes the image handed to ResultActivity,
 * returning null when the dialog stays open.
 */
package com.draveto.aiimg.edit

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.media.edit.feature.layout.viewmodel.LayoutViewModel
import app.core.module.collage.viewmodel.EditViewModel
import app.ui.dialog.ResolutionDialogFragment
import com.draveto.aiimg.edit.fragment.normalcollage.WorkSpaceDefaultFragment
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment
import com.draveto.aiimg.result.ResultActivity
import org.junit.Assert.assertNull
import app.media.editor.ui.screen.free.FreeTabFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.Screens
import com.draveto.aiimg.Screens.png
import com.draveto.aiimg.Screens.waitFor
import com.draveto.aiimg.edit.fragment.normalcollage.NormalCollageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun forgetFileProviderRoots() = Screens.forgetFileProviderRoots()

    /** EditActivity as the gallery starts it, with [count] photos, once its document is loaded. */
    private fun open(count: Int): EditActivity {
        val uris = ArrayList<Uri>()
        for (i in 0 until count) {
            // Photo i is (120 + 40i) by 90, so three photos are 120, 160 and 200 wide. Each
            // photo's red channel is 60i.
            uris.add(png(File(app.cacheDir, "photo$i.png"), 120 + 40 * i, 90, Color.rgb(60 * i, 100, 200)))
        }
        val intent = Intent(app, EditActivity::class.java).putExtra("extra_mode", 0).putParcelableArrayListExtra("extra_data", uris)
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // The expression is null until the document loads, so comparing it with true keeps waiting
        // on null.
        waitFor { model(activity).getEditInfo().value?.items?.all { it.image.bitmap != null } == true }
        return activity
    }

    private fun model(activity: EditActivity) = ViewModelProvider(activity)[EditViewModel::class.java]

    private fun collage(activity: EditActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.edit_container) as NormalCollageFragment

    @Test
    fun editorOpensWithPhotosPlacedAndTheFreeScreen() {
        val activity = open(3)
        val info = model(activity).getEditInfo().value!!
        assertEquals(3, info.items.size)
        // Only file names are compared, and as a set, so the order of the items is not checked.
        assertEquals(setOf("photo0.png", "photo1.png", "photo2.png"), info.items.map { it.image.uri.lastPathSegment }.toSet())
        // With three photos the collage opens on FreeTabFragment, while the two-photo test below
        // expects the workspace.
        assertTrue(collage(activity).childFragmentManager.findFragmentById(R.id.fragment_container) is FreeTabFragment)
    }

    @Test
    fun twoPhotosOpenOnTheFilterTabWithTheTabsOnScreen() {
        val workspace = panel(open(2)) as WorkSpaceDefaultFragment
        assertTrue(workspace.childFragmentManager.findFragmentById(R.id.container) is FilterFragment)
        // getGlobalVisibleRect returns false when no part of the tab layout is on screen.
        assertTrue(workspace.binding.tabLayout.getGlobalVisibleRect(Rect()))
    }

    private fun panel(activity: EditActivity) = collage(activity).childFragmentManager.findFragmentById(R.id.fragment_container)!!

    private fun clickItem(list: View, position: Int) {
        (list as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun freeScreenSwitchesLayoutAndBackgroundKeepingEveryPhoto() {
        val activity = open(3)
        val model = model(activity)
        val free = panel(activity).requireView()
        // The list is read before any click, so the identity check below compares against the same
        // objects.
        val layouts = ViewModelProvider(activity)[LayoutViewModel::class.java].layouts().value!!
        clickItem(free.findViewById(R.id.color_list), 2)
        // Row 2 of color_list must apply entry 2 of collage_background_colors.
        assertEquals(activity.resources.getIntArray(R.array.collage_background_colors)[2], model.getEditInfo().value!!.backgroundColor)
        val uris = model.getEditInfo().value!!.items.map { it.image.uri }
        clickItem(free.findViewById(R.id.layout_list), 1)
        assertTrue(model.layout === layouts[1])
        // Switching layout must keep every photo in the same order and keep the colour chosen
        // earlier.
        assertEquals(uris, model.getEditInfo().value!!.items.map { it.image.uri })
        assertEquals(activity.resources.getIntArray(R.array.collage_background_colors)[2], model.getEditInfo().value!!.backgroundColor)

        clickItem(free.findViewById<View>(R.id.online_container).findViewById(R.id.recycler_view), 0)
        // The background bitmap arrives asynchronously, so the canvas size is read only once it is
        // set.
        waitFor { model.getEditInfo().value!!.backgroundBitmap != null }
        assertEquals(64 to 48, model.canvasWidth() to model.canvasHeight())

        // A photo tapped over the free screen opens its panel; Back rebuilds the same online list.
        val tiles = { panel(activity).requireView().findViewById<View>(R.id.online_container).findViewById<RecyclerView>(R.id.recycler_view) }
        val count = tiles().adapter!!.itemCount
        model.selectLayer(model.getEditInfo().value!!.items[0])
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        // Real time has to pass before draining the looper, because the change Back starts is not
        // finished by one idle.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, tiles().adapter!!.itemCount)

        panel(activity).requireView().findViewById<View>(R.id.back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val workspace = panel(activity) as WorkSpaceDefaultFragment
        // Selecting tab 3 of the workspace must bring FreeTabFragment back as the panel.
        workspace.binding.tabLayout.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel(activity) is FreeTabFragment)
    }

    /** Exports through the resolution dialog; null when the dialog refuses the choice. */
    private fun export(activity: EditActivity, choose: (ResolutionDialogFragment) -> Unit): Bitmap? {
        collage(activity).exportResult()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its "resolution" tag in the collage fragment's child manager.
        val dialog = collage(activity).childFragmentManager.findFragmentByTag("resolution") as ResolutionDialogFragment
        choose(dialog)
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A dialog that is still added after confirm means the choice was refused and nothing was
        // exported.
        if (dialog.isAdded) return null
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the also block keeps it for
        // the checks below.
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(ResultActivity::class.java.name, intent!!.component!!.className)
        val uri = intent!!.getParcelableExtra<Uri>("extra_data")!!
        // The image is read through the content resolver from the URI that ResultActivity
        // receives.
        return app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun exportSavesAtTheChosenSizeAndOpensTheResult() {
        val activity = open(2)
        val model = model(activity)
        // This is the canvas's height over its width, used to predict the heights of the default
        // and high exports.
        val ratio = model.canvasHeight().toFloat() / model.canvasWidth()
        val sizes = listOf<(ResolutionDialogFragment) -> Unit>(
            {},
            { it.binding.highOption.performClick() },
            {
                it.binding.customOption.performClick()
                it.binding.width.setText("300")
                it.binding.height.setText("200")
            },
        ).map { choice -> export(activity, choice)!!.let { it.width to it.height } }
        // The default gives width 1920 and high gives width 4096, each with its height truncated
        // from width times ratio. For a ratio of 0.75 that is 1440 and 3072. The custom choice
        // uses the typed 300 by 200.
        assertEquals(listOf(1920 to (1920 * ratio).toInt(), 4096 to (4096 * ratio).toInt(), 300 to 200), sizes)

        assertNull(export(activity) {
            it.binding.customOption.performClick()
            // A width of 0 keeps the dialog open, so export returns null and no activity is
            // started.
            it.binding.width.setText("0")
        })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
