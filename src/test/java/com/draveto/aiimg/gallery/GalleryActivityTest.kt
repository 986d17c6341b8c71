/*
 * Robolectric tests drive GalleryActivity against a fake image provider with three rows, of which
 * only photos 1 and 2 get a readable stream. Each test launches the activity with a mode and a
 * min/max count bundle, then polls until the visible grid is filled. It then taps grid cells, the
 * camera tile, the album tab or the selection strip, and checks one of three things: the
 * SelectionViewModel's uris, the result intent, or the EditActivity intent that was started. The
 * @Before step must run first, because it fixes the time zone, installs the provider and registers
 * the streams that the grid and the pick checks read.
 */
package com.draveto.aiimg.gallery

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.album.model.SelectionViewModel
import app.album.ui.AlbumListAdapter
import app.album.ui.ImageGridAdapter.ListItem
import com.draveto.aiimg.R
import com.draveto.aiimg.Screens.waitFor
import com.draveto.aiimg.camera.CameraActivity
import com.draveto.aiimg.gallery.widget.SelectedStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.util.TimeZone

/** The MediaStore's images: 1 and 2 on day 20 (buckets 7 and 8), 3 on day 19 (bucket 7). */
class MediaStoreImages : ContentProvider() {
    /**
     * Ignores the projection, selection, arguments and sort order and always returns the same
     * three rows. Any grouping by day or by bucket that the gallery shows therefore comes from its
     * own code. The date_added values are in seconds.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id", "date_added", "bucket_id", "bucket_display_name")).apply {
            // 20 * 86400 + 60 = 1728060 seconds, which is day 20 counted from zero plus one
            // minute. Under UTC that is the same day as photo 2 but later.
            addRow(arrayOf(1L, 20 * 86400L + 60, 7L, "Camera"))
            addRow(arrayOf(2L, 20 * 86400L, 8L, "Screenshots"))
            addRow(arrayOf(3L, 19 * 86400L, 7L, "Camera"))
        }

    /**
     * The other operations are no-ops. Returning true from onCreate reports that the provider
     * loaded, so the resolver will route queries to it.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val photos = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * Builds the content Uri that the tests expect in selections and result lists; it must match
     * the provider's _id rows.
     */
    private fun photo(id: Long) = Uri.withAppendedPath(photos, id.toString())

    @Before
    fun putPhotosIntoMediaStore() {
        // With UTC, day boundaries fall on multiples of 86400 seconds. In a zone behind UTC, photo
        // 2 at exactly 20 * 86400 would fall into the previous local day and the headers would
        // change.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Registering under MediaStore.AUTHORITY makes the activity's image queries reach
        // MediaStoreImages.
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        // Only photos 1 and 2 get a one-byte stream. Photo 3 has none, which the unreadable-photo
        // test relies on.
        for (id in 1L..2L) shadowOf(app.contentResolver).registerInputStream(photo(id), ByteArrayInputStream(byteArrayOf(1)))
    }

    /**
     * With grant = false, READ_MEDIA_IMAGES stays ungranted, so the activity has to request it and
     * the test can answer that request.
     */
    private fun launch(intent: Intent, grant: Boolean = true): Activity {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
    }

    /**
     * Mode 0 makes the tests expect the picks to be returned to the caller, and mode 1 makes them
     * expect EditActivity to be opened. The bundle is read as extra_data, and its confirm text is
     * set to "Go".
     */
    private fun options(mode: Int, min: Int, max: Int) = Intent()
        .putExtra("extra_mode", mode)
        .putExtra("extra_data", bundleOf("extra_min_count" to min, "extra_max_count" to max, "extra_confirm_text" to "Go"))

    /**
     * Searches depth first: the root comes first, then each child's subtree in child order. Views
     * that are not ViewGroups add no children.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            (0 until ((root as? ViewGroup)?.childCount ?: 0)).flatMap { find((root as ViewGroup).getChildAt(it), type) }

    /**
     * Keyed on the activity's ViewModelStore, so this returns the same SelectionViewModel instance
     * that the activity itself uses.
     */
    private fun selection(activity: Activity) =
        ViewModelProvider(activity as AppCompatActivity)[SelectionViewModel::class.java].selectedUris

