/*
 * Opens a template file passed in as the intent's data URI, works out how many photos it needs,
 * and sends the user to the gallery to pick exactly that many along with a cached template file.
 * onCreate opens the stream and runs a main-thread coroutine that parses it with TemplateParser,
 * then branches on the JSON "type" field. PSD-style templates are rebuilt step by step in the
 * shared EditViewModel (background, mask-derived shape layout, stickers) and saved as a new
 * template. Plain templates are copied byte for byte. Any thrown error, a null parse or a zero
 * photo count leaves the loading screen showing the format error.
 */
package com.draveto.aiimg.main

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import app.editor.kit.collage.element.BitmapElement
import app.editor.kit.collage.item.ElementItem
import app.editor.kit.collage.layout.shape.info.ShapeLayoutInfo
import app.editor.kit.collage.sticker.element.StickerElement
import app.core.module.collage.viewmodel.EditViewModel
import app.editor.kit.collage.viewmodel.TemplateParser
import shared.image.base.math.MatrixMath

import com.draveto.aiimg.R
import com.draveto.aiimg.gallery.GalleryActivity
import com.draveto.smartutils.collage.BitmapToLayout

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.max

class OpenTemplateActivity : AppCompatActivity() {

    /**
     * Activity-scoped state that parsePsdTemplate fills in and then serializes with saveTemplate,
     * so every edit step must come before the save.
     */
    private val viewModel: EditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)

        // Without a data URI nothing is started and the activity stays on the loading layout.
        intent.data?.let { uri ->
            // A missing or unreadable file throws here; it counts as an unopenable stream.
            runCatching { contentResolver.openInputStream(uri) }.getOrNull()?.let { inputStream ->
                // A template that parses but lacks a field or file it needs shows the format error
                // too.
                val formatError = CoroutineExceptionHandler { _, _ ->
                    findViewById<TextView>(R.id.text).text = "模板格式不正确"
                }
                // The handler catches any exception thrown anywhere in this coroutine, including
                // the !! and JSON getters further down.
                lifecycleScope.launch(Dispatchers.Main + formatError) {
                    // 先解析是普通模板，还是PSD模板
                    val parser = TemplateParser(this@OpenTemplateActivity, inputStream)
                    val json = parser.parse()
                    if (json == null) {
                        findViewById<TextView>(R.id.text).text = "模板格式不正确"
                        return@launch
                    }
                    // A template without "type" counts as a plain template, and any unrecognized
                    // type ends up with zero photos and the format error.
                    val type = if (json.has("type")) json.getString("type") else "template"
                    val numPhotoNeed: Int
                    var templateUri: Uri? = null
                    when (type) {
                        "psd_template" -> {
                            val result = parsePsdTemplate(json, parser)
                            numPhotoNeed = result.first
                            templateUri = result.second
                        }

                        "template" -> {
                            // Reopens the URI because the parser has already consumed the first
                            // stream, and the raw template bytes are copied unchanged into the
                            // cache file, and the second stream is closed after the copy.
                            val result = contentResolver.openInputStream(uri)!!.use { saveCollageTemplate(json, it) }
                            numPhotoNeed = result.first
                            templateUri = result.second
                        }

                        else -> {
                            numPhotoNeed = 0
                        }
                    }
                    // Min and max are both set to the slot count, so the gallery asks for exactly
                    // one photo per shape. templateUri is non-null whenever the count is positive,
                    // because both branches that can yield a count also set a URI. finish()
                    // removes this loading screen from the back stack.
                    if (numPhotoNeed > 0) {
                        startActivity(Intent(this@OpenTemplateActivity, GalleryActivity::class.java).apply {
                            putExtra("extra_mode", GalleryActivity.Companion.EDIT_MODE)
                            putExtra(
                                "extra_data", bundleOf(
                                    "extra_confirm_text" to getString(R.string.confirm_select_photo),
                                    "extra_min_count" to numPhotoNeed,
                                    "extra_max_count" to numPhotoNeed
                                )
                            )
                            putExtra("extra_template", templateUri)
                        })
                        finish()
                    } else {
                        findViewById<TextView>(R.id.text).text = "模板格式不正确"
                    }
                }
            }
        }
    }

    /**
     * Returns the number of shapes found across all mask images, which is the photo slot count,
     * and a file URI for the template saved from the view model state.
     */
    suspend fun parsePsdTemplate(
        json: JSONObject,
        parser: TemplateParser
    ): Pair<Int, Uri> {
        // 1. 加载背景图
        val canvasW: Int
        val canvasH: Int
        // With no background, or one that fails to load, the canvas falls back to 1x1, and sticker
        // positions are then treated as lying in that 1x1 space.
        if (json.has("background")) {
            val imageUri = json.getString("background")
            val bitmap = parser.loadBitmap(imageUri)
            if (bitmap != null) {
                canvasW = bitmap.width
                canvasH = bitmap.height
                viewModel.setBackground(BitmapElement(bitmap))
            } else {
                canvasW = 1
                canvasH = 1
            }
        } else {
            canvasW = 1
            canvasH = 1
        }
        viewModel.setCanvasSize(canvasW, canvasH)
        // 2. 加载蒙版
        var numPhotoNeed = 0
        if (json.has("image_layout")) {
            val shapeInfo = JSONObject()
            val shapeArray = JSONArray()
            val shapes = json.getJSONArray("image_layout")
            // Each loaded mask overwrites these values, so only the last mask that loads sets the
            // normalized size. For example, an 800x600 mask gives a longer side of 800, nw 1.0 and
            // nh 0.75.
            var nw = 1.0f
            var nh = 1.0f
            for (i in 0 until shapes.length()) {
                val imageUri = shapes.getString(i)
                // A mask that fails to load is skipped and adds no shapes.
                val bitmap = parser.loadBitmap(imageUri) ?: continue
                val longerSide: Float = max(bitmap.width.toFloat(), bitmap.height.toFloat())
                nw = bitmap.width / longerSide
                nh = bitmap.height / longerSide
                // region BitmapToLayout
                val bitmapToLayout = BitmapToLayout(bitmap)
                bitmapToLayout.findShapes()
                // 拿到 shapes，并添加到拼图里
                val count = bitmapToLayout.getShapeCount()
                for (j in 0 until count) {
                    val shape = JSONObject()
                    shape.put("type", "custom_shape")
                    val pointList = JSONArray()
                    for (pointF in bitmapToLayout.getShapePoints(j)) {
                        // Each point is stored as an "x,y" string inside point_list.
                        pointList.put("${pointF.x},${pointF.y}")
                    }
                    shape.put("point_list", pointList)
                    shapeArray.put(shape)
                    // Each detected shape becomes one photo slot.
                    numPhotoNeed++
                }
                // Released only after every point has been copied into the JSON, so the shape data
                // is no longer needed.
                bitmapToLayout.release()
                // endregion
            }
            shapeInfo.put("shape_list", shapeArray)
            shapeInfo.put("normalizedWidth", nw)
            shapeInfo.put("normalizedHeight", nh)
            // 调整拼图大小+添加拼图
            val shapeLayoutInfo = ShapeLayoutInfo(shapeInfo)
            // Clearing happens before stickers are added in step 3, so the stickers added there
            // survive it.
            viewModel.clearElements()
            viewModel.setCustomLayout(shapeLayoutInfo)
        }
        // 3. 添加贴纸
        if (json.has("sticker_list")) {
            val stickers = json.getJSONArray("sticker_list")
            val rectF = RectF(0f, 0f, canvasW.toFloat(), canvasH.toFloat())
            val matrix = Matrix()
            // Maps background pixel space onto the view model's canvas, scaled uniformly and
            // centered. For example, a 2000x1000 background on a canvas reported as 1000x500 gives
            // a scale of 0.5, so a 50x50 sticker at 100,200 maps to 50,100 to 75,125.
            matrix.setRectToRect(
                rectF, RectF(
                    0f, 0f,
                    viewModel.canvasWidth().toFloat(),
                    viewModel.canvasHeight().toFloat()
                ), Matrix.ScaleToFit.CENTER
            )
            for (i in 0 until stickers.length()) {
                val sticker = stickers.getJSONObject(i)
                val imageUri = sticker.getString("image_uri")
                // A sticker whose image cannot be loaded throws here, stops the whole import and
                // shows the format error.
                val bitmap = parser.loadBitmap(imageUri)!!
                // The position must be "x,y" with integer parts. A missing comma or a non-integer
                // value throws and shows the format error.
                val position = sticker.getString("position")
                val coords = position.split(",")
                val x = coords[0].toInt()
                val y = coords[1].toInt()
                val stickerElement = StickerElement(BitmapElement(bitmap))
                val bounds = MatrixMath.mapRect(
                    matrix,
                    x,
                    y,
                    x + bitmap.width, y + bitmap.height
                )
                viewModel.addElement(ElementItem(stickerElement, bounds))
            }
        }
        // 最后，导出为我们的模板格式
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
        val fileName = simpleDateFormat.format(System.currentTimeMillis())
        val saved = File(externalCacheDir, "$fileName.template")
        viewModel.saveTemplate(this, saved)
        return Pair(numPhotoNeed, Uri.fromFile(saved))
    }

    /**
     * The caller owns and closes inputStream. Only polygon_layout and custom_layout report a photo
     * count equal to their shape_list length. Other layout types still get copied but report 0, so
     * onCreate shows the format error. Without collageInfo nothing is written and the URI stays
     * null.
     */
    private fun saveCollageTemplate(
        json: JSONObject,
        inputStream: InputStream
    ): Pair<Int, Uri?> {
        var numPhotoNeed = 0
        var templateUri: Uri? = null
        if (json.has("collageInfo")) {
            val collageInfo = json.getJSONObject("collageInfo")
            val layout = collageInfo.getJSONObject("layout")
            when (layout.getString("type")) {
                "polygon_layout",
                "custom_layout"
                -> {
                    val shapeList = layout.getJSONArray("shape_list")
                    numPhotoNeed = shapeList.length()
                }
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            val fileName = simpleDateFormat.format(System.currentTimeMillis())
            val saved = File(externalCacheDir, "$fileName.template")
            val fos = FileOutputStream(saved)
            // The stream was opened fresh in onCreate, so copyTo writes the whole template file.
            inputStream.copyTo(fos)
            fos.flush()
            fos.close()
            templateUri = Uri.fromFile(saved)
        }
        return Pair(numPhotoNeed, templateUri)
    }
}
