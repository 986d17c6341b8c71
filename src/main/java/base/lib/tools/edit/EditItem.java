/*
 * Holds one picture on the edit canvas together with a matrix that gestures change. Scroll, scale
 * and rotate turn view coordinates into canvas ones through TargetContext before posting onto that
 * matrix. Drawing, hit testing and the selection outline all read the same matrix, so they stay in
 * step. onDownSelected handles the remove control and the touch after a double tap, and otherwise
 * falls back to onDownItem. onDownItem selects the item through EditInfo and tells the listener.
 */
package base.lib.tools.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.draveto.smartutils.editview.EditView;

import base.lib.tools.edit.info.EditInfo;
import base.lib.tools.edit.state.TransformState;
import core.modules.editor.layer.model.AdjustingImage;

/**
 * A picture on the canvas. A photo item sits in a layout shape (cell): it fills the cell
 * centre-cropped and is clipped to it. A free item (sticker) sits in its own rectangle. Gestures
 * move, scale and rotate either through the item's matrix, in canvas coordinates.
 */
public class EditItem {
    private static int nextId;
    /**
     * Each new item takes the next number from a counter shared by all items, so the first item
     * gets 1.
     */
    private final int id = ++nextId;
    private final AdjustingImage image;
    private final Path cell;
    private final RectF rect;
    private final Matrix matrix = new Matrix();
    /**
     * Set by onDoubleTap and cleared by the next onDownSelected.
     */
    private boolean doubleTapped;

    /**
     * Through the two factories, exactly one of cell and rect is non-null: a photo item has a
     * cell, a free item has a rect.
     */
    private EditItem(AdjustingImage image, Path cell, RectF rect) {
        this.image = image;
        this.cell = cell;
        this.rect = rect;
    }

    public static EditItem photo(AdjustingImage image, Path cell) {
        return new EditItem(image, cell, null);
    }

    public static EditItem free(AdjustingImage image, RectF rect) {
        return new EditItem(image, null, rect);
    }

    public int getId() {
        return id;
    }

    public AdjustingImage getImage() {
        return image;
    }

    public boolean isImageLayer() {
        return cell != null;
    }

    public boolean isTouchable() {
        return true;
    }

    public Path getCell() {
        return cell;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Where the bitmap is drawn before the item's matrix: for a photo the cell's bounds grown to
     * the bitmap's aspect ratio around the cell's centre.
     */
    public RectF placement() {
        if (cell == null) {
            // A free item returns its own rect object, not a copy.
            return rect;
        }
        RectF bounds = new RectF();
        cell.computeBounds(bounds, true);
        Bitmap bitmap = image.shown();
        // Without a usable bitmap the cell's bounds are used as they are, which also avoids
        // dividing by a zero size.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bounds;
        }
        // This is a centre crop. A cell of 200 by 100 and a 400 by 400 bitmap give a scale of
        // max(0.5, 0.25) = 0.5. The bitmap is drawn 200 by 200 around the cell's centre, running
        // 50 past the cell above and below, and the clip in draw hides the overflow.
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale / 2f;
        float h = bitmap.getHeight() * scale / 2f;
        return new RectF(bounds.centerX() - w, bounds.centerY() - h, bounds.centerX() + w, bounds.centerY() + h);
    }

    public void draw(Canvas canvas, TransformState state) {
        // This runs before the bitmap check, so an item whose matrix has moved is handed to the
        // state even when it has nothing to draw.
        if (!matrix.isIdentity() && state != null) {
            state.add(this);
        }
        Bitmap bitmap = image.shown();
        if (bitmap == null) {
            return;
        }
        canvas.save();
        if (cell != null) {
            // Clipping happens before the matrix is applied, so the cell stays fixed in canvas
            // space while the picture moves inside it.
            canvas.clipPath(cell);
        }
        canvas.concat(matrix);
        // A null source rectangle means the whole bitmap, which is stretched into the placement
        // rectangle and then transformed by the matrix.
        canvas.drawBitmap(bitmap, null, placement(), null);
        canvas.restore();
    }

    /**
     * The item's outline in view coordinates.
     */
    private Path outline(EditInfo info, TargetContext target) {
        Path outline = new Path();
        if (cell != null) {
            // A photo's outline is the cell itself and ignores the matrix, because the matrix
            // moves only the picture inside the cell. A free item's rectangle follows its matrix.
            outline.set(cell);
        } else {
            outline.addRect(rect, Path.Direction.CW);
            outline.transform(matrix);
        }
        outline.transform(target.canvasToView(info));
        return outline;
    }

