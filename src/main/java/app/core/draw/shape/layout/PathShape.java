/*
 * getPath calls buildPath each time, rebuilding the path instead of caching it, and getShape gives
 * the shape for one photo slot by index. Width and height start as the unit square, and only
 * subclasses can change them.
 */
package app.core.draw.shape.layout;

import android.graphics.Path;

import org.json.JSONObject;

import app.core.draw.shape.ShapeBase;

/**
 * A collage layout: shapes in a width x height area (the unit square unless a layout says
 * otherwise), one per photo.
 */
public abstract class PathShape {
    protected float shapeWidth = 1f;
    protected float shapeHeight = 1f;
    /**
     * The JSON the layout was read from, written back into saved templates.
     */
    public JSONObject json;

    public abstract Path buildPath();

    public abstract ShapeBase getShape(int index);

    public abstract void reset();

    public Path getPath() {
        return buildPath();
    }

    public float getWidth() {
        return shapeWidth;
    }

    public float getHeight() {
        return shapeHeight;
    }
}
