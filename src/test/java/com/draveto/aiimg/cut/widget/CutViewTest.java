/*
 * Tests CutView directly, without an activity, by feeding its gestureListener a down, one scroll
 * and an up. That sequence pushes one CutTrack onto undoStack. Before each test the view is laid
 * out at 100x100 and given a 200x200 blue photo, so one screen pixel covers two photo pixels. One
 * test checks the order of undo and redo, and that a new touch throws away what could be redone.
 * The other checks that saveToFile crops to the cut pixels and returns false when nothing is cut.
 */
package com.draveto.aiimg.cut.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import shared.image.app.cut.core.CutMode;
import shared.image.app.cut.core.CutTrack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutViewTest {
    private CutView view;

    @Before
    public void setUp() {
        // a 200x200 photo shown at half size in a 100x100 view; the brush box is at the view's centre
        view = new CutView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 100, 100);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        view.setSourceBitmap(photo);
    }

    // drags the box's handle 10 px to the right: one stroke
    private CutTrack stroke() {
        float x = view.manipulateBox.getActionPoint().x;
        // The grab point is half the 40 px brush (20) plus 32 px below the action point.
        float y = view.manipulateBox.getActionPoint().y + 20 + 32;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.gestureListener.onDown(down);
        // The scroll distance is the previous x minus the current one, so -10 matches the 10 px
        // move to the right.
        view.gestureListener.onScroll(down, MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x + 10, y, 0), -10, 0, 1);
        view.gestureListener.onUp(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x + 10, y, 0));
        return view.undoStack.peek();
    }

    @Test
    public void undoAndRedoGoBackInOrderUntilTheNextTouch() {
        CutTrack first = stroke();
        CutTrack second = stroke();
        view.undo();
        view.undo();
        assertTrue(view.undoStack.isEmpty());
        view.redo();
        assertEquals(first, view.undoStack.peek());
        // The down at (1, 1) starts a new touch. The redo after it finds nothing, so only the
        // first stroke stays on the stack.
        view.gestureListener.onDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.redo();
        assertEquals(1, view.undoStack.size());
        assertFalse(view.undoStack.contains(second));
    }

    @Test
    public void saveCropsThePhotoToTheCutPixels() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.png");
        // No stroke has been made yet, so there is nothing to save.
        assertFalse(view.saveToFile(file));
        stroke();
        assertTrue(view.saveToFile(file));
        // brush 40 px on screen = 80 px of the photo, round caps around a 5 px (10 px) stroke
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        // The 80 photo pixels of the brush plus the 10 px stroke give about 90 wide and 80 tall.
        // The corner stays transparent because the round caps leave it uncut.
        assertEquals(90, saved.getWidth(), 3);
        assertEquals(80, saved.getHeight(), 3);
        assertEquals(Color.BLUE, saved.getPixel(45, 40));
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));

        view.setCutMode(CutMode.ERASE);
        // An 80 px erase brush dragged the same way covers the earlier cut. Nothing is left, so
        // saving fails again.
        view.setActionSize(80);
        stroke();
        assertFalse(view.saveToFile(file));
    }
}
