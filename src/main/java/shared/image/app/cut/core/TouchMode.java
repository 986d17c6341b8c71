/*
 * ManipulateBox.hitTest returns one of these values for each touch.
 */
package shared.image.app.cut.core;

/**
 * What a touch-down hit: the brush box (moves it), its handle (strokes) or neither (pans).
 */
public enum TouchMode {
    NONE,
    MOVE_ICON,
    ACTION_ICON
}
