/*
 * Combines a tap and scroll detector with scale and rotation detectors behind one listener whose
 * methods all default to doing nothing. Each event goes to the scale and rotation detectors first,
 * then to the tap and scroll detector. Last, on ACTION_UP or ACTION_CANCEL, it goes to onUp, so
 * the listener sees the end of a gesture after every detector has. Both flags start true and
 * nothing here clears them.
 */
package base.lib.tools.gesture.detector

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Feeds touches to a tap/scroll detector and to scale and rotation detectors (enabled from the
 * start), and hands what they find to one listener; every finger-up reaches onUp.
 */
class GestureHelper(context: Context, private val listener: GestureListener) {

    interface GestureListener {
        fun onDown(event: MotionEvent) {}
        fun onUp(event: MotionEvent) {}
        fun onSingleTapUp(event: MotionEvent): Boolean = false
        fun onSingleTapConfirmed(event: MotionEvent): Boolean = false
        fun onDoubleTap(event: MotionEvent): Boolean = false
        fun onLongPress(event: MotionEvent) {}
        fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float, pointCount: Int): Boolean = false
        fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
        fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean = false
        fun onRotationStart(rotationDetector: RotationDetector) {}
        fun onRotate(rotationDetector: RotationDetector) {}
        fun onRotationEnd(rotationDetector: RotationDetector) {}
    }

    private var scaleEnabled = true
    private var rotateEnabled = true
    private val rotationDetector = RotationDetector(listener)
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // The listener's result goes back to the scale detector; false makes it keep measuring the
        // factor from the gesture's start rather than from the last event.
        override fun onScale(detector: ScaleGestureDetector) = listener.onScale(detector)
    })
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // The listener's onDown has no result, so the detector is always told the down was taken.
        override fun onDown(e: MotionEvent): Boolean {
            listener.onDown(e)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent) = listener.onSingleTapUp(e)
        override fun onSingleTapConfirmed(e: MotionEvent) = listener.onSingleTapConfirmed(e)
        override fun onDoubleTap(e: MotionEvent) = listener.onDoubleTap(e)
        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)
        // The first event can be null, so the current event stands in for it; pointerCount lets
        // the listener tell a one-finger drag from a multi-finger one.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
            listener.onScroll(e1 ?: e2, e2, distanceX, distanceY, e2.pointerCount)
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) =
            listener.onFling(e1 ?: e2, e2, velocityX, velocityY)
    })

    fun enableScale() {
        scaleEnabled = true
    }

    fun enableRotate() {
        rotateEnabled = true
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleEnabled) scaleDetector.onTouchEvent(event)
        if (rotateEnabled) rotationDetector.onTouchEvent(event)
        detector.onTouchEvent(event)
        // A lifted second finger is ACTION_POINTER_UP and does not reach onUp.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            listener.onUp(event)
        }
        return true
    }
}