    private fun texts(activity: Activity) = find(activity.window.decorView, TextView::class.java).map { it.text.toString() }

    /** The photo grid of the first tab (or the album details grid), laid out. */
    private fun grid(activity: Activity): RecyclerView {
        // The isShown check skips RecyclerViews that carry the same id but sit on tabs that are
        // off screen. Waiting for more than two rows gives the adapter time to fill past its first
        // items.
        var grid: RecyclerView? = null
        waitFor {
            grid = find(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.recycler_view && it.isShown }
            (grid?.adapter?.itemCount ?: 0) > 2
        }
        return grid!!
    }

    private fun photoView(grid: RecyclerView, id: Long): View {
        val adapter = grid.adapter as app.album.ui.ImageGridAdapter
        // The cell is matched by Uri and not by position, so the test does not depend on the order
        // of photos within a day.
        val position = adapter.currentList.indexOfFirst { it is ListItem.ImageItem && it.albumImage.uri == photo(id) }
        // Scrolling first makes the RecyclerView bind a holder at that position.
        // findViewHolderForAdapterPosition returns only holders that are laid out.
        grid.scrollToPosition(position)
        var view: View? = null
        waitFor { grid.findViewHolderForAdapterPosition(position)?.itemView.also { view = it } != null }
        return view!!
    }

    private fun clickPhoto(grid: RecyclerView, id: Long) = photoView(grid, id).performClick()

    @Test
    fun photosAreListedUnderDayHeadersWithTheCameraTileAndAnEmptyAdSlot() {
        val adapter = grid(launch(options(0, 1, 1))).adapter as app.album.ui.ImageGridAdapter
        val rows = adapter.currentList.map { if (it is ListItem.DateItem) it.date else it.javaClass.simpleName }
        // Expected order: the camera tile, then the later day's header with the ad slot and its
        // two photos (1 and 2), then the earlier day's header with photo 3.
        assertEquals(listOf("CameraItem", "1970-01-21", "AdItem", "ImageItem", "ImageItem", "1970-01-20", "ImageItem"), rows)
    }

    @Test
    fun albumsAreListedByBucketAndOpenThatBucketsPhotos() {
        val activity = launch(options(0, 1, 1))
        grid(activity)
        // Page index 1 of the ViewPager2 is the album tab that this test exercises.
        find(activity.window.decorView, androidx.viewpager2.widget.ViewPager2::class.java).first().currentItem = 1
        var albums: RecyclerView? = null
        waitFor {
            albums = find(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is AlbumListAdapter }
            // Two rows are expected because the provider uses exactly two bucket ids.
            albums?.adapter?.itemCount == 2
        }
        val rows = (albums!!.adapter as AlbumListAdapter).currentList.map { (it as AlbumListAdapter.AlbumListItem.AlbumRow).summary }
        // Bucket 7 ("Camera") holds photos 1 and 3, giving a count of 2. Bucket 8 holds only photo
        // 2, giving a count of 1.
        assertEquals(listOf("Camera" to 2, "Screenshots" to 1), rows.map { it.title to it.count })
        albums!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details screen is reached once the title "Camera" is on screen and a visible list
        // holds exactly that bucket's 2 photos.
        waitFor { "Camera" in texts(activity) && find(activity.window.decorView, RecyclerView::class.java).any { it.isShown && it.adapter?.itemCount == 2 } }
    }

    @Test
    fun withAMaximumOfOneTheFirstPickReturnsItToTheCaller() {
        val activity = launch(options(0, 1, 1))
        clickPhoto(grid(activity), 2)
        waitFor { activity.isFinishing }
        // With max = 1, the first tap finishes the activity, and the result carries a single Uri
        // list under extra_data.
        assertEquals(listOf(photo(2)), shadowOf(activity).resultIntent.getParcelableArrayListExtra<Uri>("extra_data"))
    }

