/*
 * Holds one collage document and rebuilds the EditInfo that the EditView shows. Photos, stickers,
 * background and layout are kept apart, and place merges them into info.items: photos into layout
 * cells, then stickers. Most mutators call place, but only some publish editInfo. Callers
 * therefore follow up with loadData, which fills missing bitmaps on IO, and finishLoading, which
 * copies the background bitmap and publishes. selectedLayer and squeezeState track the selected
 * item and the item editor panel.
 */
package app.core.module.collage.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.draw.shape.ShapeBase
import app.core.draw.shape.layout.PathShape
import app.core.module.collage.SqueezeState
import app.core.module.collage.image.ImageSizeReader
import app.editor.kit.collage.element.BitmapElement
import app.editor.kit.collage.item.ElementItem
import app.editor.kit.collage.layout.shape.info.ShapeLayoutInfo
import app.editor.kit.collage.sticker.element.StickerElement
import app.editor.kit.collage.viewmodel.TemplateParser
import base.lib.tools.edit.EditItem
import base.lib.tools.edit.info.EditInfo
import core.modules.editor.layer.model.AdjustingImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The edited document: photos placed in the cells of a layout, background, stickers, canvas size.
 * Changes that need pictures are followed by loadData (which loads them, telling its progress)
 * and finishLoading (which shows the result); the EditView shows getEditInfo().
 */
class EditViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * prepare copies these into photos, so a new list has no effect until prepare runs again.
     */
    private var images: List<ImageSizeReader> = emptyList()
    /**
     * Order matters: place puts photo i into layout cell i.
     */
    private val photos = ArrayList<AdjustingImage>()
    private val stickers = ArrayList<EditItem>()
    private var background: BitmapElement? = null
    /**
     * editInfo always publishes this same instance, mutated in place, so observers get one object
     * every time.
     */
    private val info = EditInfo()
    private val editInfo = MutableLiveData<EditInfo>()
    private val selectedLayer = MutableLiveData<EditItem?>()
    private val squeezeState = MutableLiveData<SqueezeState?>()

    /**
     * Only the model changes it, in prepare, selectLayout, setCustomLayout and applyTemplate.
     */
    var layout: PathShape? = null
        private set

    fun getEditInfo(): LiveData<EditInfo> = editInfo

    fun getSelectedLayer(): LiveData<EditItem?> = selectedLayer

    fun squeezeState(): LiveData<SqueezeState?> = squeezeState

    fun canvasWidth() = info.canvasWidth

    fun canvasHeight() = info.canvasHeight

    fun setImages(list: List<ImageSizeReader>) {
        images = list
    }

    /** Starts a document of the images: a square canvas, white, no stickers, no layout yet. */
    fun prepare() {
        // Photos, stickers and layout are reset before setCanvasSize. Its place call then finds no
        // layout and no stickers and leaves info.items empty. Nothing is published.
        photos.clear()
        images.forEach { photos.add(AdjustingImage(it.uri)) }
        stickers.clear()
        background = null
        layout = null
        info.backgroundColor = Color.WHITE
        info.backgroundBitmap = null
        setCanvasSize(BASE_SIZE, BASE_SIZE)
    }

    /**
     * Only changes the numbers and rebuilds the items at the new size. It publishes nothing, so
     * callers that need the view updated set editInfo afterwards.
     */
    fun setCanvasSize(width: Int, height: Int) {
        info.canvasWidth = width
        info.canvasHeight = height
        place()
    }

    /** Moves every photo into the layout's cells; the canvas takes the layout's aspect ratio. */
    fun selectLayout(layout: PathShape) {
        this.layout = layout
        // The width stays BASE_SIZE and the height follows the layout's aspect ratio: a layout 3
        // wide and 4 high gives 1080x1440.
        setCanvasSize(BASE_SIZE, (BASE_SIZE * layout.height / layout.width).roundToInt())
        editInfo.value = info
    }

    fun setCustomLayout(layout: ShapeLayoutInfo) {
        this.layout = layout
        // Unlike selectLayout, this keeps the canvas size and publishes nothing.
        place()
    }

    fun setBackground(element: BitmapElement) {
        // Only stores the element. Its bitmap reaches info.backgroundBitmap in finishLoading, once
        // loadData has loaded it.
        background = element
    }

    fun setBackgroundColor(color: Int) {
        // Dropping the element matters, because otherwise finishLoading would put its bitmap back
        // over the colour.
        background = null
        info.backgroundBitmap = null
        info.backgroundColor = color
        editInfo.value = info
    }

    /** Sets a background of the given size; the canvas takes that size. */
    fun applyBackground(element: BitmapElement, width: Int, height: Int) {
        setBackground(element)
        // Publishes nothing. The element still needs loadData and finishLoading before it shows.
        setCanvasSize(width, height)
    }

    fun clearElements() {
        // Only stickers are removed; photos stay.
        stickers.clear()
        place()
    }

    fun addElement(item: ElementItem) {
        val image = item.element.image
        // A sticker from an ImageSizeReader is rebuilt from its Uri and loaded later by loadData.
        // One holding a bitmap uses that bitmap directly. The RectF is copied, so the caller may
        // change its own afterwards.
        stickers.add(EditItem.free(image.source?.let { AdjustingImage(it.uri) } ?: AdjustingImage(image.bitmap), RectF(item.rect)))
        place()
    }

    /** Adds a sticker in the middle of the canvas, no larger than half of it. */
    fun addSticker(image: ImageSizeReader) {
        // The cap of 1 keeps small images at their own size. On a 1080x1080 canvas, a 1024x768
        // image gets min(540/1024, 540/768) ≈ 0.527, which gives about 540x405 centred at 540,540.
        val scale = min(1f, min(info.canvasWidth / 2f / image.width, info.canvasHeight / 2f / image.height))
        // w and h are half extents, so the rect reaches w and h each way from the centre.
        val w = image.width * scale / 2
        val h = image.height * scale / 2
        val cx = info.canvasWidth / 2f
        val cy = info.canvasHeight / 2f
        addElement(ElementItem(StickerElement(BitmapElement(image)), RectF(cx - w, cy - h, cx + w, cy + h)))
    }

    fun selectLayer(item: EditItem?) {
        // a photo whose filter was saved gets its origin again, so a new filter starts from the original photo
        if (item != null && item.isImageLayer && item.image.originBitmap == null) {
            item.image.originBitmap = item.image.loadBitmap(getApplication())
        }
        // The selection is kept in info for drawing and in selectedLayer for observers. A photo
        // also opens its editor, while a sticker or null leaves squeezeState as it is.
        info.setSelectedItem(item)
        selectedLayer.value = item
        if (item != null && item.isImageLayer) showItemEditor(item)
    }

    fun clearSelection() {
        // Unlike selectLayer(null), this also closes the editor panel and publishes info.
        info.setSelectedItem(null)
        selectedLayer.value = null
        squeezeState.value = null
        editInfo.value = info
    }

    /** The item editor closed: its unsaved previews are dropped and nothing stays selected. */
    fun closeItemEditor() {
        // Clears the preview on every item, not only the selected one.
        info.items.forEach { it.image.setPreviewBitmap(null) }
        clearSelection()
    }

    fun removeLayer(item: EditItem) {
        // Tries both lists, because an item is either a photo or a sticker. Removing a photo
        // shifts each later photo down one cell at the next place, and place clears the selection
        // if it pointed at the removed item.
        photos.remove(item.image)
        stickers.remove(item)
        place()
        editInfo.value = info
    }

    /** The item the editor works on: the selected one, else the first photo. */
    fun getCurrentItem(): EditItem? = info.selectedItem ?: info.items.firstOrNull()

    fun showItemEditor(item: EditItem?) {
        // an item whose editor is already asked for (selectLayer asks for a photo's) is not asked
        // for again, so one panel opens
        if (item != null && squeezeState.value?.item === item) return
        // A null item closes the panel by clearing squeezeState.
        squeezeState.value = item?.let { SqueezeState(it) }
    }

    /** Applies a template's layout, canvas size, background and stickers to the current photos. */
    fun applyTemplate(context: Context, uri: Uri) {
        // Returns and leaves the document unchanged when the stream cannot be opened, when there
        // is no collageInfo, or when the layout type is unknown.
        val parser = context.contentResolver.openInputStream(uri)?.let { TemplateParser(context, it) } ?: return
        val collage = parser.parse()?.optJSONObject("collageInfo") ?: return
        val layout = collage.optJSONObject("layout")?.let { TemplateParser.layout(it) } ?: return
        this.layout = layout
        info.backgroundBitmap = null
        // setBackgroundColor also drops the background element and publishes. Without this key the
        // previous colour stays.
        if (collage.has("background_color")) setBackgroundColor(collage.getInt("background_color"))
        // An empty or missing name leaves no background. Otherwise the bitmap is decoded from the
        // template right now rather than in loadData.
        background = collage.optString("background").takeIf { it.isNotEmpty() }?.let { BitmapElement(parser.loadBitmap(it)) }
        stickers.clear()
        val list = collage.optJSONArray("sticker_list") ?: JSONArray()
        for (i in 0 until list.length()) {
            val sticker = list.getJSONObject(i)
            // The rect is "left,top,right,bottom" in canvas pixels, the form that saveTemplate
            // writes.
            val r = sticker.getString("rect").split(",").map { it.toFloat() }
            stickers.add(EditItem.free(AdjustingImage(parser.loadBitmap(sticker.getString("image_uri"))), RectF(r[0], r[1], r[2], r[3])))
        }
        // Missing sizes default to BASE_SIZE. This call also runs place, putting the photos into
        // the new layout, but it publishes nothing.
        setCanvasSize(collage.optInt("width", BASE_SIZE), collage.optInt("height", BASE_SIZE))
    }

    /** Writes the document as a template: a zip of the JSON and the pictures it names. */
    fun saveTemplate(context: Context, file: File) {
        // Insertion order is kept, so the zip holds the background before the stickers.
        val pictures = LinkedHashMap<String, Bitmap>()
        val collage = JSONObject()
            .put("layout", layout?.json)
            .put("width", info.canvasWidth)
            .put("height", info.canvasHeight)
            .put("background_color", info.backgroundColor)
        (background?.bitmap ?: info.backgroundBitmap)?.let {
            pictures["background.png"] = it
            collage.put("background", "background.png")
        }
        val list = JSONArray()
        stickers.forEachIndexed { i, item ->
            val bitmap = item.image.bitmap ?: return@forEachIndexed
            val rect = RectF(item.placement())
            // Maps the placement through the item's matrix, so moves and scales made in the view
            // are baked into the saved rect. A rotation is saved as its bounding box.
            item.matrix.mapRect(rect)
            pictures["sticker_$i.png"] = bitmap
            list.put(JSONObject().put("image_uri", "sticker_$i.png").put("rect", "${rect.left},${rect.top},${rect.right},${rect.bottom}"))
        }
        collage.put("sticker_list", list)
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            zip.putNextEntry(ZipEntry(TemplateParser.JSON_NAME))
            // The JSON goes first under JSON_NAME. TemplateParser finds it by its .json ending.
            zip.write(JSONObject().put("type", "template").put("collageInfo", collage).toString().toByteArray())
            pictures.forEach { (name, bitmap) ->
                zip.putNextEntry(ZipEntry(name))
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                zip.write(bytes.toByteArray())
            }
        }
    }

    /** Loads every picture not loaded yet, telling progress from 0 to 100. */
    suspend fun loadData(context: Context, progress: (Int) -> Unit) {
        // Only images without a bitmap are loaded, so a second call resumes after a partial load.
        val pending = (photos + stickers.map { it.image }).filter { it.bitmap == null }
        pending.forEachIndexed { i, image ->
            withContext(Dispatchers.IO) { image.loadBitmap(context) }?.let {
                image.originBitmap = it
                image.bitmap = it
                image.setDisplayBitmap(it)
            }
            // Dividing by size + 1 keeps the photos and stickers below 100 until the background is
            // done: 3 pending images give 25, 50 and 75, then 100 below.
            progress((i + 1) * 100 / (pending.size + 1))
        }
        background?.let { withContext(Dispatchers.IO) { it.load(context) } }
        progress(100)
    }

    /** Shows the document as loaded. */
    fun finishLoading() {
        // A background that failed to load leaves the previous canvas bitmap in place.
        background?.bitmap?.let { info.backgroundBitmap = it }
        editInfo.value = info
    }

    /** The collage rendered at canvas size, as a PNG in the cache. */
    fun resultUri(): Uri {
        // The timestamp in the name keeps later results from overwriting earlier ones, and
        // rendering runs on the calling thread.
        val file = File(getApplication<Application>().cacheDir, "collage_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { info.render().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Rebuilds the items: photo i in cell i of the layout (no cell, no photo), stickers above. */
    private fun place() {
        info.items.clear()
        // A local copy lets the nullable var smart-cast.
        val layout = layout
        if (layout != null) {
            photos.forEachIndexed { i, image ->
                val cell = runCatching { layout.getShape(i) }.getOrNull() ?: return@forEachIndexed
                info.items.add(EditItem.photo(image, ShapeBase.buildShapeWithDefaults(cell, info.canvasWidth.toFloat(), info.canvasHeight.toFloat(), 0f, 0f, true, false, 0, null).path))
            }
        }
        info.items.addAll(stickers)
        // This also runs when nothing was selected, because null is never in items.
        // selectLayer(null) then just republishes a null selection.
        if (info.selectedItem !in info.items) selectLayer(null)
    }

    companion object {
        /**
         * The canvas width for every layout, and both sides of the default square canvas.
         */
        const val BASE_SIZE = 1080
    }
}
