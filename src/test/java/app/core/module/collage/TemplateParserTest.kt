package app.core.module.collage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import app.editor.kit.collage.element.BitmapElement
import app.editor.kit.collage.item.ElementItem
import app.editor.kit.collage.layout.shape.info.ShapeLayoutInfo
import app.editor.kit.collage.sticker.element.StickerElement
import app.editor.kit.collage.viewmodel.TemplateParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateParserTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun model(count: Int) = EditViewModel(app).apply {
        setImages((0 until count).map { ImageSizeReader(Uri.parse("file:///none/$it.png"), 10, 10) })
        prepare()
    }

    /**
     * Takes the bounds of image-layer cells only, so sticker items are left out.
     */
    private fun cells(model: EditViewModel) =
        model.getEditInfo().value!!.items.filter { it.isImageLayer }.map { RectF().also { r -> it.cell.computeBounds(r, true) } }

    @Test
    fun polygonLayoutTemplateRoundTrips() {
        val saved = model(2).apply {
            // Points are x,y pairs in unit coordinates, and shapes list indices into point_list.
            // Shape 0 uses points 1,2,5,4, the part from x 0.25 to 1, and shape 1 uses 0,1,4,3,
            // the left quarter.
            selectLayout(TemplateParser.layout(JSONObject("""{"type":"polygon_layout","point_list":["0,0","0.25,0","1,0","0,1","0.25,1","1,1"],"shape_list":["1,2,5,4","0,1,4,3"]}"""))!!)
            setBackground(BitmapElement(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
            addElement(ElementItem(StickerElement(BitmapElement(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))), RectF(10f, 20f, 110f, 120f)))
        }
        val file = File(app.cacheDir, "t.template")
        // Writes a file that TemplateParser reads back as JSON, with the layout stored under
        // collageInfo.
        saved.saveTemplate(app, file)
        val json = TemplateParser(app, file.inputStream()).parse()!!
        assertEquals("polygon_layout", json.getJSONObject("collageInfo").getJSONObject("layout").getString("type"))

        val applied = model(2)
        applied.applyTemplate(app, Uri.fromFile(file))
        applied.finishLoading()
        // On a 1080-square canvas, the 0.25 split lands at x 270. The left cell is expected first
        // in the list.
        assertEquals(listOf(RectF(0f, 0f, 270f, 1080f), RectF(270f, 0f, 1080f, 1080f)), cells(applied))
        val info = applied.getEditInfo().value!!
        assertEquals(4, info.backgroundBitmap.width)
        // Items 0 and 1 are the two images, so the sticker added third is item 2 and must keep its
        // rectangle.
        assertEquals(RectF(10f, 20f, 110f, 120f), info.items[2].placement())
    }

    @Test
    fun customLayoutTemplateTakesItsCanvasAndShapes() {
        val file = File(app.cacheDir, "c.json")
        // Shape points are fractions of the canvas, so 0.5 across is x 400 and 1 down is y 400 on
        // the 800 by 400 canvas.
        file.writeText("""{"type":"template","collageInfo":{"width":800,"height":400,"layout":{"type":"custom_layout",
            "normalizedWidth":1,"normalizedHeight":0.5,"shape_list":[
            {"type":"custom_shape","point_list":["0,0","0.5,0","0.5,1","0,1"]},
            {"type":"custom_shape","point_list":["0.5,0","1,0","0.75,1"]}]}}}""")
        val model = model(2)
        model.applyTemplate(app, Uri.fromFile(file))
        model.finishLoading()
        assertEquals(0.5f, (model.layout as ShapeLayoutInfo).height)
        // The triangle 0.5,0 / 1,0 / 0.75,1 has bounds from 400 to 800 across and 0 to 400 down.
        assertEquals(listOf(RectF(0f, 0f, 400f, 400f), RectF(400f, 0f, 800f, 400f)), cells(model))
    }

    @Test
    fun brokenFilesParseToNull() {
        // Text that is not JSON, and a second malformed byte stream, must both give null instead
        // of throwing.
        assertNull(TemplateParser(app, ByteArrayInputStream("{not json".toByteArray())).parse())
        assertNull(TemplateParser(app, ByteArrayInputStream("PK\u0003\u0004broken".toByteArray())).parse())
    }
}
