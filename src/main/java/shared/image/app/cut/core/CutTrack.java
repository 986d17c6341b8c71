/*
 * Records a stroke as an ordered, growing list of points. Mode and width are fixed at
 * construction, so a stroke keeps them when the context changes later.
 */
package shared.image.app.cut.core;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One stroke in source-image coordinates, with the mode and width it was drawn with.
 */
public final class CutTrack {
    private final CutMode mode;
    private final float strokeWidth;
    private final ArrayList<PointF> points = new ArrayList<>();

    public CutTrack(CutMode mode, float strokeWidth) {
        this.mode = mode;
        this.strokeWidth = strokeWidth;
    }

    public void addPoint(PointF point) {
        points.add(point);
    }

    /**
     * Returns the live list, so any change a caller makes shows up in the track.
     */
    public ArrayList<PointF> getPoints() {
        return points;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public CutMode getMode() {
        return mode;
    }
}
