/*
 * Covers the collage editor's template tab and filter panel, opened from EditActivity mode 0 with
 * two 60x40 photos. tab selects a workspace tab and returns the fragment in its container. filter
 * taps a photo on the filter tab and waits for the "adjust" panel. It then picks a filter row,
 * waits until the photo shows a preview, and saves, discards or presses Back before waiting for
 * the panel to close. The tests check which layout a template extra or the photo count selects,
 * how a tapped template is applied and marked, how filters change pixels, and that cancelling a
 * slow template download stops it.
 */
package com.draveto.aiimg.edit

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cache.FileCache
import app.core.media.data.remote.template.model.Template
import app.core.media.edit.feature.image.viewmodel.ImageViewModel
import app.core.module.collage.viewmodel.EditViewModel
import app.editor.kit.collage.layout.shape.info.ShapeLayoutInfo
import base.lib.tools.edit.EditItem
import com.draveto.aiimg.R
import com.draveto.aiimg.Screens.onView
import com.draveto.aiimg.Screens.png
import com.draveto.aiimg.Screens.touch
import com.draveto.aiimg.Screens.waitFor
import com.draveto.aiimg.edit.fragment.normalcollage.WorkSpaceDefaultFragment
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment
import com.draveto.smartutils.editview.EditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shape.path.ShapeGroup
import app.remote.RemoteData
import java.io.File
import java.util.concurrent.TimeUnit

