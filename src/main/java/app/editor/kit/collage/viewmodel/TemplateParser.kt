/*
 * Reads the whole template stream into memory once, and parse and loadBitmap then work from those
 * bytes. Input that starts with the zip signature is unpacked into a name-to-bytes map, and a
 * .json entry becomes the JSON. Any other input is the JSON itself. loadBitmap looks up zip
 * entries first and otherwise treats the name as a content Uri.
 */
package app.editor.kit.collage.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.core.draw.shape.layout.PathShape
import app.editor.kit.collage.layout.shape.info.ShapeLayoutInfo
import org.json.JSONObject
import shape.path.ShapeGroup
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Reads a template: a zip holding the template JSON (the entry named *.json) and the images it
 * names, or the JSON alone, whose image names are then uris.
 */
class TemplateParser(private val context: Context, input: InputStream) {
    private val files = HashMap<String, ByteArray>()
    private val json: ByteArray

    init {
        val bytes = input.use { it.readBytes() }
        // Every zip file starts with the two bytes "PK".
        json = if (bytes.size > 1 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            // A broken zip is not fatal: the entries read before the error stay in files.
            runCatching {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { files[it.name] = zip.readBytes() }
                }
            }
            // HashMap order is arbitrary, so any one of several .json entries may be picked. With
            // none, the empty bytes make parse return null.
            files.entries.firstOrNull { it.key.endsWith(".json") }?.value ?: ByteArray(0)
        } else bytes
    }

    /** The template's JSON, or null when it is none. */
    fun parse(): JSONObject? = runCatching { JSONObject(String(json)) }.getOrNull()

    fun loadBitmap(name: String): Bitmap? {
        // decodeByteArray gives null for bytes that are not an image.
        files[name]?.let { return BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A failure to open or decode the Uri yields null instead of an exception.
        return runCatching {
            context.contentResolver.openInputStream(Uri.parse(name))?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    }

    companion object {
        const val JSON_NAME = "template.json"

        /** The layout a template's collageInfo.layout describes, or null for another type. */
        @JvmStatic
        fun layout(json: JSONObject): PathShape? = when (json.optString("type")) {
            "polygon_layout" -> ShapeGroup(json).also { it.json = json }
            "custom_layout" -> ShapeLayoutInfo(json)
            else -> null
        }
    }
}
