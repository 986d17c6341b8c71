/*
 * Exercises EditActivity in its single-image modes under Robolectric. open passes one URI and
 * waits until EditViewModel lists at least one item and every item has a bitmap. The recursive
 * find searches nested fragment managers for a fragment type and waits until that fragment has a
 * view. The tests add stickers from the online list, the saved cut-outs page, the gallery and the
 * text dialog. They also move, reset and remove a sticker through Screens.touch, cancel a slow
 * download served by MockWebServer, and export to ResultActivity, whose share intent must carry a
 * content URI that opens. Sticker categories are set by writing straight into
 * OnlineCategoryViewModel's LiveData.
 */
package com.draveto.aiimg.edit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cache.FileCache
import app.core.media.edit.workspace.sticker.image.fragment.SecondStickerTabFragment
import app.core.media.edit.workspace.sticker.image.fragment.ThirdStickerTabFragment
import app.core.module.collage.viewmodel.EditViewModel
import app.link.model.ImageGroup
import app.link.model.ImageItem
import app.text.ui.AddTextDialogFragment
import app.text.ui.LinkTabFragment
import app.ui.dialog.ProgressDialogFragment
import app.ui.dialog.ResolutionDialogFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.Screens
import com.draveto.aiimg.Screens.onView
import com.draveto.aiimg.Screens.png
import com.draveto.aiimg.Screens.touch
import com.draveto.aiimg.Screens.waitFor
import com.draveto.aiimg.TempFiles
import com.draveto.aiimg.edit.fragment.normaledit.NormalEditFragment
import com.draveto.aiimg.edit.fragment.normaledit.WorkSpaceDefaultFragment
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment
import com.draveto.aiimg.edit.workspace.sticker.image.fragment.ImageStickerFragment
import com.draveto.smartutils.editview.EditView
import com.draveto.aiimg.gallery.GalleryActivity
import com.draveto.aiimg.result.ResultActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import seldario.fragment.OnlineImageStickerFragment
import seldario.viewmodel.OnlineCategoryViewModel
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NormalEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun forgetFileProviderRoots() = Screens.forgetFileProviderRoots()

    /**
     * Writes the same 200x100 blue PNG each time it is called.
     */
    private fun photo() = png(File(app.cacheDir, "photo.png"), 200, 100, Color.BLUE)

    /** EditActivity as the app starts it for one image, once its document is loaded. */
    private fun open(mode: Int, uri: Uri): EditActivity {
        val intent = Intent(app, EditActivity::class.java).putExtra("extra_mode", mode)
            .putParcelableArrayListExtra("extra_data", arrayListOf(uri))
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // all is true on an empty list, so isNotEmpty stops the wait from ending before the
        // document exists.
        waitFor { items(activity).isNotEmpty() && loaded(activity) }
        return activity
    }

    private fun model(activity: EditActivity) = ViewModelProvider(activity)[EditViewModel::class.java]

    private fun items(activity: EditActivity) = model(activity).getEditInfo().value?.items.orEmpty()

    private fun loaded(activity: EditActivity) = items(activity).all { it.image.bitmap != null }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    private fun <T : Fragment> find(activity: EditActivity, type: Class<T>): T {
        // The wait is for a view, not just for the fragment, because callers read views straight
        // after.
        waitFor { find(activity.supportFragmentManager, type)?.view != null }
        return find(activity.supportFragmentManager, type)!!
    }

    /** Taps the list's item at position once it is shown. */
    private fun click(list: RecyclerView, position: Int) {
        // A row's view holder only exists once the RecyclerView has laid that row out.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun stickerList(activity: EditActivity): RecyclerView =
        find(activity, OnlineImageStickerFragment::class.java).requireView().findViewById(R.id.sticker_recycler_view)

    /** Taps the sticker tab at index as a user would. */
    private fun stickerPage(activity: EditActivity, index: Int) {
        find(activity, ImageStickerFragment::class.java).binding.tabLayout.getTabAt(index)!!.select()
    }

    private fun setCategories(activity: EditActivity, list: List<ImageGroup>) {
        (ViewModelProvider(activity)[OnlineCategoryViewModel::class.java].categories as MutableLiveData).value = list
    }

    @Test
    fun eachModeOpensTheEditorWithItsImage() {
        val cutOut = png(File(TempFiles.dir(app), "1.png"), 50, 80, Color.RED)
        val homeImage = FileCache.uriOf("home/sample.png")
        // Index i gives mode i + 1: the photo opens in mode 1, the cut-out in mode 2 and the
        // FileCache URI in mode 3.
        listOf(photo(), cutOut, homeImage).forEachIndexed { i, uri ->
            val activity = open(i + 1, uri)
            assertTrue(find(activity, NormalEditFragment::class.java).isAdded)
            assertEquals(listOf(uri), items(activity).map { it.image.uri })
            assertTrue(items(activity)[0].isImageLayer)
        }
        val activity = open(1, photo())
        // A 200x100 photo gives a 1080 by 540 canvas, keeping the photo's 2:1 ratio at a width of
        // 1080.
        assertEquals(1080, model(activity).canvasWidth())
        assertEquals(540, model(activity).canvasHeight())
    }

    @Test
    fun stickerFromACategoryIsAdded() {
        val activity = open(1, photo())
        click(stickerList(activity), 1)
        // The sticker's bitmap loads asynchronously, so the wait covers both the new item and its
        // bitmap.
        waitFor { items(activity).size == 2 && loaded(activity) }
        val sticker = items(activity)[1]
        assertFalse(sticker.isImageLayer)
        assertEquals("6241b9a3b2df7f657b3e44c7e5612d0b", sticker.image.uri.lastPathSegment)
        assertEquals(Color.rgb(229, 57, 53), sticker.image.bitmap.getPixel(48, 48))
    }

    @Test
    fun movedStickerKeepsItsDoubleTapAndItsControlRemovesIt() {
        val activity = open(1, photo())
        click(stickerList(activity), 1)
        waitFor { items(activity).size == 2 && loaded(activity) }
        val (photo, sticker) = items(activity)
        val view = activity.findViewById<EditView>(R.id.image_view)
        // onView gives the sticker's bounds on screen, and start keeps them for the remove control
        // later.
        val start = onView(view, sticker)
        // Drags the sticker 80 px to the right in two steps of 40 px.
        touch(view, 1000, start.centerX(), start.centerY(), start.centerX() + 40, start.centerY(), start.centerX() + 80, start.centerY())
        val moved = onView(view, sticker)
        assertEquals(start.centerX() + 80, moved.centerX(), 1f)
        // a double tap puts it back and the photo now under the finger opens no panel
        touch(view, 1000, moved.centerX(), moved.centerY())
        touch(view, 100, moved.centerX(), moved.centerY())
        // A condition that is true at once just drains the main looper a single time.
        waitFor { true }
        assertTrue(sticker.matrix.isIdentity)
        assertSame(sticker, model(activity).getEditInfo().value!!.selectedItem)
        // No FilterFragment means the tap opened no panel for the photo underneath.
        assertNull(find(activity.supportFragmentManager, FilterFragment::class.java))
        // the remove control, centred on its top right corner, outside the sticker
        touch(view, 1000, start.right + 2, start.top - 2)
        waitFor { items(activity).size == 1 }
        // The remaining item must be the photo itself, with the same image object as before.
        assertSame(photo.image, items(activity)[0].image)
    }

    @Test
    fun emptyCategoryListShowsNoStickers() {
        val activity = open(1, photo())
        val list = stickerList(activity)
        setCategories(activity, emptyList())
        // After the empty list is set, the adapter must show no rows.
        waitFor { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun cancelledStickerDownloadAddsNothing() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(100_000))).throttleBody(1024, 50, TimeUnit.MILLISECONDS))
            val activity = open(1, photo())
            val list = stickerList(activity)
            val item = ImageItem(JSONObject().put("original_url", server.url("/big.png").toString()).put("original_md5", "00"))
            setCategories(activity, listOf(ImageGroup("net").apply { items.add(item) }))
            // The list holds one row more than the category's items, and the single item sits at
            // position 1.
            waitFor { list.adapter!!.itemCount == 2 }
            click(list, 1)
            val dialog = find(activity, ProgressDialogFragment::class.java)
            // takeRequest blocks until the request reaches the server, so the cancel happens while
            // bytes are still coming in.
            server.takeRequest()
            dialog.requireView().findViewById<View>(R.id.cancel_button).performClick()
            waitFor { find(activity.supportFragmentManager, ProgressDialogFragment::class.java) == null }
            // Only the photo remains, so the cancelled download added nothing.
            assertEquals(1, items(activity).size)
        }
    }

    @Test
    fun newestSavedCutOutIsAdded() {
        png(File(TempFiles.dir(app), "100.png"), 40, 40, Color.GREEN)
        // 200.png is written after 100.png, and tapping position 0 of the third page must add it.
        png(File(TempFiles.dir(app), "200.png"), 40, 40, Color.YELLOW)
        val activity = open(1, photo())
        stickerPage(activity, 2)
        click(find(activity, ThirdStickerTabFragment::class.java).requireView() as RecyclerView, 0)
        waitFor { items(activity).size == 2 && loaded(activity) }
        assertEquals("200.png", items(activity)[1].image.uri.lastPathSegment)
    }

    @Test
    fun photoPickedInTheGalleryIsAdded() {
        val activity = open(1, photo())
        stickerPage(activity, 1)
        find(activity, SecondStickerTabFragment::class.java).requireView().findViewById<View>(R.id.pick_button).performClick()
        // nextStartedActivityForResult holds the gallery request. receiveResult answers it with an
        // extra_data list, as the gallery would.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GalleryActivity::class.java.name, pick.component!!.className)
        val picked = png(File(app.cacheDir, "picked.png"), 30, 30, Color.GREEN)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_data", arrayListOf(picked)))
        waitFor { items(activity).size == 2 && loaded(activity) }
        assertEquals(picked, items(activity)[1].image.uri)
        // A photo picked in the gallery is added as a sticker, not as an image layer.
        assertFalse(items(activity)[1].isImageLayer)
    }

    @Test
    fun textIsAddedUnlessEmpty() {
        val activity = open(1, photo())
        find(activity, WorkSpaceDefaultFragment::class.java).binding.tabLayout.getTabAt(1)!!.select()
        val page = find(activity, LinkTabFragment::class.java)
        // The empty text runs first, so a count of 1 shows it was dropped and a count of 2 shows
        // "Hi" was added.
        for (text in listOf("", "Hi")) {
            page.requireView().findViewById<View>(R.id.add_text_button).performClick()
            val dialog = find(activity, AddTextDialogFragment::class.java).requireView()
            dialog.findViewById<EditText>(R.id.text_input).setText(text)
            dialog.findViewById<LinearLayout>(R.id.color_list).getChildAt(2).performClick()
            dialog.findViewById<View>(R.id.confirm_button).performClick()
            // The dialog closes asynchronously, so the item count is read only once it is gone.
            waitFor { find(activity.supportFragmentManager, AddTextDialogFragment::class.java) == null }
            assertEquals(if (text.isEmpty()) 1 else 2, items(activity).size)
        }
        val bitmap = items(activity)[1].image.bitmap
        // Scans every pixel of the rendered text for at least one pixel of exactly the colour
        // picked from the list.
        assertTrue((0 until bitmap.width).any { x -> (0 until bitmap.height).any { y -> bitmap.getPixel(x, y) == 0xFFE53935.toInt() } })
    }

    @Test
    fun thirdTabOpensOneItemEditorThatBackCloses() {
        val activity = open(1, photo())
        // Tab 2 opens FilterFragment. Back must close it and select tab 0 again.
        find(activity, WorkSpaceDefaultFragment::class.java).binding.tabLayout.getTabAt(2)!!.select()
        find(activity, FilterFragment::class.java)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(find(activity, WorkSpaceDefaultFragment::class.java).binding.tabLayout.getTabAt(0)!!.isSelected)
        assertNull(find(activity.supportFragmentManager, FilterFragment::class.java))
    }

    @Test
    fun exportReachesTheResultScreenWhichSharesAContentUriThatOpens() {
        val activity = open(1, photo())
        activity.findViewById<View>(R.id.export_button).performClick()
        // Confirms the dialog's default choice without changing anything.
        find(activity, ResolutionDialogFragment::class.java).requireView().findViewById<View>(R.id.confirm_button).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(ResultActivity::class.java, next).setup().get()
        result.findViewById<View>(R.id.share_button).performClick()
        @Suppress("DEPRECATION")
        val shared = shadowOf(result).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", shared.scheme)
        // The default export is 1920 wide.
        assertEquals(1920, app.contentResolver.openInputStream(shared)!!.use { BitmapFactory.decodeStream(it) }.width)
    }
}
