/*
 * Tracks the angle of the line from the first pointer to the second and reports its change through
 * the listener's rotation callbacks. lineAngle also moves the focus to the two pointers' midpoint.
 */
package base.lib.tools.gesture.detector

import android.view.MotionEvent

/**
 * Follows the line through the first two pointers. Angles are in degrees, counter-clockwise on
 * screen positive.
 */
class RotationDetector(private val listener: GestureHelper.GestureListener) {
    var focusX = 0f
        private set
    var focusY = 0f
        private set
    /** Turned since the gesture began. */
    var angle = 0f
        private set
    /** Turned since the last event. */
    var rotationDelta = 0f
        private set
    private var active = false
    private var lastLineAngle = 0f

    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            // A third finger leaves a running rotation alone; any finger lifting ends it, and only
            // a later pointer-down starts a new one.
            MotionEvent.ACTION_POINTER_DOWN -> if (!active && event.pointerCount >= 2) {
                active = true
                angle = 0f
                rotationDelta = 0f
                lastLineAngle = lineAngle(event)
                listener.onRotationStart(this)
            }
            MotionEvent.ACTION_MOVE -> if (active && event.pointerCount >= 2) {
                val currentLineAngle = lineAngle(event)
                // Wraps the change into -180 up to 180: going from 170 to -170 gives (-340 + 540)
                // % 360 - 180 = 20, a small counter-clockwise turn rather than -340.
                rotationDelta = ((currentLineAngle - lastLineAngle + 540f) % 360f) - 180f
                lastLineAngle = currentLineAngle
                angle += rotationDelta
                listener.onRotate(this)
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (active) {
                active = false
                listener.onRotationEnd(this)
            }
        }
    }

    private fun lineAngle(event: MotionEvent): Float {
        val x0 = event.getX(0)
        val y0 = event.getY(0)
        val x1 = event.getX(1)
        val y1 = event.getY(1)
        focusX = (x0 + x1) / 2
        focusY = (y0 + y1) / 2
        return Math.toDegrees(Math.atan2((y0 - y1).toDouble(), (x1 - x0).toDouble())).toFloat()
    }
}
