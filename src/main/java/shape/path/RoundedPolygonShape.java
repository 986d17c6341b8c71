/*
 * Turns a closed list of points given in unit coordinates into a rounded-corner Path sized to a
 * width by height area, plus anchors at the midpoints of some edges. buildShape scales each point
 * through a matrix from the unit square, optionally after adding its group offsets. offsetPoints
 * then shifts every vertex by offset along its two edges, and the shifted points feed both the
 * anchor pass and the path pass. The owner fills the points list before buildShape runs, and the
 * same ShapePoint objects may appear in several shapes.
 */
package shape.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.core.draw.util.geometry.MatrixPoints;
import app.core.draw.shape.ShapeBase;
import app.core.draw.shape.layout.anchor.AlignmentRef;

import java.util.ArrayList;

public final class RoundedPolygonShape extends ShapeBase {
    /**
     * Shape points
     */
    public final ArrayList<ShapeGroup.ShapePoint> points = new ArrayList<>();

    public final ArrayList<ShapeGroup.ShapePoint> getPoints() {
        return points;
    }

    @Override // app.core.draw.shape.ShapeBase
    public ShapeBase.ShapeResult buildShape(float width, float height, final float offset, final float cornerRadius, boolean applyGroupOffset, boolean withAnchors) {
        Matrix matrix = new Matrix();
        // FILL maps the unit square onto 0..width and 0..height, so stored coordinates are
        // fractions of the area: with width 200 and height 100, the point (0.5, 1) becomes (100,
        // 100).
        matrix.setRectToRect(new RectF(0.0f, 0.0f, 1.0f, 1.0f), new RectF(0.0f, 0.0f, width, height), Matrix.ScaleToFit.FILL);
        final ArrayList<PointF> mappedPoints = new ArrayList<>();
        int size = points.size();
        if (size > 0) {
            int i = 0;
            do {
                int next = i + 1;
                ShapeGroup.ShapePoint shapePoint = points.get(i);
                // Group offsets are added before the matrix mapping, so they are expressed in the
                // same unit coordinates as the stored points.
                mappedPoints.add(MatrixPoints.mapPoint(matrix, applyGroupOffset ? shapePoint.offsetPoint() : shapePoint.toPointF()));
                i = next;
            } while (i < size);
        }
        // Anchors and the path both use the shifted points, so anchors follow the inset outline
        // rather than the unshifted polygon.
        final ArrayList<PointF> offsetPoints = offsetPoints(mappedPoints, offset, width, height);
        ArrayList<ShapeBase.ShapeAnchor> anchors = new ArrayList<>();
        if (withAnchors) {
            int pointCount = points.size();
            if (pointCount > 0) {
                int index = 0;
                do {
                    int next = index + 1;
                    // The modulo wraps the last point to the first, so the closing edge is also
                    // checked for a shared group.
                    int nextIndex = next % points.size();
                    ShapeGroup.ShapePoint shapePoint = points.get(index);
                    ShapeGroup.ShapePoint nextShapePoint = points.get(nextIndex);
                    ShapeGroup.Alignment sharedAlignment = shapePoint.sharedAlignment(nextShapePoint);
                    // An edge gets an anchor only when both ends belong to the same Alignment
                    // object; the first such group in the current point's list is used.
                    if (sharedAlignment != null) {
                        PointF nextPoint = offsetPoints.get(nextIndex);
                        PointF point = offsetPoints.get(index);
                        PointF step = new PointF(nextPoint.x, nextPoint.y);
                        step.offset(-point.x, -point.y);
                        // Anchor in the middle of an edge whose ends share an alignment group
                        anchors.add(new ShapeBase.ShapeAnchor(new PointF((float) (offsetPoints.get(index).x + (((double) step.x) * 0.5d)), (float) (offsetPoints.get(index).y + (((double) step.y) * 0.5d))), new AlignmentRef(sharedAlignment)));
                    }
                    index = next;
                } while (index < pointCount);
            }
        }
        Path path = new Path();
        int offsetCount = offsetPoints.size();
        if (offsetCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // Size is added before the modulo so that index 0 takes the last point as its
                // predecessor instead of a negative index.
                PointF prevPoint = offsetPoints.get((index - 1 + offsetPoints.size()) % offsetPoints.size());
                PointF point = offsetPoints.get(index);
                PointF toPrev = new PointF(prevPoint.x, prevPoint.y);
                toPrev.offset(-point.x, -point.y);
                float prevDistance = (float) Math.sqrt((double) (Math.abs(toPrev.x * toPrev.x) + Math.abs(toPrev.y * toPrev.y)));
                float prevRatio = 0.5f;
                // Each corner takes cornerRadius from each adjacent edge, but an edge no longer
                // than 2 * cornerRadius is cut at its midpoint so neighbouring corners meet
                // without overlapping: with cornerRadius 3, a 10-long edge gives ratio 0.3 (3
                // units from the vertex) and a 4-long edge keeps 0.5 (2 units). A cornerRadius of
                // 0 makes both ratios 0 for any non-zero edge, so the corners stay sharp.
                float maxDistance = 2 * cornerRadius;
                if (prevDistance > maxDistance) {
                    prevRatio = cornerRadius / prevDistance;
                }
                PointF cornerStart = new PointF();
                cornerStart.x = point.x + (toPrev.x * prevRatio);
                cornerStart.y = point.y + (toPrev.y * prevRatio);
                // The first corner starts the contour with moveTo; each later one draws the
                // straight part of the edge from the previous corner's end.
                if (index == 0) {
                    path.moveTo(cornerStart.x, cornerStart.y);
                } else {
                    path.lineTo(cornerStart.x, cornerStart.y);
                }
                PointF nextPoint = offsetPoints.get(next % offsetPoints.size());
                PointF toNext = new PointF(nextPoint.x, nextPoint.y);
                toNext.offset(-point.x, -point.y);
                float nextDistance = (float) Math.sqrt((double) (Math.abs(toNext.x * toNext.x) + Math.abs(toNext.y * toNext.y)));
                float nextRatio = 0.5f;
                if (nextDistance > maxDistance) {
                    nextRatio = cornerRadius / nextDistance;
                }
                PointF cornerEnd = new PointF();
                cornerEnd.x = point.x + (toNext.x * nextRatio);
                cornerEnd.y = point.y + (toNext.y * nextRatio);
                // Rounded corner with the polygon point as control point
                path.quadTo(point.x, point.y, cornerEnd.x, cornerEnd.y);
                // Stop after the last vertex and leave the wrap-around edge to close().
                if (next >= offsetCount) {
                    break;
                }
                index = next;
            }
        }
        // close() draws the last straight segment from the final corner end back to the first
        // corner start; with no points the Path stays empty.
        path.close();
        return new ShapeBase.ShapeResult(path, anchors);
    }

    /**
     * Shifts each point by offset using the directions of its adjacent edges;
     * points lying on the border of the width x height area are also moved inward.
     */
    public final ArrayList<PointF> offsetPoints(final ArrayList<PointF> srcList, float offset, float width, float height) {
        final ArrayList<PointF> result = new ArrayList<>();
        final ArrayList<PointF> normalizedStepList = new ArrayList<>();
        // Each entry is the unit direction of the edge from point i to the next point, wrapping at
        // the end; two consecutive equal points give length 0, and the division yields NaN
        // components.
        int size = srcList.size();
        if (size > 0) {
            int i = 0;
            do {
                int next = i + 1;
                PointF nextPoint = srcList.get(next % srcList.size());
                PointF point = srcList.get(i);
                PointF step = new PointF(nextPoint.x, nextPoint.y);
                step.offset(-point.x, -point.y);
                float length = (float) Math.sqrt((double) ((step.x * step.x) + (step.y * step.y)));
                normalizedStepList.add(new PointF(step.x / length, step.y / length));
                i = next;
            } while (i < size);
        }
        int count = srcList.size();
        if (count > 0) {
            int i = 0;
            do {
                int next = i + 1;
                PointF step = normalizedStepList.get(i);
                PointF prevStep = normalizedStepList.get((i - 1 + srcList.size()) % srcList.size());
                // Dividing by the absolute cross product of the two unit edges makes the vertex
                // move offset / cos(half the turn angle), so right angles move by about 1.41 *
                // offset and only sharp turns move much farther. Adjacent edges must not be
                // parallel, or the divisor is zero.
                float scale = offset / Math.abs((step.x * prevStep.y) - (step.y * prevStep.x));
                // For a top-right corner reached moving right and left moving down, prevStep is
                // (1, 0) and step is (0, 1). The cross product is -1 and scale equals offset, so
                // the vertex moves by (-offset, offset), one offset in from each edge.
                float dx = (step.x - prevStep.x) * scale;
                float dy = scale * (step.y - prevStep.y);
                float bottomShift = 0.0f;
                float x = srcList.get(i).x;
                // Points exactly on the area border get one more offset away from that border:
                // with offset 2, the corner (width, 0) from the example ends at (width - 4, 4).
                // The comparisons are exact, so only points mapped precisely onto the border are
                // affected.
                if (x == 0.0f) {
                    dx += offset;
                }
                if (srcList.get(i).x == width) {
                    dx -= offset;
                }
                if (srcList.get(i).y == 0.0f) {
                    dy += offset;
                }
                if (srcList.get(i).y == height) {
                    bottomShift = -offset;
                }
                result.add(new PointF(srcList.get(i).x + dx, srcList.get(i).y + (dy + bottomShift)));
                i = next;
            } while (i < count);
        }
        return result;
    }
}
