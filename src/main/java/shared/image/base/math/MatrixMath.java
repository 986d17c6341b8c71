/*
 * Static helpers that read the scale of an android Matrix and map rectangles through it.
 */
package shared.image.base.math;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class MatrixMath {
    private MatrixMath() {
    }

    /**
     * The length a unit x step has after the matrix, whatever its rotation.
     */
    public static float getScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // Example: scaling by 2 and rotating by 90 degrees gives a scale x of 0 and a skew y of 2,
        // so the result is 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public static RectF mapRect(Matrix matrix, int left, int top, int right, int bottom) {
        RectF rect = new RectF(left, top, right, bottom);
        matrix.mapRect(rect);
        return rect;
    }
}
