/*
 * Finds shapes in a bitmap with the native "smartutils" library and exposes each shape as a list
 * of points. The constructor loads the library and opens a native context. findShapes runs
 * detection, copies the result into a direct buffer and parses it into Shape objects.
 * getShapeCount and getShapePoints return nothing useful until findShapes has run, and release
 * closes the context.
 */
package com.draveto.smartutils.collage;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class BitmapToLayout {
    private ByteBuffer infoBuffer;
    private Bitmap bitmap;
    private ArrayList<Shape> shapes;
    private long nativeContext;

    public static final class Shape {
        private ArrayList<PointF> points = new ArrayList<>();

        public final ArrayList<PointF> getPoints() {
            return this.points;
        }
    }

    public BitmapToLayout(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shapes = new ArrayList<>();
        System.loadLibrary("smartutils");
        this.nativeContext = nativeInitContext();
    }

    /**
     * Parsed shapes are appended to the list, so a second call adds to the earlier results.
     */
    public final void findShapes() {
        nativeFindShapes(this.nativeContext, this.bitmap);
        // The size is asked for after detection, so it matches this result. The buffer is direct
        // so that native code can write into it.
        this.infoBuffer = ByteBuffer.allocateDirect(nativeGetBufferSize(this.nativeContext));
        // Native byte order makes the floats written by native code read back with the correct
        // values.
        this.infoBuffer.order(ByteOrder.nativeOrder());
        nativeWriteInfoToBuffer(this.nativeContext, this.infoBuffer);
        // Buffer of floats: shape count, then for each shape its point count followed by x, y pairs
        int shapeCount = (int) this.infoBuffer.getFloat(0);
        // Offsets count floats, and each read multiplies by 4 to get bytes. For the floats [2, 1,
        // x, y, 2, x1, y1, x2, y2], shape 0 reads count 1 at float 1 and its point at floats 2 and
        // 3, ending at 4. Shape 1 reads count 2 at float 4 and its points at floats 5 to 8.
        int offset = 1;
        for (int shapeIndex = 0; shapeIndex < shapeCount; shapeIndex++) {
            Shape shape = new Shape();
            int pos = offset + 1;
            int pointCount = (int) this.infoBuffer.getFloat(offset * 4);
            for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
                int next = pos + 1;
                float x = this.infoBuffer.getFloat(pos * 4);
                shape.getPoints().add(new PointF(x, this.infoBuffer.getFloat(next * 4)));
                pos = next + 1;
            }
            this.shapes.add(shape);
            // The next shape's count starts right after the last y value.
            offset = pos;
        }
    }

    public final int getShapeCount() {
        return this.shapes.size();
    }

    /**
     * Returns a new list holding the same PointF objects. An index outside 0 to getShapeCount() -
     * 1 throws IndexOutOfBoundsException.
     */
    public final List<PointF> getShapePoints(int index) {
        ArrayList<PointF> points = new ArrayList<>();
        points.addAll(this.shapes.get(index).getPoints());
        return points;
    }

    public final void release() {
        nativeCloseContext(this.nativeContext);
    }

    public final native void nativeCloseContext(long context);

    public final native int nativeFindShapes(long context, Bitmap bitmap);

    public final native int nativeGetBufferSize(long context);

    public final native long nativeInitContext();

    public final native int nativeWriteInfoToBuffer(long context, ByteBuffer buffer);
}
