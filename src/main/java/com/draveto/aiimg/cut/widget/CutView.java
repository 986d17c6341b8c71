/*
 * Lets the user mark which part of a bitmap to keep, then writes that region out as a PNG. The
 * view shows the source image under a translucent layer that holds an optional mask bitmap and the
 * recorded brush strokes. Strokes are stored in source-image pixels as CutTrack objects: committed
 * ones sit on undoStack and the one being drawn in currentTrack. Every frame redraws all of them
 * into a view-sized cache bitmap through imageMatrix. GestureHandler receives touches via
 * GestureHelper and edits imageMatrix, the manipulate box and the tracks through the public
 * fields. setSourceBitmap must run before setMaskBitmap or saveToFile, since those read the source
 * size, and onSizeChanged must run before drawing or saving, since it creates cacheBitmap and
 * cacheCanvas.
 */
package com.draveto.aiimg.cut.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import shared.image.app.cut.core.CutContext;
import shared.image.app.cut.core.CutMode;
import shared.image.app.cut.core.CutTrack;
import shared.image.app.cut.core.ManipulateBox;
import shared.image.app.cut.core.TouchMode;
import shared.image.app.util.CutGeometry;
import base.lib.tools.gesture.detector.GestureHelper;
import shared.image.base.math.MatrixMath;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Stack;

public final class CutView extends View implements View.OnTouchListener {
    /**
     * Committed strokes, drawn bottom to top. undo moves the top one to redoStack and redo moves
     * it back; GestureHandler.onDown empties redoStack on every new touch.
     */
    public final Stack<CutTrack> undoStack = new Stack();
    public final Stack<CutTrack> redoStack = new Stack();
    public CutContext cutContext;
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    /**
     * View-sized ARGB layer into which drawContent repaints the mask and every stroke on each
     * frame; it is recreated in onSizeChanged.
     */
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    public Paint drawPaint;
    public TextPaint cachePaint;
    public ManipulateBox manipulateBox;
    public CutTrack currentTrack;
    /**
     * Maps source-image pixels to view pixels; panning, pinching, rotating and fitImageToView all
     * change it in place.
     */
    public Matrix imageMatrix;
    /**
     * Maps mask-bitmap pixels to source-image pixels; it is set by setMaskBitmap.
     */
    public Matrix maskMatrix;
    public TouchMode touchMode;
    public GestureHelper gestureDetector;
    public GestureHandler gestureListener;
    /**
     * Scratch matrix that drawContent fills with maskMatrix followed by the drawing matrix.
     */
    public Matrix tempMatrix;
    public Path path;
    /**
     * Holds the previous mapped sample while drawTrack builds path.
     */
    public PointF lastPoint;