/** The collage editor's template tab and filter panel (issue 6), from EditActivity mode 0. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateFilterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(template: Uri? = null): EditActivity {
        // Photo i has red 50i, so the first is rgb(0, 100, 200) and the second is rgb(50, 100,
        // 200).
        val uris = ArrayList((0 until 2).map { i -> png(File(app.cacheDir, "t$i.png"), 60, 40, Color.rgb(50 * i, 100, 200)) })
        val intent = Intent(app, EditActivity::class.java).putExtra("extra_mode", 0)
            .putParcelableArrayListExtra("extra_data", uris).putExtra("extra_template", template)
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        waitFor { model(activity).getEditInfo().value?.items?.all { it.image.bitmap != null } == true }
        return activity
    }

    private fun model(activity: EditActivity) = ViewModelProvider(activity)[EditViewModel::class.java]

    private fun collage(activity: EditActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.edit_container)!!.childFragmentManager

    private fun pause() {
        // Waits 500 ms of wall time while waitFor keeps draining the main looper.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
    }

    private fun tab(activity: EditActivity, index: Int): Fragment {
        val workspace = collage(activity).findFragmentById(R.id.fragment_container) as WorkSpaceDefaultFragment
        workspace.binding.tabLayout.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return workspace.childFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun list(view: View) =
        view.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** Taps [photo] on the filter tab, picks filter [row] in the panel that opens and presses [button], or Back when null. */
    private fun filter(activity: EditActivity, photo: EditItem, row: Int, button: Int?) {
        val view = (tab(activity, 0) as FilterFragment).binding.editView
        // The photo's position on screen depends on layout, so the view must have a height before
        // the touch.
        waitFor { view.height > 0 }
        touch(view, 1000, onView(view, photo).centerX(), onView(view, photo).centerY())
        waitFor { collage(activity).findFragmentByTag("adjust")?.view != null }
        val panel = collage(activity).findFragmentByTag("adjust") as FilterFragment
        list(panel.requireView()).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // shown() only differs from bitmap, by identity, once a filter preview is applied.
        waitFor { photo.image.shown() !== photo.image.bitmap }
        if (button == null) activity.onBackPressedDispatcher.onBackPressed() else panel.requireView().findViewById<View>(button).performClick()
        waitFor { collage(activity).findFragmentByTag("adjust") == null }
    }

    @Test
    fun templateExtraComesFirstThenTheFirstTemplateForThePhotoCount() {
        // This template extra yields a ShapeLayoutInfo with 3 items and a canvas height of 720,
        // although only two photos are passed.
        val fromHome = model(open(FileCache.uriOf("cache/rd/ac215b399d3cf6d49e5489fddbadcc32")))
        assertTrue(fromHome.layout is ShapeLayoutInfo)
        assertEquals(720, fromHome.canvasHeight())
        assertEquals(3, fromHome.getEditInfo().value!!.items.size)
        // Without the extra, two photos get a ShapeGroup layout.
        assertTrue(model(open()).layout is ShapeGroup)
    }

    @Test
    fun templateTabListsTheTemplatesForThePhotoCountAndAppliesTheTappedOne() {
        val activity = open()
        val view = tab(activity, 1).requireView()
        assertEquals(2, list(view).adapter!!.itemCount)
        // There are two templates for two photos, so the empty view stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_view).visibility)
        list(view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ViewModelProvider(activity)[ImageViewModel::class.java].selectedTemplate().value != null }
        assertTrue(model(activity).layout is ShapeLayoutInfo)
        assertEquals(720, model(activity).canvasHeight())
        // Only the tapped row is marked selected.
        assertTrue(list(view).findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        assertFalse(list(view).findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
    }

    @Test
    fun savedFilterChangesThePhotoAndDiscardedOneLeavesIt() {
        val activity = open()
        val (first, second) = model(activity).getEditInfo().value!!.items.toList()
        tab(activity, 1)
        filter(activity, first, 1, R.id.save_button)
        // Saving filter 1 turns the first photo's rgb(0, 100, 200) into rgb(255, 155, 55).
        assertEquals(Color.rgb(255, 155, 55), first.image.shown().getPixel(0, 0))
        filter(activity, second, 2, R.id.discard_button)
        // Discarding keeps the second photo at the rgb(50, 100, 200) it opened with.
        assertEquals(Color.rgb(50, 100, 200), second.image.shown().getPixel(0, 0))
    }

    @Test
    fun savedFilterIsChangedFromTheOriginalPhotoAndBackDropsThePreview() {
        val activity = open()
        val photo = model(activity).getEditInfo().value!!.items[1]
        filter(activity, photo, 1, R.id.save_button)
        filter(activity, photo, 3, null)
        // Back drops the filter 3 preview, so the saved filter 1 still shows: rgb(50, 100, 200)
        // became rgb(205, 155, 55).
        assertEquals(Color.rgb(205, 155, 55), photo.image.shown().getPixel(0, 0))
        filter(activity, photo, 3, R.id.save_button)
        // Saving filter 3 gives rgb(50, 0, 0), which is filter 3 applied to the original photo
        // rather than on top of filter 1.
        assertEquals(Color.rgb(50, 0, 0), photo.image.shown().getPixel(0, 0))
    }

    @Test
    fun cancellingTheDialogStopsTheDownloadAndAppliesNothing() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(100000))).throttleBody(1000, 100, TimeUnit.MILLISECONDS))
            val activity = open()
            // The size given for the remote data matches the 100,000-byte body the server sends.
            val remote = RemoteData(server.url("/t.zip").toString(), "f".repeat(32), 100000)
            val templates = ViewModelProvider(activity)[ImageViewModel::class.java]
            // setItems replaces the list, so this remote template is the tab's only row, at
            // position 0.
            templates.setItems(listOf(Template(2, remote)))
            val tab = tab(activity, 1)
            list(tab.requireView()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (tab.parentFragmentManager.findFragmentByTag("loading") as Fragment).requireView().findViewById<View>(R.id.cancel_button).performClick()
            pause()
            val length = remote.getTempFile(app).length()
            pause()
            // Two lengths taken 500 ms apart must be equal, so no bytes arrive after the cancel.
            assertEquals(length, remote.getTempFile(app).length())
            // A length between 1 and 99,999 shows the download started but stopped partway.
            assertTrue(length in 1..99999)
            assertNull(templates.selectedTemplate().value)
            // No template is selected, so the collage keeps its ShapeGroup layout.
            assertTrue(model(activity).layout is ShapeGroup)
        }
    }
}
