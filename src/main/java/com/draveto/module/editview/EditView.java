package com.draveto.module.editview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.lib.editor.core.EditGestureListener;
import app.lib.editor.core.EditItem;
import app.lib.editor.core.Styleable;
import app.lib.editor.core.TargetContext;
import app.lib.editor.core.action.EditAction;
import app.lib.editor.core.info.EditInfo;
import app.lib.editor.core.state.EditState;
import app.lib.editor.gesture.detector.EditGestureDetector;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Editing surface. Touches feed an EditGestureDetector with scale and rotate enabled, and drawing
 * is delegated to editInfo using the current edit state.
 */
public final class EditView extends View implements View.OnTouchListener {

    public static final Companion Companion = new Companion(null);
    public final EditState editState = new EditState();
    public EditInfo editInfo;
    public EditGestureDetector gestureDetector;
    public Runnable checkStateRunnable;
    public TargetContext targetContext;
    public EditGestureListener gestureListener = new EditGestureListener(this);
    public Listener listener;

    public static final EditInfo accessEditInfo(EditView view) {
        return view.editInfo;
    }

    public static final TargetContext accessTargetContext(EditView view) {
        return view.targetContext;
    }

    /**
     * Notifies only when the state is non-empty and a listener is set; an empty state sends
     * nothing.
     */
    public static final void checkState(EditView editView) {
        if (!editView.editState.isEmpty()) {
            Listener stateListener = editView.getListener();
            if (stateListener != null) {
                stateListener.onStateChanged(editView.editState);
            }
        }
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor sets this runnable before initialize(), so any added constructor must
        // do the same.
        this.checkStateRunnable = () -> checkState(this);
        initialize(attrs, 0);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.checkStateRunnable = () -> checkState(this);
        initialize(attrs, defStyleAttr);
    }

    public final void initialize(AttributeSet attrs, int defStyleAttr) {
        Context context = getContext();
        // gestureListener is a field initializer, so it already exists when the constructor body
        // calls this.
        EditGestureDetector detector = new EditGestureDetector(context, gestureListener);
        this.gestureDetector = detector;
        detector.enableScale();
        this.gestureDetector.enableRotate();
        setOnTouchListener(this);
        Context context2 = getContext();
        this.targetContext = new TargetContext(context2);
        this.editInfo = new EditInfo();
        // The two-argument constructor passes defStyleAttr 0, so no theme default style applies
        // there.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.EDIT_VIEW, defStyleAttr, 0);
        // Applies the mode attribute only when it is set
        if (typedArray.hasValue(Styleable.EDIT_VIEW_MODE)) {
            // Only values 0 and 1 are acted on. Other values, or an unset attribute, leave
            // targetContext's own mode untouched.
            switch (typedArray.getInt(Styleable.EDIT_VIEW_MODE, 0)) {
                case 0:
                    this.targetContext.applyDefaultMode();
                    break;
                case 1:
                    this.targetContext.applyAlternateMode();
                    break;
            }
        }
        // The typed array must not be read after recycle().
        typedArray.recycle();
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final Runnable getRCheckState() {
        return this.checkStateRunnable;
    }

    public final void setRCheckState(Runnable runnable) {
        this.checkStateRunnable = runnable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.editInfo.draw(canvas, this.targetContext, this.editState.getCurrent());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // targetContext gets the view size in pixels on every resize, before the next draw uses
        // it.
        this.targetContext.setViewWidth(w);
        this.targetContext.setViewHeight(h);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The gesture detector has first claim on each event. View's default touch handling runs
        // only when the detector does not consume it.
        return this.gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /**
     * Swapping editInfo redraws immediately; editState is not reset here.
     */
    public final void setEditInfo(EditInfo info) {
        this.editInfo = info;
        invalidate();
    }

    public interface Listener {
        void onSelected(EditItem item);

        void onDeselected(EditItem item);

        void onStateChanged(EditState state);

        void onStart(EditAction action);

        void onMove(EditAction action);

        void onEnd(EditAction action);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