    public CutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageMatrix = new Matrix();
        this.maskMatrix = new Matrix();
        this.touchMode = TouchMode.NONE;
        this.gestureListener = new GestureHandler(this);
        this.tempMatrix = new Matrix();
        this.path = new Path();
        this.lastPoint = new PointF();
        // gestureListener must already exist here, because initPaints hands it to the
        // GestureHelper.
        this.initPaints(attrs, defStyleAttr);
    }

    public CutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setCutMode(CutMode mode) {
        this.cutContext.setMode(mode);
        this.invalidate();
    }

    public final void initPaints(AttributeSet attrs, int defStyleAttr) {
        this.cutContext = new CutContext();
        // Stroke paint shared by all tracks; drawTrack sets its width and transfer mode before
        // each track.
        this.drawPaint = (new TextPaint() {
            {
                this.setAntiAlias(true);
                this.setStyle(Style.STROKE);
                this.setStrokeJoin(Join.ROUND);
                this.setStrokeCap(Cap.ROUND);
                this.setColor(Color.RED);
            }
        });
        // Composites the cache layer over the image at alpha 100 of 255; setPreview switches it to
        // full-alpha masking.
        this.cachePaint = (new TextPaint() {
            {
                this.setAntiAlias(true);
                this.setFilterBitmap(true);
                this.setAlpha(100);
                this.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
        });
        this.manipulateBox = new ManipulateBox(this.getContext());
        this.gestureDetector = new GestureHelper(this.getContext(), this.gestureListener);
        this.setOnTouchListener(this);
    }

    public final void clearCurrentTrack() {
        this.currentTrack = null;
        this.invalidate();
    }

    public final void undo() {
        // On an empty stack undo and redo do nothing and do not redraw.
        if (!this.undoStack.empty()) {
            this.redoStack.push(this.undoStack.pop());
            this.invalidate();
        }

    }

    public final void redo() {
        if (!this.redoStack.empty()) {
            this.undoStack.push(this.redoStack.pop());
            this.invalidate();
        }

    }

    public final void drawTrack(Canvas canvas, CutTrack track, Matrix matrix) {
        this.path.reset();
        // With one sample the path holds only a moveTo. Because each segment ends at a midpoint,
        // samples (0,0),(10,0),(20,0) give a path that ends at (15,0).
        int count = track.getPoints().size();

        for (int i = 0; i < count; ++i) {
            PointF point = track.getPoints().get(i);
            PointF mappedPoint = CutGeometry.mapPoint(matrix, point);
            if (i == 0) {
                this.path.moveTo(mappedPoint.x, mappedPoint.y);
            } else {
                // Smooth the stroke by curving through the midpoints between samples
                this.path.quadTo(this.lastPoint.x, this.lastPoint.y, (mappedPoint.x + this.lastPoint.x) / 2f, (mappedPoint.y + this.lastPoint.y) / 2f);
            }

            this.lastPoint = mappedPoint;
        }

        // Track widths are kept in image pixels and scaled to the target, so width 20 at matrix
        // scale 0.5 strokes 10 pixels wide.
        this.drawPaint.setStrokeWidth(track.getStrokeWidth() * MatrixMath.getScale(matrix));
        switch (track.getMode()) {
            case CUT:
                this.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case ERASE:
                // CLEAR wipes the cache layer under the stroke, which removes earlier strokes and
                // mask pixels there.
                this.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        canvas.drawPath(this.path, this.drawPaint);
    }

    /**
     * Used both for the on-screen cache and, in saveToFile, for an off-screen render. It clears
     * the whole target, draws the mask, then the committed strokes and the current one, all mapped
     * through matrix.
     */
    public final void drawContent(Canvas canvas, Matrix matrix) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Bitmap mask = this.maskBitmap;
        if (mask != null) {
            this.tempMatrix.set(this.maskMatrix);
            // postConcat applies matrix after maskMatrix, so mask pixels go first to image pixels
            // and then to target pixels.
            this.tempMatrix.postConcat(matrix);
            canvas.drawBitmap(mask, this.tempMatrix, this.cutContext.getBitmapPaint());
        }

        canvas.save();
        // Strokes are clipped to the source image's area as mapped onto the target.
        canvas.clipRect(CutGeometry.mapRect(matrix, 0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()));

        for (CutTrack track : this.undoStack) {
            this.drawTrack(canvas, track, matrix);
        }

        if (this.currentTrack != null) {
            this.drawTrack(canvas, this.currentTrack, matrix);
        }

        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.sourceBitmap != null) {
            // Drawing order matters: the source image first, then the freshly redrawn cache
            // composited with cachePaint, then the box on top. In preview the DST_IN cache paint
            // cuts the source already drawn here.
            canvas.drawBitmap(this.sourceBitmap, this.imageMatrix, this.cutContext.getBitmapPaint());
            this.drawContent(this.cacheCanvas, this.imageMatrix);
            canvas.drawBitmap(this.cacheBitmap, 0.0F, 0.0F, this.cachePaint);
            this.manipulateBox.draw(canvas, this.cutContext);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old cache is dropped on resize; nothing is lost, because onDraw repaints it every
        // frame.
        this.cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.cacheCanvas = new Canvas(this.cacheBitmap);
        // Refits the image, which resets zoom, pan and rotation for the new size.
        this.fitImageToView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events the gesture helper does not consume fall back to View's default handling.
        return this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // In preview the cache layer masks the source image instead of being drawn over it
    public final void setPreview(boolean preview) {
        if (preview) {
            // At full alpha with DST_IN, the source keeps only the pixels where the cache layer
            // has coverage.
            this.cachePaint.setAlpha(255);
            this.cachePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        } else {
            this.cachePaint.setAlpha(100);
            this.cachePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }

        // The box is hidden in preview and shown again when preview ends.
        this.manipulateBox.setVisible(!preview);
        this.invalidate();
    }

    public final void setMaskBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        this.maskMatrix.reset();
        // The mask is stretched to the source size on each axis separately, so a 512x512 mask on a
        // 2048x1024 source gives scaleX 4 and scaleY 2.
        float scaleX = (float) this.sourceBitmap.getWidth() / (float) bitmap.getWidth();
        float scaleY = (float) this.sourceBitmap.getHeight() / (float) bitmap.getHeight();
        this.maskMatrix.postScale(scaleX, scaleY);
        this.invalidate();
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.fitImageToView();
        this.invalidate();
    }

    // Shrinks an image larger than the view to fit inside it and centers it
    public final void fitImageToView() {
        if (this.sourceBitmap == null) {
            return;
        }

        float scale;
        float dx;
        if (this.sourceBitmap.getWidth() <= this.getWidth()) {
            if (this.sourceBitmap.getHeight() <= this.getHeight()) {
                // An image that fits is shown at 1:1. For example, 800x600 in a 1080x1920 view
                // gets dx 140 and dy 660.
                scale = 1f;
                dx = (this.getWidth() - scale * (float) this.sourceBitmap.getWidth()) / 2f;
                float dy = (this.getHeight() - scale * (float) this.sourceBitmap.getHeight()) / 2f;
                this.imageMatrix.reset();
                this.imageMatrix.postScale(scale, scale);
                this.imageMatrix.postTranslate(dx, dy);
                this.cutContext.setViewWidth(this.getWidth());
                this.cutContext.setViewHeight(this.getHeight());
                this.manipulateBox.fitToView(this.cutContext);
                // Any stroke in progress is discarded without going onto undoStack.
                this.clearCurrentTrack();
                return;
            }
        }

        float length = (float) this.sourceBitmap.getWidth();
        // A wider aspect than the view fits the width, otherwise the height. For 4000x3000 in
        // 1080x1920, 1.33 > 0.56 gives scale 0.27, dx 0 and dy 555.
        if (length / (float) this.sourceBitmap.getHeight() > (float) this.getWidth() / (float) this.getHeight()) {
            length = (float) this.getWidth();
            scale = length / (float) this.sourceBitmap.getWidth();
        } else {
            length = (float) this.getHeight();
            scale = length / (float) this.sourceBitmap.getHeight();
        }

        dx = (this.getWidth() - scale * (float) this.sourceBitmap.getWidth()) / 2f;
        float dy = (this.getHeight() - scale * (float) this.sourceBitmap.getHeight()) / 2f;
        this.imageMatrix.reset();
        this.imageMatrix.postScale(scale, scale);
        this.imageMatrix.postTranslate(dx, dy);
        this.cutContext.setViewWidth(this.getWidth());
        this.cutContext.setViewHeight(this.getHeight());
        this.manipulateBox.fitToView(this.cutContext);
        this.clearCurrentTrack();
    }

    public final void resetManipulateBox() {
        this.manipulateBox.reset();
        // The box is reset and then resized to the action size currently held in cutContext.
        this.manipulateBox.updateSize(this.cutContext);
        this.invalidate();
    }

    public final void setActionSize(float size) {
        // Only tracks started afterwards use the new size, because each track stores its own width
        // when it is created.
        this.cutContext.setActionSize(size);
        this.manipulateBox.updateSize(this.cutContext);
        this.invalidate();
    }

    /**
     * Renders the mask at cache resolution with one scale for both directions, the one that fits
     * the image inside it, so strokes keep the thickness they show on screen. For example, a
     * 4000x3000 source in a 1080x1920 view gives scale 0.27.
     */
    public final boolean saveToFile(File file) {
        try {
            Bitmap contentBitmap = Bitmap.createBitmap(this.cacheBitmap.getWidth(), this.cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(contentBitmap);
            Matrix contentMatrix = new Matrix();
            float scale = Math.min((float) contentBitmap.getWidth() / (float) this.sourceBitmap.getWidth(), (float) contentBitmap.getHeight() / (float) this.sourceBitmap.getHeight());
            contentMatrix.postScale(scale, scale);
            this.drawContent(canvas, contentMatrix);
            // These are the bounds of the non-transparent render pixels. Null means nothing was
            // marked, so the method returns false without writing a file.
            Rect rect = CutGeometry.findOpaqueBounds(contentBitmap);
            if (rect == null) {
                return false;
            } else {
                Matrix inverseMatrix = new Matrix();
                // The inverse takes the cache-resolution bounds back to source pixels. At scale
                // 0.27, bounds 27..54 become 100..200, and roundOut widens any fraction to whole
                // pixels.
                contentMatrix.invert(inverseMatrix);
                RectF srcRectF = CutGeometry.mapRectF(inverseMatrix, rect.left, rect.top, rect.right, rect.bottom);
                Rect srcRect = new Rect();
                srcRectF.roundOut(srcRect);
                Bitmap resultBitmap = Bitmap.createBitmap(srcRect.right - srcRect.left, srcRect.bottom - srcRect.top, Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(resultBitmap);
                Rect targetRect = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
                // srcRect and targetRect have the same size, so the source crop is copied at 1:1.
                resultCanvas.drawBitmap(this.sourceBitmap, srcRect, targetRect, this.cutContext.getBitmapPaint());
                // Keep only the source pixels covered by the drawn mask
                Paint alphaPaint = (new TextPaint() {
                    {
                        this.setAntiAlias(true);
                        this.setFilterBitmap(true);
                        this.setAlpha(255);
                        this.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    }
                });
                // The mask crop is scaled up from cache resolution to source resolution, about
                // 3.7x at scale 0.27. DST_IN then scales each source pixel's alpha by the mask's
                // alpha.
                resultCanvas.drawBitmap(contentBitmap, rect, targetRect, alphaPaint);
                boolean retval;
                // The stream is closed whether or not the bitmap could be written.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // compress reports whether encoding succeeded, and that result is what the
                    // method returns.
                    retval = resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                }

                return retval;
            }
        } catch (Throwable throwable) {
            // Any failure, including an IOException from the stream, reaches the caller unchanged
            // and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    public final PointF mapToImagePoint(PointF screenPoint) {
        Matrix inverseMatrix = new Matrix();
        // The inverse of imageMatrix turns a view point into source-image pixel coordinates, which
        // is how tracks are stored.
        this.imageMatrix.invert(inverseMatrix);
        float[] values = new float[2];
        inverseMatrix.mapPoints(values, new float[]{screenPoint.x, screenPoint.y});
        return new PointF(values[0], values[1]);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op, so the original throwable propagates. The
        // declared return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
