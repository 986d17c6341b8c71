package com.draveto.smartutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.draveto.smartutils.collage.BitmapToLayout;
import com.draveto.smartutils.cut.BodyMask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

// the JVM loads libsmartutils for one sandbox only: every test that loads it runs in native graphics
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartutilsTest {
    private static Bitmap image(int size, int background, int fill, int... rects) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        for (int r = 0; r < rects.length; r += 4) {
            for (int y = rects[r + 1]; y < rects[r + 3]; y++) {
                for (int x = rects[r]; x < rects[r + 2]; x++) {
                    bitmap.setPixel(x, y, fill);
                }
            }
        }
        return bitmap;
    }

    @Test
    public void bodyMaskMarksWhatDiffersFromTheBorder() throws Exception {
        BodyMask bodyMask = new BodyMask(RuntimeEnvironment.getApplication());
        Bitmap mask = bodyMask.segment(image(20, Color.WHITE, Color.BLUE, 5, 5, 11, 11));
        assertEquals(0, Color.alpha(mask.getPixel(4, 5)));
        assertEquals(255, Color.alpha(mask.getPixel(5, 5)));
        assertEquals(255, Color.alpha(mask.getPixel(10, 10)));
        assertEquals(0, Color.alpha(mask.getPixel(11, 10)));
        // nothing stands out: no mask, the photo stays alone
        assertNull(bodyMask.segment(image(20, Color.WHITE, Color.WHITE)));
        bodyMask.release();
    }

    @Test
    public void bitmapToLayoutOutlinesEachWhiteRegion() {
        BitmapToLayout layout = new BitmapToLayout(image(10, Color.BLACK, Color.WHITE, 1, 1, 4, 4, 5, 5, 9, 9));
        layout.findShapes();
        assertEquals(2, layout.getShapeCount());
        assertEquals(Arrays.asList(new PointF(0.1f, 0.1f), new PointF(0.4f, 0.1f), new PointF(0.4f, 0.4f),
                new PointF(0.1f, 0.4f)), layout.getShapePoints(0));
        assertEquals(new PointF(0.5f, 0.5f), layout.getShapePoints(1).get(0));
        assertEquals(4, layout.getShapePoints(1).size());
        layout.release();
    }
}
