/*
 * Parses a custom layout's JSON into polygons and serves them as the cells of a PathShape. Points
 * are fractions, so a Polygon scales to whatever size it is built at. buildPath draws every cell
 * at the normalized size, while EditViewModel builds each cell at canvas size through getShape.
 */
package app.editor.kit.collage.layout.shape.info

import android.graphics.Path
import android.graphics.PointF
import app.core.draw.shape.ShapeBase
import app.core.draw.shape.layout.PathShape
import org.json.JSONObject

/**
 * A custom layout: shape_list of custom shapes, each a point_list of "x,y" fractions of the
 * layout's width and height, in a normalizedWidth x normalizedHeight area.
 */
class ShapeLayoutInfo(json: JSONObject) : PathShape() {
    private val shapes = ArrayList<Polygon>()

    init {
        // The passed JSON is tagged custom_layout and kept, so saveTemplate writes it back and
        // TemplateParser.layout recognises it again.
        this.json = json.put("type", "custom_layout")
        shapeWidth = json.optDouble("normalizedWidth", 1.0).toFloat()
        shapeHeight = json.optDouble("normalizedHeight", 1.0).toFloat()
        val list = json.getJSONArray("shape_list")
        for (i in 0 until list.length()) {
            val points = list.getJSONObject(i).getJSONArray("point_list")
            shapes.add(Polygon((0 until points.length()).map {
                // Each entry is "x,y". The point "0.5,1" built at 1080x1440 lands at 540,1440.
                val p = points.getString(it).split(",")
                PointF(p[0].toFloat(), p[1].toFloat())
            }))
        }
    }

    override fun buildPath(): Path = Path().apply {
        shapes.forEach { addPath(it.buildShape(shapeWidth, shapeHeight, 0f, 0f, false, false).path) }
    }

    /**
     * Throws IndexOutOfBoundsException past the last cell, and EditViewModel.place catches that
     * and leaves the photo out.
     */
    override fun getShape(index: Int): ShapeBase = shapes[index]

    override fun reset() {}

    private class Polygon(val points: List<PointF>) : ShapeBase() {
        override fun buildShape(width: Float, height: Float, offset: Float, cornerRadius: Float, applyGroupOffset: Boolean, withAnchors: Boolean): ShapeResult {
            val path = Path()
            points.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x * width, p.y * height) else path.lineTo(p.x * width, p.y * height)
            }
            path.close()
            return ShapeResult(path, emptyList())
        }
    }
}
