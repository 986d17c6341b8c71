/*
 * Static helpers that map points and rectangles through an android Matrix and find the opaque area
 * of a bitmap.
 */
package shared.image.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CutGeometry {
    private CutGeometry() {
    }

    /**
     * Returns a new point and leaves the input unchanged.
     */
    public static PointF mapPoint(Matrix matrix, PointF point) {
        float[] values = {point.x, point.y};
        matrix.mapPoints(values);
        return new PointF(values[0], values[1]);
    }

    /**
     * Maps the rectangle's corners and keeps their axis-aligned bounds, so a rotated matrix gives
     * a larger box.
     */
    public static RectF mapRectF(Matrix matrix, float left, float top, float right, float bottom) {
        RectF rect = new RectF(left, top, right, bottom);
        matrix.mapRect(rect);
        return rect;
    }

    public static Rect mapRect(Matrix matrix, float left, float top, float right, float bottom) {
        Rect rect = new Rect();
        // roundOut rounds outward, so the integer rect always covers the float one.
        mapRectF(matrix, left, top, right, bottom).roundOut(rect);
        return rect;
    }

    /**
     * Bounds of the pixels that are not fully transparent, or null when there is none.
     */
    public static Rect findOpaqueBounds(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reads every pixel into one array of width times height ints, in which row y starts at y
        // * width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Rect bounds = null;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The top byte of an ARGB int is alpha, and pixels with an alpha of zero are
                // skipped.
                if (pixels[y * width + x] >>> 24 == 0) {
                    continue;
                }
                if (bounds == null) {
                    // Each opaque pixel grows the bounds by a one-pixel rect, so right and bottom
                    // are exclusive. Example: a single opaque pixel at 3,4 gives 3,4,4,5.
                    bounds = new Rect(x, y, x + 1, y + 1);
                } else {
                    bounds.union(x, y, x + 1, y + 1);
                }
            }
        }
        return bounds;
    }
}
