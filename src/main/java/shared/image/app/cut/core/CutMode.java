/*
 * The enum is shared by CutContext and every CutTrack.
 */
package shared.image.app.cut.core;

/**
 * What a stroke does to the mask: CUT paints it, ERASE clears it.
 */
public enum CutMode {
    CUT,
    ERASE
}
