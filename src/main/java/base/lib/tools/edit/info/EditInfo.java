/*
 * Holds the editable document and paints it either into a view or into a new bitmap. draw maps
 * document coordinates to the view with the target's matrix and paints background and items
 * clipped to the canvas, then the selection in view coordinates. render reuses the same content
 * pass without the matrix or selection. Callers change the item list directly through getItems.
 */
package base.lib.tools.edit.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import base.lib.tools.edit.EditItem;
import base.lib.tools.edit.TargetContext;
import base.lib.tools.edit.state.TransformState;

/**
 * The document drawn by EditView: a canvas of canvasWidth x canvasHeight with a background colour
 * or bitmap, the photo items in their cells and the free items above them, in drawing order.
 */
public final class EditInfo {
    /**
     * Width and height in document pixels; render needs both at least 1, since a bitmap cannot
     * have a zero side.
     */
    public int canvasWidth = 1;
    public int canvasHeight = 1;
    public int backgroundColor = Color.WHITE;
    public Bitmap backgroundBitmap;
    private final ArrayList<EditItem> items = new ArrayList<>();
    private EditItem selectedItem;

    public List<EditItem> getItems() {
        return items;
    }

    public EditItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(EditItem item) {
        selectedItem = item;
    }

    public void draw(Canvas canvas, TargetContext target, TransformState state) {
        canvas.save();
        canvas.concat(target.canvasToView(this));
        drawContent(canvas, state);
        canvas.restore();
        // Drawn after restore, so the outline is neither clipped to the canvas nor transformed;
        // the item gets the target to place itself.
        if (selectedItem != null) {
            selectedItem.drawSelection(canvas, this, target);
        }
    }

    private void drawContent(Canvas canvas, TransformState state) {
        canvas.save();
        canvas.clipRect(0, 0, canvasWidth, canvasHeight);
        canvas.drawColor(backgroundColor);
        if (backgroundBitmap != null) {
            // A null source rectangle takes the whole bitmap, stretched to the canvas even when
            // its aspect differs.
            canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, canvasWidth, canvasHeight), null);
        }
        for (EditItem item : items) {
            item.draw(canvas, state);
        }
        canvas.restore();
    }

    /**
     * The document at canvas size, without the selection outline.
     */
    public Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap), null);
        return bitmap;
    }
}
