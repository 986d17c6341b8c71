/*
 * Turns gestures from GestureHelper into calls on one active EditItem and redraws the EditView
 * after most of them. onDown picks that item. The selected item is tried first, and if it refuses,
 * the items are walked from last to first for a touchable one that accepts. Scroll, scale, rotate,
 * taps, long press and up then go to that item until the next down. onUp also schedules the view's
 * state check 200 ms later. When no item is active, these callbacks only redraw.
 */
package com.draveto.smartutils.editview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import base.lib.tools.edit.EditItem;
import base.lib.tools.gesture.detector.GestureHelper;
import base.lib.tools.gesture.detector.RotationDetector;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;

public final class GestureListener implements GestureHelper.GestureListener {
    /**
     * Set only in onDown; null means the touch hit no item.
     */
    private EditItem activeItem;
    private final EditView editView;

    GestureListener(EditView editView) {
        this.editView = editView;
    }

    @Override
    public void onRotationStart(RotationDetector rotationDetector) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onRotateBegin();
        }
        this.editView.invalidate();
    }

    @Override
    public void onRotationEnd(RotationDetector rotationDetector) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onRotateEnd();
        }
        this.editView.invalidate();
    }

    @Override
    public void onRotate(RotationDetector rotationDetector) {
        EditItem item = this.activeItem;
        if (item != null) {
            // The item gets the gesture focus point and the rotation change since the last
            // callback, plus the edit info and target context.
            item.rotate(rotationDetector.getFocusX(), rotationDetector.getFocusY(), rotationDetector.getRotationDelta(), EditView.getEditInfo(this.editView), EditView.getTargetContext(this.editView));
        }
        this.editView.invalidate();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onSingleTap(this.editView.getListener());
        }
        this.editView.invalidate();
        // Returning true consumes the tap whether or not an item was active.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY, int pointCount) {
        EditItem item = this.activeItem;
        if (item != null) {
            // The distances are negated before they reach the item, so a distanceX of -10 arrives
            // as +10.
            item.scroll(event1, event2, -distanceX, -distanceY, EditView.getEditInfo(this.editView), EditView.getTargetContext(this.editView), this.editView.getListener());
        }
        this.editView.invalidate();
        return true;
    }

    @Override
    public void onUp(MotionEvent event) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onUp();
        }
        this.editView.invalidate();
        // The pending check is removed before posting, so only one check runs, 200 ms after the
        // last finger-up.
        this.editView.removeCallbacks(this.editView.getRCheckState());
        this.editView.postDelayed(this.editView.getRCheckState(), 200L);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onDoubleTap();
        }
        this.editView.invalidate();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Fling is consumed but changes nothing and does not redraw.
        return true;
    }

    @Override
    public void onDown(MotionEvent event) {
        EditItem item = null;
        // Cleared first so that a touch that hits nothing leaves no item active.
        this.activeItem = null;
        EditItem selected = EditView.getEditInfo(this.editView).getSelectedItem();
        // The selected item is offered the touch first with the flag true, while the list walk
        // below passes false.
        if (selected == null || !selected.onDownSelected(event.getX(), event.getY(), true, EditView.getEditInfo(this.editView), EditView.getTargetContext(this.editView), this.editView.getListener())) {
            // Otherwise pick the first touchable item hit, walking the items in reverse order
            Iterator<EditItem> it = CollectionsKt.reversed(EditView.getEditInfo(this.editView).getItems()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                EditItem candidate = it.next();
                if (candidate.isTouchable() && candidate.onDownItem(event.getX(), event.getY(), false, EditView.getEditInfo(this.editView), EditView.getTargetContext(this.editView), this.editView.getListener())) {
                    item = candidate;
                    break;
                }
            }
            this.activeItem = item;
        } else {
            // The selected item accepted the touch, so it stays the target.
            this.activeItem = EditView.getEditInfo(this.editView).getSelectedItem();
        }
        this.editView.invalidate();
    }

    @Override
    public void onLongPress(MotionEvent event) {
        EditItem item = this.activeItem;
        if (item != null) {
            item.onLongPress();
        }
        this.editView.invalidate();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        EditItem item = this.activeItem;
        if (item != null) {
            // The item is scaled about the gesture focus by the detector's scale factor.
            item.scale(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), scaleGestureDetector.getScaleFactor(), EditView.getEditInfo(this.editView), EditView.getTargetContext(this.editView));
        }
        this.editView.invalidate();
        return true;
    }
}