    /**
     * Where the selected item's remove control sits: a dot on the top right corner of its
     * outline's bounds, in view coordinates.
     */
    private RectF removeControl(EditInfo info, TargetContext target) {
        RectF bounds = new RectF();
        outline(info, target).computeBounds(bounds, true);
        float r = target.controlRadius;
        // A square of side twice the radius, centred on the bounds' top right corner. Drawing an
        // oval into it gives a circle.
        return new RectF(bounds.right - r, bounds.top - r, bounds.right + r, bounds.top + r);
    }

    /**
     * Outlines the item, in view coordinates so the line keeps its width at any zoom, with its
     * remove control.
     */
    public void drawSelection(Canvas canvas, EditInfo info, TargetContext target) {
        canvas.drawPath(outline(info, target), target.selectionPaint);
        canvas.drawOval(removeControl(info, target), target.controlPaint);
    }

    /**
     * Whether the view point (x, y) falls on this item.
     */
    public boolean contains(float x, float y, EditInfo info, TargetContext target) {
        // The view point is first mapped into canvas coordinates.
        float[] p = target.toCanvas(info, x, y);
        if (cell != null) {
            RectF bounds = new RectF();
            cell.computeBounds(bounds, true);
            Region region = new Region();
            // Region.setPath needs a clip region. The bounds are rounded out on the right and
            // bottom so that the shape's edge pixels stay inside it, and the point is truncated to
            // whole pixels for the test.
            region.setPath(cell, new Region((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
            return region.contains((int) p[0], (int) p[1]);
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // Mapping the canvas point through the inverse matrix brings it back into the
        // untransformed rect's space, so one rectangle test covers moves, scaling and rotation.
        inverse.mapPoints(p);
        return rect.contains(p[0], p[1]);
    }

    /**
     * Claims a touch that falls on the item, selecting it and telling the listener when it was
     * not selected yet.
     */
    public boolean onDownItem(float x, float y, boolean selected, EditInfo info, TargetContext target, EditView.EditListener listener) {
        if (!contains(x, y, info, target)) {
            return false;
        }
        // Touching an item that is already selected claims the touch without notifying the
        // listener again.
        if (!selected) {
            info.setSelectedItem(this);
            if (listener != null) {
                listener.onItemSelected(this);
            }
        }
        return true;
    }

    /**
     * The selected item claims the touch that lands on it, on the part of its remove control
     * outside it (telling the listener to remove it) or that follows its double tap (which may
     * have moved it away).
     */
    public boolean onDownSelected(float x, float y, boolean selected, EditInfo info, TargetContext target, EditView.EditListener listener) {
        // The first touch after a double tap is claimed unconditionally, because the matrix reset
        // may have moved the item out from under the finger.
        if (doubleTapped) {
            doubleTapped = false;
            return true;
        }
        // Removal counts only where the control lies outside the item. A touch on the overlap goes
        // to the item itself.
        if (!contains(x, y, info, target) && removeControl(info, target).contains(x, y)) {
            if (listener != null) {
                listener.onItemRemoved(this);
            }
            return true;
        }
        return onDownItem(x, y, selected, info, target, listener);
    }

    public void scroll(MotionEvent event1, MotionEvent event2, float dx, float dy, EditInfo info, TargetContext target, EditView.EditListener listener) {
        float scale = target.scale(info);
        // dx and dy are view pixels, so dividing by the view scale gives canvas units: at a scale
        // of 2, a 10 pixel drag moves the item 5 units. Post-translating moves it along canvas
        // axes whatever its rotation.
        matrix.postTranslate(dx / scale, dy / scale);
    }

    public void scale(float focusX, float focusY, float factor, EditInfo info, TargetContext target) {
        float[] p = target.toCanvas(info, focusX, focusY);
        // Scaling about the focus in canvas coordinates keeps the point under the fingers in
        // place.
        matrix.postScale(factor, factor, p[0], p[1]);
    }

    /**
     * degrees is counter-clockwise on screen.
     */
    public void rotate(float focusX, float focusY, float degrees, EditInfo info, TargetContext target) {
        float[] p = target.toCanvas(info, focusX, focusY);
        // The angle is negated because a positive Matrix rotation turns clockwise on a screen
        // whose y axis points down.
        matrix.postRotate(-degrees, p[0], p[1]);
    }

    /**
     * Puts the picture back where it was placed.
     */
    public void onDoubleTap() {
        // Resetting to identity returns the picture to its placement rectangle.
        matrix.reset();
        doubleTapped = true;
    }

    public void onRotateBegin() {
    }

    public void onRotateEnd() {
    }

    public void onSingleTap(EditView.EditListener listener) {
    }

    public void onUp() {
    }

    public void onLongPress() {
    }
}
