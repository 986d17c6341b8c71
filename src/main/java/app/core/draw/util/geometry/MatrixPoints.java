/*
 * mapPoint copies the point into an array, maps it and returns a new PointF, leaving the argument
 * unchanged.
 */
package app.core.draw.util.geometry;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class MatrixPoints {
    private MatrixPoints() {
    }

    public static PointF mapPoint(Matrix matrix, PointF point) {
        float[] p = {point.x, point.y};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }
}