    @Test
    fun aTemplatesExactCountOpensTheEditorWithThePhotosAndTheTemplate() {
        val template = Uri.parse("file:///template.zip")
        // Mode 1 with min = max = 2, plus a template Uri that is expected to be forwarded
        // untouched.
        val activity = launch(options(1, 2, 2).putExtra("extra_template", template))
        val grid = grid(activity)
        clickPhoto(grid, 1)
        // Tapping the same photo again counts as a second pick. Reaching the exact count starts
        // the editor without a tap on confirm.
        clickPhoto(grid, 1)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals("com.draveto.aiimg.edit.EditActivity", edit.component!!.className)
        assertEquals(listOf(photo(1), photo(1)), edit.getParcelableArrayListExtra<Uri>("extra_data"))
        assertEquals(template, edit.getParcelableExtra<Uri>("extra_template"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theStripCountsPicksRemovesTappedOnesAndConfirmsOnlyFromTheMinimum() {
        // The strip label reads "min - max photos: n selected", with min 2 and max 1000 here.
        val activity = launch(options(1, 2, 1000))
        val grid = grid(activity)
        clickPhoto(grid, 1)
        waitFor { "2 - 1000 photos: 1 selected" in texts(activity) }
        // Confirming with 1 pick, below the minimum of 2, shows the prompt and starts nothing.
        activity.findViewById<View>(R.id.confirm_button).performClick()
        waitFor { "Select at least 2 photos" in texts(activity) }
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)

        clickPhoto(grid, 2)
        waitFor { "2 - 1000 photos: 2 selected" in texts(activity) }
        val strip = find(activity.findViewById(R.id.select_container), RecyclerView::class.java).first()
        // Strip position 0 holds the first pick, photo 1. Removing it leaves photo 2, which is why
        // the final list is photo 2 twice.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { "2 - 1000 photos: 1 selected" in texts(activity) }

        clickPhoto(grid, 2)
        waitFor { "2 - 1000 photos: 2 selected" in texts(activity) }
        activity.findViewById<View>(R.id.confirm_button).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(photo(2), photo(2)), edit.getParcelableArrayListExtra<Uri>("extra_data"))
    }

    @Test
    fun aPhotoPickedTwiceShowsTwoOnItsBadgeAndAnUnreadableOneIsNotPicked() {
        val activity = launch(options(1, 1, 1000))
        val grid = grid(activity)
        clickPhoto(grid, 1)
        clickPhoto(grid, 1)
        // Photo 3 has no registered stream, so reading it fails. The test expects a toast and no
        // change to the selection.
        clickPhoto(grid, 3)
        waitFor { ShadowToast.showedToast(app.getString(R.string.error_image_not_readable)) }
        assertEquals(listOf(photo(1), photo(1)), selection(activity))
        // The badge shows how many times the same Uri was picked, so a duplicate counts twice.
        waitFor { photoView(grid, 1).findViewById<SelectedStateView>(R.id.selected_state_view).selectedCount == 2 }
    }

    @Test
    fun thePhotoTakenWithTheCameraTileIsPicked() {
        val activity = launch(options(0, 1, 1))
        // Adapter position 0 is the camera tile, as the first test's row order shows.
        grid(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        // The file is written so that the returned Uri is readable, just like the picked
        // MediaStore photos.
        val taken = File(app.filesDir, "taken.jpg").apply { writeBytes(byteArrayOf(1)) }
        // receiveResult delivers the result to the pending request that was started with this same
        // intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(taken)))
        waitFor { selection(activity) == listOf(Uri.fromFile(taken)) }
    }

    @Test
    fun deniedReadAccessShowsTheSettingsDialog() {
        val activity = launch(options(0, 1, 1), grant = false)
        val request = shadowOf(activity).lastRequestedPermission
        // -1 equals PackageManager.PERMISSION_DENIED, which simulates the user refusing the
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        // Runs the work posted on the main looper, so the dialog is already showing when it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.permissions_denied), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
