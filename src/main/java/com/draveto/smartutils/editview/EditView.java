package com.draveto.smartutils.editview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import base.lib.tools.Styleable;
import base.lib.tools.edit.EditItem;
import base.lib.tools.edit.TargetContext;
import base.lib.tools.edit.info.EditInfo;
import base.lib.tools.edit.layer.LayerInfo;
import base.lib.tools.edit.state.TransformState;
import base.lib.tools.gesture.detector.GestureHelper;

/**
 * Draws an EditInfo's items and routes touches to them. init builds a GestureHelper with scale and
 * rotate enabled that feeds a GestureListener. It also creates the TargetContext and EditInfo and
 * applies the mode attribute. onSizeChanged keeps the TargetContext at the view's size. Each
 * onDraw resets the shared TransformState and lets EditInfo fill it. CheckStateRunnable later
 * reports that state to the listener. The static accessors let GestureListener and
 * CheckStateRunnable reach the private fields.
 */
public final class EditView extends View implements View.OnTouchListener {
    /**
     * Shared by drawing and the state check; it holds only what the latest onDraw produced.
     */
    private final TransformState transformState = new TransformState();
    private EditListener listener;
    private GestureHelper gestureDetector;
    private EditInfo editInfo;
    private TargetContext targetContext;
    /**
     * Field initializers run before the constructor body, so this listener exists when init builds
     * the GestureHelper.
     */
    private GestureListener gestureListener = new GestureListener(this);
    /**
     * GestureListener posts whatever runnable is stored here, so setRCheckState changes what runs
     * after a gesture ends.
     */
    private Runnable rCheckState = new CheckStateRunnable(this);

    public interface EditListener {
        void onItemRemoved(EditItem item);

        void onItemSelected(EditItem item);

        void onLayerAdded(LayerInfo layer);

        void onLayerRemoved(LayerInfo layer);

        void onLayerUpdated(LayerInfo layer);

        void onTransformChanged(TransformState state);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public static TransformState getTransformState(EditView view) {
        return view.transformState;
    }

    public static EditInfo getEditInfo(EditView view) {
        return view.editInfo;
    }

    public static TargetContext getTargetContext(EditView view) {
        return view.targetContext;
    }

    private void init(AttributeSet attrs, int defStyle) {
        this.gestureDetector = new GestureHelper(getContext(), this.gestureListener);
        this.gestureDetector.enableScale();
        this.gestureDetector.enableRotate();
        setOnTouchListener(this);
        this.targetContext = new TargetContext(getContext());
        this.editInfo = new EditInfo();
        // No default style resource is passed, only the given defStyle attribute.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.EditView, defStyle, 0);
        int modeIndex = Styleable.EditView_mode;
        // Mode 0 selects the fit mode and 1 the fill mode. Any other value, or a missing
        // attribute, leaves targetContext as constructed.
        if (array.hasValue(modeIndex)) {
            int mode = array.getInt(modeIndex, 0);
            if (mode != 0) {
                if (mode == 1) {
                    this.targetContext.useFillMode();
                }
            } else {
                this.targetContext.useFitMode();
            }
        }
        // The TypedArray is recycled once the mode has been read.
        array.recycle();
    }

    public final EditListener getListener() {
        return this.listener;
    }

    public final void setListener(EditListener editListener) {
        this.listener = editListener;
    }

    public final Runnable getRCheckState() {
        return this.rCheckState;
    }

    public final void setRCheckState(Runnable runnable) {
        this.rCheckState = runnable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset first so that the state reflects only this frame's drawing.
        this.transformState.reset();
        this.editInfo.draw(canvas, this.targetContext, this.transformState);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // TargetContext needs the current view size for later drawing and hit tests.
        this.targetContext.setViewWidth(w);
        this.targetContext.setViewHeight(h);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // View.onTouchEvent runs only when the gesture helper does not consume the event.
        return this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Invalidates so that the new info is drawn on the next frame.
     */
    public final void setEditInfo(EditInfo info) {
        this.editInfo = info;
        invalidate();
    }
}
