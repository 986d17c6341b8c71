/*
 * Maps between the edit canvas and the view that shows it. One uniform scale is applied: the
 * smaller axis ratio in fit mode, the larger in fill mode. The result is centred by splitting the
 * leftover space evenly. The view size must be set before mapping, and EditItem uses these maps
 * for hit tests, gesture deltas and the selection paints defined here.
 */
package base.lib.tools.edit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.draveto.aiimg.R;

import base.lib.tools.edit.info.EditInfo;

/**
 * Where the document is drawn: the canvas fitted into the view (fit mode) or filling it
 * (fill mode), centred either way.
 */
public final class TargetContext {
    private int viewWidth;
    private int viewHeight;
    private boolean fill;
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The selected item's remove control, a plain dot. */
    public final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float controlRadius;

    public TargetContext(Context context) {
        selectionPaint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke width is turned into pixels with the display density, so the outline
        // looks the same on every screen.
        selectionPaint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
        selectionPaint.setColor(context.getResources().getColor(R.color.selected));
        controlPaint.setColor(context.getResources().getColor(R.color.primary_color));
        // The radius is 12 dp converted to pixels.
        controlRadius = 12f * context.getResources().getDisplayMetrics().density;
    }

    public void useFitMode() {
        fill = false;
    }

    public void useFillMode() {
        fill = true;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * Maps canvas coordinates to view coordinates.
     */
    public Matrix canvasToView(EditInfo info) {
        float scale = scale(info);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // For a 1080 by 1920 view and a 1000 by 1000 canvas, fit mode uses a scale of 1.08 and
        // offsets the canvas by (0, 420). Fill mode uses 1.92 and offsets it by (-420, 0), so the
        // edges fall outside the view.
        matrix.postTranslate((viewWidth - info.canvasWidth * scale) / 2f, (viewHeight - info.canvasHeight * scale) / 2f);
        return matrix;
    }

    public float[] toCanvas(EditInfo info, float x, float y) {
        Matrix inverse = new Matrix();
        // Inverting the forward map keeps the view-to-canvas mapping exactly in step with
        // canvasToView.
        canvasToView(info).invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * View pixels per canvas unit.
     */
    public float scale(EditInfo info) {
        float scaleX = viewWidth / (float) info.canvasWidth;
        float scaleY = viewHeight / (float) info.canvasHeight;
        // max makes the canvas cover the whole view, and min makes the whole canvas fit inside it.
        return fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
    }
}
