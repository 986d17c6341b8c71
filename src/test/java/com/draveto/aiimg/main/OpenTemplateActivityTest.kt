/*
 * Tests OpenTemplateActivity, which opens a zipped template delivered through a VIEW intent. The
 * activity reads template.json from the zip, works out how many photo slots the template has, and
 * starts GalleryActivity with min = max = slots and the Uri of a template it has stored. A regular
 * template is stored as a byte-for-byte copy. A layered psd_template is built from its background,
 * mask and sticker PNGs, and the saved result is checked by applying it with EditViewModel.
 * Templates that have no slots, or text that is not a template, leave the format message on screen
 * and start nothing.
 */
package com.draveto.aiimg.main

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import com.draveto.aiimg.R
import com.draveto.aiimg.gallery.GalleryActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class OpenTemplateActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each white entry is {left, top, right, bottom}, with the right and bottom edges excluded,
     * painted over the solid colour.
     */
    private fun bitmap(w: Int, h: Int, color: Int, white: List<IntArray> = emptyList()) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            eraseColor(color)
            white.forEach { r -> for (y in r[1] until r[3]) for (x in r[0] until r[2]) setPixel(x, y, Color.WHITE) }
        }

    /**
     * template.json is written first, then each PNG is compressed straight into its own entry. The
     * use block finishes the zip before toByteArray reads the bytes.
     */
    private fun template(json: String, vararg pngs: Pair<String, Bitmap>) = ByteArrayOutputStream().also {
        ZipOutputStream(it).use { zip ->
            zip.putNextEntry(ZipEntry("template.json"))
            zip.write(json.toByteArray())
            pngs.forEach { (name, png) -> zip.putNextEntry(ZipEntry(name)); png.compress(Bitmap.CompressFormat.PNG, 100, zip) }
        }
    }.toByteArray()

    /** Opens the file as a file manager would: its content Uri through the manifest's VIEW filter. */
    private fun open(bytes: ByteArray): OpenTemplateActivity {
        val uri = Uri.parse("content://files/t.template")
        // The supplier hands out a fresh stream on every open, so the activity can read the file
        // more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/octet-stream")
        // Resolving the intent proves that the manifest's VIEW filter accepts this Uri and type;
        // the !! fails the test if no activity matches.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(info.packageName, info.name)
        return Robolectric.buildActivity(OpenTemplateActivity::class.java, intent).setup().get()
    }

    /** The picker's intent: asserts min = max = slots and gives the template it carries. */
    private fun picker(activity: OpenTemplateActivity, slots: Int): Uri {
        // nextStartedActivity removes the intent from the queue, so each test can call picker only
        // once per activity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        val options = intent.getBundleExtra("extra_data")!!
        assertEquals(slots, options.getInt("extra_min_count"))
        assertEquals(slots, options.getInt("extra_max_count"))
        return intent.getParcelableExtra("extra_template")!!
    }

    @Test
    fun regularTemplateIsCopiedAndAsksForOnePhotoPerShape() {
        // shape_list holds three polygons, so the picker must ask for exactly 3 photos.
        val bytes = template("""{"type":"template","collageInfo":{"layout":{"type":"custom_layout","shape_list":[
            {"point_list":["0,0","1,0","1,0.5"]},{"point_list":["0,0.5","1,0.5","1,1"]},{"point_list":["0,0","0,1","1,1"]}]}}}""")
        val copy = picker(open(bytes), 3)
        assertArrayEquals(bytes, File(copy.path!!).readBytes())
    }

    @Test
    fun layeredTemplateIsBuiltFromItsMasksAndSaved() {
        // The mask is black, with white areas at x 0 to 100 and x 120 to 200 across the full
        // height. Those two white areas give the 2 slots.
        val mask = bitmap(200, 100, Color.BLACK, listOf(intArrayOf(0, 0, 100, 100), intArrayOf(120, 0, 200, 100)))
        val bytes = template("""{"type":"psd_template","background":"bg.png","image_layout":["mask.png"],
            "sticker_list":[{"image_uri":"s.png","position":"10,20"}]}""",
            "bg.png" to bitmap(200, 100, Color.RED), "mask.png" to mask, "s.png" to bitmap(20, 20, Color.BLUE))
        val saved = picker(open(bytes), 2)

        val collage = EditViewModel(app).apply {
            // Two dummy 10 x 10 images fill the two slots. Their files do not exist, so only the
            // sizes are used by the checks below.
            setImages(listOf(1, 2).map { ImageSizeReader(Uri.parse("file:///none/$it.png"), 10, 10) })
            prepare()
            applyTemplate(app, saved)
            finishLoading()
        }
        // The canvas takes the background's size of 200 x 100.
        assertEquals(200, collage.canvasWidth())
        assertEquals(100, collage.canvasHeight())
        val items = collage.getEditInfo().value!!.items
        // The bounds of each image layer's cell path are rounded to whole pixels and compared with
        // the white rectangles of the mask.
        val cells = items.filter { it.isImageLayer }.map { RectF().apply { it.cell.computeBounds(this, true) }.let { r -> listOf(r.left, r.top, r.right, r.bottom).map(Math::round) } }
        assertEquals(listOf(listOf(0, 0, 100, 100), listOf(120, 0, 200, 100)), cells)
        // items[2] is the sticker: its position 10,20 plus its 20 x 20 size gives 10, 20, 30, 40.
        assertEquals(RectF(10f, 20f, 30f, 40f), items[2].placement())
        assertEquals(Color.RED, collage.getEditInfo().value!!.backgroundBitmap.getPixel(0, 0))
    }

    @Test
    fun templatesWithoutSlotsShowTheFormatMessage() {
        // Five inputs: a poster type, a template without collageInfo, one with an empty
        // collageInfo, a psd_template whose only sticker PNG is absent from the zip, and plain
        // text that is not JSON.
        listOf("""{"type":"poster","collageInfo":{}}""", """{"type":"template"}""", """{"type":"template","collageInfo":{}}""",
            """{"type":"psd_template","sticker_list":[{"image_uri":"gone.png","position":"1,1"}]}""", "not a template").forEach {
            val activity = open(template(it))
            assertEquals("模板格式不正确", activity.findViewById<TextView>(R.id.text).text)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // A file Uri to a file that does not exist. Right after setup, the screen is expected to
        // still show the loading text.
        val gone = Intent(Intent.ACTION_VIEW, Uri.fromFile(File(app.filesDir, "gone.template")))
        val loading = Robolectric.buildActivity(OpenTemplateActivity::class.java, gone).setup().get()
        assertEquals(app.getString(R.string.loading_template), loading.findViewById<TextView>(R.id.text).text)
    }
}
