/*
 * A plain mutable holder with no checks: setters store whatever they are given, and the view width
 * and height stay zero until set.
 */
package shared.image.app.cut.core;

import android.graphics.Paint;

/**
 * State shared by the cut view and its brush box: mode, brush size on screen, view size.
 */
public final class CutContext {
    /**
     * One paint for drawing bitmaps, with anti-aliasing and bitmap filtering on. Every caller
     * shares this same instance.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private CutMode mode = CutMode.CUT;
    /**
     * Brush diameter in view pixels, 40 until changed. ManipulateBox copies it as the size of its
     * circle.
     */
    private float actionSize = 40f;
    private int viewWidth;
    private int viewHeight;

    public Paint getBitmapPaint() {
        return bitmapPaint;
    }

    public CutMode getMode() {
        return mode;
    }

    public void setMode(CutMode mode) {
        this.mode = mode;
    }

    public float getActionSize() {
        return actionSize;
    }

    public void setActionSize(float actionSize) {
        this.actionSize = actionSize;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }
}
