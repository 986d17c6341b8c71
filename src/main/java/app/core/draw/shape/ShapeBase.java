/*
 * Subclasses turn their unit-coordinate outline into a ShapeResult: a Path scaled to width and
 * height, plus the edge anchors when they are asked for. buildShapeWithDefaults lets a caller fill
 * only some arguments and take defaults for the rest, chosen by mask.
 */
package app.core.draw.shape;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

import app.core.draw.shape.layout.anchor.AlignmentRef;

/**
 * A shape drawn from unit coordinates into a width x height area.
 */
public abstract class ShapeBase {

    public abstract ShapeResult buildShape(float width, float height, float offset, float cornerRadius, boolean applyGroupOffset, boolean withAnchors);

    /**
     * Bit i of mask set takes the default of argument i: the unit square, no offset, no rounding,
     * group offsets applied, no anchors.
     */
    public static ShapeResult buildShapeWithDefaults(ShapeBase shape, float width, float height, float offset, float cornerRadius, boolean applyGroupOffset, boolean withAnchors, int mask, Object unused) {
        // Mask 5 (bits 0 and 2) builds with width 1 and offset 0, keeping the given height, corner
        // radius and flags; bit 4 forces group offsets on and bit 5 forces anchors off, whatever
        // was passed.
        return shape.buildShape((mask & 1) != 0 ? 1f : width, (mask & 2) != 0 ? 1f : height, (mask & 4) != 0 ? 0f : offset,
                (mask & 8) != 0 ? 0f : cornerRadius, (mask & 16) != 0 || applyGroupOffset, (mask & 32) == 0 && withAnchors);
    }

    public static final class ShapeResult {
        private final Path path;
        /**
         * The anchors as the subclass built them; the list is handed out as it is.
         */
        private final List<ShapeAnchor> anchors;

        public ShapeResult(Path path, List<ShapeAnchor> anchors) {
            this.path = path;
            this.anchors = anchors;
        }

        public Path getPath() {
            return path;
        }

        public List<ShapeAnchor> getAnchors() {
            return anchors;
        }
    }

    /**
     * A handle at the middle of an edge, moving the alignment group the edge belongs to.
     */
    public static final class ShapeAnchor {
        public final PointF point;
        public final AlignmentRef ref;

        public ShapeAnchor(PointF point, AlignmentRef ref) {
            this.point = point;
            this.ref = ref;
        }
    }
}
