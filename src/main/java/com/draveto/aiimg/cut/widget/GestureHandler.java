/*
 * Turns gestures reported by GestureHelper into changes on a CutView. A one-finger drag pans the
 * image, moves the manipulate box, or draws with it, depending on what onDown's hit test chose; a
 * pinch scales imageMatrix, a two-finger turn rotates it, and a double tap refits the image.
 * Within one touch, onDown picks touchMode and empties the redo stack, onScroll builds
 * currentTrack from the box's action point, and onUp commits that track to undoStack. The only
 * state kept here is the last applied rotation angle.
 */
package com.draveto.aiimg.cut.widget;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.Pair;
import shared.image.app.cut.core.CutTrack;
import shared.image.app.cut.core.ManipulateBox;
import shared.image.app.cut.core.TouchMode;
import base.lib.tools.gesture.detector.GestureHelper;
import base.lib.tools.gesture.detector.RotationDetector;
import shared.image.base.math.MatrixMath;

public final class GestureHandler implements GestureHelper.GestureListener {
    /**
     * Detector angle already applied in the current rotation; onRotationEnd zeroes it, so the next
     * gesture's first delta is its full angle.
     */
    public float lastRotation;
    public final CutView cutView;

    @Override
    public void onRotationStart(RotationDetector rotationDetector) {
        GestureHelper.GestureListener.DefaultImpls.onRotationStart(this, rotationDetector);
    }

    @Override
    public void onRotationEnd(RotationDetector rotationDetector) {
        GestureHelper.GestureListener.DefaultImpls.onRotationEnd(this, rotationDetector);
        this.lastRotation = 0.0F;
    }

    @Override
    public void onRotate(RotationDetector rotationDetector) {
        GestureHelper.GestureListener.DefaultImpls.onRotate(this, rotationDetector);
        float delta = rotationDetector.getAngle() - this.lastRotation;
        // Changes of 0.01 or less are not applied, and lastRotation stays put, so small steps add
        // up until they cross the limit.
        if (Math.abs(delta) > 0.01D) {
            this.cutView.imageMatrix.postRotate(-delta, rotationDetector.getFocusX(), rotationDetector.getFocusY());
            this.lastRotation = rotationDetector.getAngle();
        }

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return GestureHelper.GestureListener.DefaultImpls.onSingleTapUp(this, event);
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY, int pointCount) {


        switch (this.cutView.touchMode) {
        case MOVE_ICON: {
            ManipulateBox box = this.cutView.manipulateBox;
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them gives the finger's movement.
            float moveX = -distanceX;
            float moveY = -distanceY;
            Pair<Float, Float> position = box.move(moveX, moveY, this.cutView.cutContext);
            float boxX = position.getFirst();
            float boxY = position.getSecond();
            // Where the box could not follow the whole move, shift the image the other way
            if (boxX != moveX || boxY != moveY) {
                // If the finger moves 30 right but the box moves only 10, the image shifts by
                // -(30-10) = -20, that is 20 left.
                this.cutView.imageMatrix.postTranslate(-(moveX - boxX), -(moveY - boxY));
            }

            this.cutView.invalidate();
            return true;
        }
        case ACTION_ICON: {
            if (this.cutView.currentTrack == null) {
                // The first drag step starts the track. Dividing by the image scale keeps the
                // on-screen width equal to the action size: size 40 at scale 0.5 stores 80.
                CutTrack track = new CutTrack(this.cutView.cutContext.getMode(), this.cutView.cutContext.getActionSize() / MatrixMath.getScale(this.cutView.imageMatrix));
                // The starting point is recorded before the box moves.
                track.addPoint(this.cutView.mapToImagePoint(this.cutView.manipulateBox.getActionPoint()));
                this.cutView.currentTrack = track;
            }

            ManipulateBox box = this.cutView.manipulateBox;
            float moveX = -distanceX;
            float moveY = -distanceY;
            Pair<Float, Float> offset = box.move(moveX, moveY, this.cutView.cutContext);
            float offsetX = offset.getFirst();
            float offsetY = offset.getSecond();
            if (offsetX != moveX || offsetY != moveY) {
                this.cutView.imageMatrix.postTranslate(-(moveX - offsetX), -(moveY - offsetY));
            }

            CutTrack cutTrack = this.cutView.currentTrack;
            if (cutTrack != null) {
                // This point is taken after the box and image have moved, mapped through the
                // updated imageMatrix.
                cutTrack.addPoint(this.cutView.mapToImagePoint(this.cutView.manipulateBox.getActionPoint()));
            }

            this.cutView.invalidate();
            return true;
        }
        case NONE:
            this.cutView.imageMatrix.postTranslate(-distanceX, -distanceY);
            this.cutView.invalidate();
            return true;
        // Any other touch mode consumes the drag with no effect.
        default:
            return true;
        }

    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Flings are consumed and do nothing.
        return true;
    }

    @Override
    public void onUp(MotionEvent event) {
        GestureHelper.GestureListener.DefaultImpls.onUp(this, event);
        // A stroke is committed only if a drag in ACTION_ICON mode started one; any other touch
        // just clears the slot.
        if (this.cutView.currentTrack != null) {
            this.cutView.undoStack.push(this.cutView.currentTrack);
        }

        this.cutView.currentTrack = null;
        this.cutView.manipulateBox.setActive(false);
        this.cutView.invalidate();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // fitImageToView resets zoom, pan and rotation, and drops any stroke in progress.
        this.cutView.fitImageToView();
        this.cutView.invalidate();
        return true;
    }

    @Override
    public void onDown(MotionEvent event) {
        GestureHelper.GestureListener.DefaultImpls.onDown(this, event);
        // Every new touch, even a plain pan, empties the redo history.
        this.cutView.redoStack.clear();
        // The hit test fixes the mode for the whole drag until the next onDown.
        this.cutView.touchMode = this.cutView.manipulateBox.hitTest(event, this.cutView.cutContext);
        if (this.cutView.touchMode == TouchMode.ACTION_ICON) {
            this.cutView.manipulateBox.setActive(true);
        }

        this.cutView.invalidate();
    }

    @Override
    public void onLongPress(MotionEvent event) {
        GestureHelper.GestureListener.DefaultImpls.onLongPress(this, event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Matrix matrix = this.cutView.imageMatrix;
        float scaleX = scaleGestureDetector.getScaleFactor();
        float scaleY = scaleGestureDetector.getScaleFactor();
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        matrix.postScale(scaleX, scaleY, focusX, focusY);
        // A pinch discards the stroke in progress; clearCurrentTrack also triggers the redraw.
        this.cutView.clearCurrentTrack();
        return true;
    }

    public GestureHandler(CutView cutView) {
        this.cutView = cutView;
    }
}
