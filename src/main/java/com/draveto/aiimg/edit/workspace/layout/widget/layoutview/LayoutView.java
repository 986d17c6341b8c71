/*
 * Renders the outline of a collage layout shape on a white background. The stored PathShape
 * supplies a path in its own width-by-height coordinates. updatePath scales that path to the
 * view's current size and writes the result into the path field, which onDraw strokes. updatePath
 * runs on every size change and every setCollageLayout, so the field reflects the latest of both.
 * setSelected switches the stroke colour between two resource colours.
 */
package com.draveto.aiimg.edit.workspace.layout.widget.layoutview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.draw.shape.layout.PathShape;

public final class LayoutView extends View {
    public PathShape collageLayout;
    public Paint paint;

    public int width;
    public int height;

    public Path path;

    public LayoutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);

        // Placeholder size until onSizeChanged reports the real dimensions.
        width = 1;
        height = 1;
        path = new Path();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        updatePath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        canvas.drawPath(path, paint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        int resId;
        if (isSelected()) {
            resId = 2131099863;
        } else {
            resId = 2131099864;
        }
        paint.setColor(getContext().getResources().getColor(resId));
    }

    public void setCollageLayout(PathShape collageLayout) {
        this.collageLayout = collageLayout;

        updatePath();
        invalidate();
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    // Fits the layout's path into the view, inset by half the stroke width
    public void updatePath() {
        Path path = new Path();
        // With no layout set, an empty path and a 1x1 source box are used, so the field ends up
        // empty as well.
        float layoutWidth = 1f, layoutHeight = 1f;
        if (collageLayout != null) {
            path = collageLayout.getPath();
            layoutWidth = collageLayout.getWidth();
            layoutHeight = collageLayout.getHeight();
        }
        float strokeWidth = paint.getStrokeWidth();

        // A stroke is centred on the path, so half its width is inset on each side. With the 10 px
        // stroke that is 5 px, and a 200x100 view maps into the box (5,5)-(195,95).
        float paddingX = strokeWidth / 2;
        float paddingY = paddingX;

        Matrix matrix = new Matrix();
        matrix.reset();
        // CENTER keeps the aspect ratio. A 100x100 layout in that 190x90 box scales by 0.9 to
        // 90x90 and is centred horizontally, giving x from 55 to 145.
        matrix.setRectToRect(
                new RectF(0f, 0f, layoutWidth, layoutHeight),
                new RectF(paddingX, paddingY, width - paddingX, height - paddingY),
                Matrix.ScaleToFit.CENTER
        );
        // The result goes into the field, not the local variable, so the shape's own path is left
        // untransformed.
        path.transform(matrix, this.path);
    }
}
