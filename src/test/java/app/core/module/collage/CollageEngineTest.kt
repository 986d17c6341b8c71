/*
 * Builds real collages in Robolectric with native graphics and checks the edit model's geometry.
 * Cells must tile the canvas and photos must cover them centre-cropped, switching layout must keep
 * every photo in order, and a drag in EditView must move only the touched item. Photos are written
 * as solid-colour PNGs to the cache dir, so the model loads them through its normal uri path.
 */
package app.core.module.collage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.core.media.edit.feature.layout.viewmodel.LayoutViewModel
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import base.lib.tools.edit.EditItem
import com.draveto.smartutils.editview.EditView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEngineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Photo i is filled with colors[i % 3], so a rendered pixel shows which photo lies under it.
     */
    private val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)

    private fun photo(i: Int, w: Int, h: Int): ImageSizeReader {
        val file = File(app.cacheDir, "p$i.png")
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(colors[i % 3]) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        val size = ImageSizeReader.readSize(app, uri)
        return ImageSizeReader(uri, size.width, size.height)
    }

    /**
     * Runs the model through its full order: images, prepare, layout, loadData, finishLoading. It
     * picks the first layout LayoutViewModel makes for that count.
     */
    private fun collage(count: Int): Pair<EditViewModel, List<app.core.draw.shape.layout.PathShape>> {
        val model = EditViewModel(app)
        // Widths grow by 50 per index while the height stays 100, so every photo has a different
        // aspect ratio: 200x100, 250x100 and so on.
        model.setImages((0 until count).map { photo(it, 200 + 50 * it, 100) })
        model.prepare()
        val layouts = LayoutViewModel().createLayouts(app, count)
        model.selectLayout(layouts[0])
        // loadData is called inside runBlocking, with an empty progress callback.
        runBlocking { model.loadData(app) {} }
        model.finishLoading()
        return model to layouts
    }

    /**
     * Bounds of the item's cell path.
     */
    private fun bounds(item: EditItem) = RectF().also { item.cell.computeBounds(it, true) }

    @Test
    fun photosFillTheirCellsCentreCropped() {
        for (count in listOf(1, 2, 3, 5, 9)) {
            val info = collage(count).first.getEditInfo().value!!
            assertEquals(count, info.items.size)
            val canvas = RectF(0f, 0f, info.canvasWidth.toFloat(), info.canvasHeight.toFloat())
            var area = 0f
            info.items.forEach { item ->
                val cell = bounds(item)
                val placed = item.placement()
                area += cell.width() * cell.height()
                assertTrue(canvas.contains(cell) && !cell.isEmpty)
                // Cover check: the placed image, widened by half a pixel for rounding, must
                // contain the cell.
                assertTrue("covers $cell", RectF(placed).apply { inset(-0.5f, -0.5f) }.contains(cell))
                // A centre crop fits one side exactly, so one dimension must match the cell within
                // half a pixel.
                assertTrue(abs(placed.width() - cell.width()) < 0.5f || abs(placed.height() - cell.height()) < 0.5f)
                val bitmap = item.image.bitmap
                // The placement must keep the bitmap's aspect ratio.
                assertEquals(bitmap.width / bitmap.height.toFloat(), placed.width() / placed.height(), 0.01f)
            }
            // The cell areas must add up to the canvas area, allowing 1000 square pixels for
            // rounding.
            assertEquals("cells tile the canvas for $count", canvas.width() * canvas.height(), area, 1000f)
        }
    }

    @Test
    fun layoutSwitchKeepsEveryPhoto() {
        val (model, layouts) = collage(3)
        val uris = model.getEditInfo().value!!.items.map { it.image.uri }
        model.selectLayout(layouts[1])
        val items = model.getEditInfo().value!!.items
        assertEquals(uris, items.map { it.image.uri })
        assertTrue(items.all { it.image.bitmap != null })
        val picture = model.getEditInfo().value!!.render()
        for (i in 0 until 3) {
            // Expects the second layout to put the photos side by side in order. x = width * (2i +
            // 1) / 6 is the middle of third i; for example, width 1080 samples 180, 540 and 900.
            assertEquals(colors[i], picture.getPixel(picture.width * (2 * i + 1) / 6, picture.height / 2))
        }
    }

    @Test
    fun dragMovesOnlyTheItemUnderTheFinger() {
        val info = collage(2).first.getEditInfo().value!!
        val view = EditView(app, null)
        // The view is half the canvas size, so view coordinates are canvas coordinates halved.
        // That is why start is the second cell's centre divided by 2.
        view.layout(0, 0, info.canvasWidth / 2, info.canvasHeight / 2)
        view.setEditInfo(info)
        val (first, second) = info.items
        val start = bounds(second).let { floatArrayOf(it.centerX() / 2, it.centerY() / 2) }
        val t = SystemClock.uptimeMillis()
        // All events share one down time and differ only in x.
        fun touch(action: Int, dx: Float) = MotionEvent.obtain(t, t + 10, action, start[0] + dx, start[1], 0)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30f))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60f))
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60f))
        assertEquals(second, info.selectedItem)
        // The untouched first item's matrix must still be the identity.
        assertTrue(first.matrix.isIdentity)
        val moved = floatArrayOf(0f, 0f).also { second.matrix.mapPoints(it) }
        // A 60-pixel drag in the view is 120 canvas pixels at the 2:1 scale, with no vertical
        // movement.
        assertEquals(120f, moved[0], 1f)
        assertEquals(0f, moved[1], 0.01f)
    }
}
