/*
 * createLayouts reads the shipped JSON or builds grids, then turns each object into a PathShape
 * through TemplateParser, dropping those it returns null for; the list is published only through
 * setLayouts.
 */
package app.core.media.edit.feature.layout.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.draw.shape.layout.PathShape
import app.editor.kit.collage.viewmodel.TemplateParser
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * The layouts offered for a photo count: those shipped in assets/layouts/<count>.json (an array of
 * layouts in the template format), else a grid and its transpose.
 */
class LayoutViewModel : ViewModel() {
    private val layouts = MutableLiveData<List<PathShape>>()

    fun layouts(): LiveData<List<PathShape>> = layouts

    fun setLayouts(list: List<PathShape>) {
        layouts.value = list
    }

    fun createLayouts(context: Context, count: Int): List<PathShape> {
        // A zero or negative count gives no layouts.
        if (count < 1) return emptyList()
        // A missing file and malformed JSON both end up null here, which falls back to the grids.
        val shipped = runCatching {
            context.assets.open("layouts/$count.json").use { JSONArray(String(it.readBytes())) }
        }.getOrNull()
        val list = shipped?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            ?: listOf(grid(count, false), grid(count, true)).distinctBy { it.toString() }
        return list.mapNotNull { TemplateParser.layout(it) }
    }

    companion object {
        /**
         * Rows of cells filling the unit square, the last row sharing its width among the cells
         * left over; transposed, the rows are columns.
         */
        fun grid(count: Int, transpose: Boolean): JSONObject {
            // For 5 photos, columns = ceil(√5) = 3 and rows = (5 + 2) / 3 = 2; row 0 holds 3 cells
            // a third wide and row 1 the other 2, each half wide.
            val columns = ceil(sqrt(count.toDouble())).toInt()
            val rows = (count + columns - 1) / columns
            val points = JSONArray()
            val shapes = JSONArray()
            for (i in 0 until count) {
                val row = i / columns
                // Only the last row can be short; inRow sets its cell width so that the row still
                // spans the full width.
                val inRow = if (row == rows - 1) count - columns * row else columns
                val column = i % columns
                val xs = floatArrayOf(column / inRow.toFloat(), (column + 1) / inRow.toFloat())
                val ys = floatArrayOf(row / rows.toFloat(), (row + 1) / rows.toFloat())
                // Each cell adds the corners (x0,y0), (x1,y0), (x1,y1), (x0,y1), written as "y,x"
                // when transposed, and its shape lists their indices, so the second cell uses
                // 4,5,6,7.
                val first = points.length()
                for ((x, y) in listOf(xs[0] to ys[0], xs[1] to ys[0], xs[1] to ys[1], xs[0] to ys[1])) {
                    points.put(if (transpose) "$y,$x" else "$x,$y")
                }
                shapes.put("$first,${first + 1},${first + 2},${first + 3}")
            }
            return JSONObject().put("type", "polygon_layout").put("point_list", points).put("shape_list", shapes)
        }
    }
}
