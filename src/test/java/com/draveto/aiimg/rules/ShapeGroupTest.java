/*
 * Tests ShapeGroup, which parses a point list, shapes given as indices into that list, and a group
 * entry that moves shared points. It builds each shape's path on a 100 x 100 area and compares the
 * path bounds before and after reset.
 */
package com.draveto.aiimg.rules;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.draw.shape.ShapeBase;
import shape.path.ShapeGroup;

@RunWith(RobolectricTestRunner.class)
public class ShapeGroupTest {
    private static RectF bounds(ShapeBase shape) {
        RectF rect = new RectF();
        shape.buildShape(100, 100, 0, 0, true, false).getPath().computeBounds(rect, true);
        return rect;
    }

    /** Two halves sharing the edge x = 0.5, listed right half first; the group moves that edge. */
    @Test
    public void groupOffsetMovesTheSharedEdgeOfBothShapes() throws Exception {
        // The points are (0,0), (0.5,0), (1,0), (0,1), (0.5,1) and (1,1). The group entry moves
        // points 1 and 4 in x by 0.25, from 0.5 to 0.75, which is 75 on a width of 100.
        ShapeGroup group = new ShapeGroup(new JSONObject("{point_list: ['0,0', '0.5,0', '1,0', '0,1', '0.5,1', '1,1'],"
                + " shape_list: ['1,2,5,4', '0,1,4,3'], group_list: ['x:1,4:0.25']}"));
        ShapeBase.ShapeResult left = group.getShape(0).buildShape(100, 100, 0, 0, true, true);
        assertEquals(1, left.getAnchors().size());
        // The single anchor sits at (75, 50), the middle of the moved edge.
        assertEquals(new PointF(75, 50), left.getAnchors().get(0).point);
        assertEquals(new RectF(0, 0, 75, 100), bounds(group.getShape(0)));
        assertEquals(new RectF(75, 0, 100, 100), bounds(group.getShape(1)));
        group.reset();
        // After reset, the edge returns to x = 50.
        assertEquals(new RectF(50, 0, 100, 100), bounds(group.getShape(1)));
    }
}
