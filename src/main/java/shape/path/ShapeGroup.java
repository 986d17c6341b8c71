/*
 * Builds a set of rounded polygons from a JSON description and merges their outlines into one
 * Path. parseJson reads points first, then shapes that list point indices, then optional alignment
 * groups. Shapes hold the very ShapePoint objects from pointList, and each point keeps the groups
 * it belongs to, so changing one group's offset moves that point in every shape using it. Shapes
 * are sorted by their first point, which fixes the order used by getShape and buildPath. reset
 * clears every group offset while leaving the stored coordinates unchanged.
 */
package shape.path;

import android.graphics.Path;
import android.graphics.PointF;

import app.core.draw.shape.ShapeBase;
import app.core.draw.shape.layout.PathShape;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShapeGroup extends PathShape {
    /**
     *  Shape points
     */
    public final ArrayList<ShapePoint> pointList;
    /**
     *  Each shape is built from pointList entries given by index
     */
    public ArrayList<RoundedPolygonShape> shapeList;
    /**
     *  Shape point alignment group
     *  pattern is x/y and group indices.
     */
    public ArrayList<Alignment> groupList;

    public ShapeGroup(JSONObject jsonObject) throws JSONException {
        super();
        pointList = new ArrayList<>();
        shapeList = new ArrayList<>();
        groupList = new ArrayList<>();
        // parseJson fills the three lists created just above, so they must exist first. A missing
        // key throws JSONException, and bad numbers or indices propagate as runtime exceptions
        // from the constructor.
        parseJson(jsonObject);
    }

    /**
     * Orders shapes by the y, then the x, of their first point.
     */
    public static final int compareShapes(RoundedPolygonShape first, RoundedPolygonShape second) {
        // A shape with no points would make get(0) throw IndexOutOfBoundsException.
        ShapePoint firstPoint = first.getPoints().get(0);
        ShapePoint secondPoint = second.getPoints().get(0);
        boolean sameY = firstPoint.getY() == secondPoint.getY();
        // Shapes starting at (0.5, 0) and (0, 0.5) sort with the first ahead because its y is
        // smaller; an equal y falls back to x, giving row-by-row, left-to-right order.
        return !sameY ? Float.compare(firstPoint.getY(), secondPoint.getY()) : Float.compare(firstPoint.getX(), secondPoint.getX());
    }

    @Override // app.core.draw.shape.layout.PathShape
    public Path buildPath() {
        Path path = new Path();
        Iterator<RoundedPolygonShape> it = shapeList.iterator();
        while (it.hasNext()) {
            // Outlines are appended in shapeList order, which parseJson has already sorted.
            path.addPath(ShapeBase.buildShapeWithDefaults(it.next(), 0.0f, 0.0f, 0.0f, 0.0f, false, false, 63, null).getPath());
        }
        return path;
    }

    @Override // app.core.draw.shape.layout.PathShape
    public ShapeBase getShape(int index) {
        // The index is the sorted position, not the position in shape_list; an out-of-range index
        // throws IndexOutOfBoundsException.
        return shapeList.get(index);
    }

    /**
     * Shape group position reset.
     * Only x/y offset value.
     */
    @Override // app.core.draw.shape.layout.PathShape
    public void reset() {
        // Points keep their parsed x and y; only the group offsets that offsetPoint adds on top
        // return to 0, which also drops offsets read from group_list.
        Iterator<Alignment> it = groupList.iterator();
        while (it.hasNext()) {
            it.next().setOffset(0.0f);
        }
    }

    public void parseJson(JSONObject jsonObject) throws JSONException {
        // point_list and shape_list are required, and getJSONArray throws JSONException when
        // either is missing; group_list is optional.
        JSONArray pointArray = jsonObject.getJSONArray("point_list");
        int pointCount = pointArray.length();
        if (pointCount > 0) {
            int i = 0;
            do {
                int next = i + 1;
                String pointEntry = pointArray.getString(i);
                List<String> coordinates = StringsKt.split(pointEntry, new String[]{","}, false, 0);
                // Each entry is "x,y"; extra parts are ignored and a missing y throws
                // IndexOutOfBoundsException. The loop counter becomes the point's index, which
                // shape and group entries refer to.
                pointList.add(new ShapePoint(i, Float.parseFloat(coordinates.get(0)), Float.parseFloat(coordinates.get(1))));
                i = next;
            } while (i < pointCount);
        }
        JSONArray shapeArray = jsonObject.getJSONArray("shape_list");
        int shapeCount = shapeArray.length();
        if (shapeCount > 0) {
            int i = 0;
            do {
                int next = i + 1;
                RoundedPolygonShape roundedPolygonShape = new RoundedPolygonShape();
                String shapeEntry = shapeArray.getString(i);
                for (String pointIndex : StringsKt.split(shapeEntry, new String[]{","}, false, 0)) {
                    // Integer.parseInt rejects spaces, so "0,1,2" works but "0, 1" throws. The
                    // ShapePoint object from pointList itself is added, not a copy.
                    roundedPolygonShape.getPoints().add(pointList.get(Integer.parseInt(pointIndex)));
                }
                shapeList.add(roundedPolygonShape);
                i = next;
            } while (i < shapeCount);
        }
        // Sorting runs after all shapes are read; groups refer to point indices, so their parsing
        // does not depend on shape order.
        CollectionsKt.sortWith(shapeList, (first, second) -> compareShapes(first, second));
        if (jsonObject.has("group_list")) {
            JSONArray groupArray = jsonObject.getJSONArray("group_list");
            int groupCount = groupArray.length();
            if (groupCount > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    // Group description: "<x|y>:<point indices>[:<offset>]"
                    String groupDescription = groupArray.getString(i);
                    List<String> parts = StringsKt.split(groupDescription, new String[]{":"}, false, 0);
                    // Only "x", in any case, selects HORIZONTAL; any other text, such as "y" or
                    // "z", becomes VERTICAL.
                    Orientation orientation = StringsKt.equals(parts.get(0), "x", true) ? Orientation.HORIZONTAL : Orientation.VERTICAL;
                    Alignment alignment = new Alignment(orientation);
                    groupList.add(alignment);
                    for (String indexText : StringsKt.split(parts.get(1), new String[]{","}, false, 0)) {
                        int pointIndex = Integer.parseInt(indexText);
                        alignment.getIndices().add(Integer.valueOf(pointIndex));
                        // Membership is linked both ways, so a point listed twice in one group
                        // holds that group twice and offsetPoint applies its offset twice.
                        pointList.get(pointIndex).getGroups().add(alignment);
                    }
                    // Without a third part the offset keeps its default of 0; "y:2,3:0.1" gives a
                    // VERTICAL group over points 2 and 3 with offset 0.1.
                    if (parts.size() >= 3) {
                        alignment.setOffset(Float.parseFloat(parts.get(2)));
                    }
                    i = next;
                } while (i < groupCount);
            }
        }
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * A group of points moved together along one axis by offset; membership is held here as point
     * indices and on each ShapePoint as references.
     */
    public static final class Alignment {
        /**
         * Added to x for HORIZONTAL groups and to y for VERTICAL groups by ShapePoint.offsetPoint,
         * in the same units as the point coordinates.
         */
        public float offset;
        public Orientation orientation;
        public ArrayList<Integer> indices;

        public Alignment(Orientation orientation) {
            indices = new ArrayList<>();
            this.orientation = orientation;
        }

        public final float getOffset() {
            return offset;
        }

        public final Orientation getOrientation() {
            return orientation;
        }

        public final ArrayList<Integer> getIndices() {
            return indices;
        }

        public final void setOffset(float offset) {
            this.offset = offset;
        }
    }

    /**
     * A parsed point in unit coordinates, shared by every shape that lists its index.
     */
    public static final class ShapePoint {
        public final float y;
        public int index;
        public float x;
        public ArrayList<Alignment> groups;

        public ShapePoint(int index, float x, float y) {
            this.index = index;
            this.x = x;
            this.y = y;
            groups = new ArrayList<>();
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }

        public final ArrayList<Alignment> getGroups() {
            return groups;
        }

        public final PointF toPointF() {
            return new PointF(x, y);
        }

        /**
         * Sums all group offsets per axis on a new PointF, so x and y stay unchanged. A point
         * (0.2, 0.4) in a HORIZONTAL group with offset 0.1 and a VERTICAL group with offset -0.1
         * gives (0.3, 0.3).
         */
        public final PointF offsetPoint() {
            PointF moved = new PointF(x, y);
            Iterator<Alignment> it = groups.iterator();
            while (it.hasNext()) {
                Alignment group = it.next();
                switch (group.getOrientation()) {
                    case HORIZONTAL:
                        moved.x += group.getOffset();
                        break;
                    case VERTICAL:
                        moved.y += group.getOffset();
                        break;
                    default:
                        break;
                }
            }
            return moved;
        }

        /**
         * Alignment does not override equals, so areEqual compares identity. The method returns
         * the first group in this point's order that other also holds, or null if there is none.
         */
        public final Alignment sharedAlignment(ShapePoint other) {
            Iterator<Alignment> it = groups.iterator();
            while (it.hasNext()) {
                Alignment group = it.next();
                Iterator<Alignment> otherIt = other.groups.iterator();
                while (otherIt.hasNext()) {
                    if (Intrinsics.areEqual(group, otherIt.next())) {
                        return group;
                    }
                }
            }
            return null;
        }
    }
}
