/*
 * Draws a solid colour swatch with a thin outline. The constructor prepares a 1 dp stroke paint,
 * and onSizeChanged keeps rect equal to the view's bounds. draw fills the canvas with
 * contentColor, then strokes rect on top. setColorBackground and setContentColor only store the
 * colour and never call invalidate, so the caller must trigger a redraw.
 */
package com.draveto.aiimg.edit.workspace.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.core.media.edit.workspace.color.entity.ColorBackgroundInfo;

public final class ColorBackgroundView extends View {
    public Rect rect;

    public int contentColor;

    public Paint borderPaint;

    public ColorBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(context.getResources().getColor(2131099864));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts 1 dp to pixels for the current display, for example 3 px at a density of 3.0.
        final float w = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(w);

        rect = new Rect();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rect spans the whole view; a stroke is centred on its edges, so half the border width
        // falls outside the bounds.
        rect.left = 0;
        rect.right = w;
        rect.top = 0;
        rect.bottom = h;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // drawColor covers the entire canvas, including anything super.draw painted, such as a
        // background drawable; only the border is drawn after it.
        canvas.drawColor(contentColor);
        canvas.drawRect(rect, borderPaint);
    }

    public void setColorBackground(ColorBackgroundInfo info) {
        contentColor = info.getColor();
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public void setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

}
