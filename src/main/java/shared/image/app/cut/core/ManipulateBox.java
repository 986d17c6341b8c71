/*
 * Draws and hit-tests the brush circle and its handle, and moves the circle within the view bounds
 * held in CutContext. fitToView must run once the view size is known. It sets the home point that
 * reset returns to and copies the brush size; until then the size is zero.
 */
package shared.image.app.cut.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import kotlin.Pair;

/**
 * The brush box: a circle the size of the brush around the action point, where strokes are drawn,
 * and a handle below it that the finger drags so it does not hide the brush. Dragging the box
 * moves it; dragging the handle strokes.
 */
public final class ManipulateBox {
    private final PointF actionPoint = new PointF();
    private final PointF home = new PointF();
    private final float handleRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float size;
    private boolean visible = true;
    private boolean active;

    public ManipulateBox(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The handle radius is 16 dp, converted to pixels.
        handleRadius = 16 * density;
        paint.setStrokeWidth(2 * density);
    }

    public PointF getActionPoint() {
        return actionPoint;
    }

    /**
     * The handle's centre sits below the circle: the circle's bottom edge plus two handle radii.
     * Example: action y 100, size 40 and radius 16 give 100 + 20 + 32 = 152.
     */
    private float handleY() {
        return actionPoint.y + size / 2 + handleRadius * 2;
    }

    public TouchMode hitTest(MotionEvent event, CutContext context) {
        if (!visible) {
            return TouchMode.NONE;
        }
        // The handle is tested first and gets 1.5 times its radius as touch slop, so a touch that
        // lands in both areas strokes rather than moves.
        if (Math.hypot(event.getX() - actionPoint.x, event.getY() - handleY()) <= handleRadius * 1.5) {
            return TouchMode.ACTION_ICON;
        }
        // The circle's hit radius never drops below the handle radius, so a tiny brush can still
        // be grabbed.
        if (Math.hypot(event.getX() - actionPoint.x, event.getY() - actionPoint.y) <= Math.max(size / 2, handleRadius)) {
            return TouchMode.MOVE_ICON;
        }
        return TouchMode.NONE;
    }

    /**
     * Moves the action point by (dx, dy), kept inside the view; returns the part of the move made.
     */
    public Pair<Float, Float> move(float dx, float dy, CutContext context) {
        // Because the point is clamped to between zero and the view size, the returned move can be
        // smaller than the one asked for. Example: x 990 in a 1000-wide view moved by 30 stops at
        // 1000 and returns 10.
        float x = Math.max(0, Math.min(context.getViewWidth(), actionPoint.x + dx));
        float y = Math.max(0, Math.min(context.getViewHeight(), actionPoint.y + dy));
        Pair<Float, Float> moved = new Pair<>(x - actionPoint.x, y - actionPoint.y);
        actionPoint.set(x, y);
        return moved;
    }

    public void fitToView(CutContext context) {
        home.set(context.getViewWidth() / 2f, context.getViewHeight() / 2f);
        reset();
        updateSize(context);
    }

    public void reset() {
        actionPoint.set(home);
    }

    /**
     * Call this after the action size changes. draw and hitTest use the copied value, not the
     * context.
     */
    public void updateSize(CutContext context) {
        size = context.getActionSize();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void draw(Canvas canvas, CutContext context) {
        if (!visible) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(actionPoint.x, actionPoint.y, size / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // The handle turns red while the box is active.
        paint.setColor(active ? Color.RED : Color.WHITE);
        canvas.drawCircle(actionPoint.x, handleY(), handleRadius, paint);
    }
}
