/*
 * Sender and receiver both call these methods, so the action and extra name always match.
 */
package lib.shared.core.camera;

/** The local broadcast by which CameraActivity hands key presses to the camera screen. */
public final class KeyEventBroadcast {
    public static String action() {
        return "com.draveto.aiimg.camera.KEY_EVENT";
    }

    public static String extraKey() {
        return "key_event_extra";
    }
}
