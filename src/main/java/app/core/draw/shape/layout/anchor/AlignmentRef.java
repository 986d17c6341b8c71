/*
 * The alignment is fixed at construction and exposed as a public final field.
 */
package app.core.draw.shape.layout.anchor;

import shape.path.ShapeGroup;

/**
 * Points an anchor at the alignment group whose offset it moves.
 */
public final class AlignmentRef {
    public final ShapeGroup.Alignment alignment;

    public AlignmentRef(ShapeGroup.Alignment alignment) {
        this.alignment = alignment;
    }
}
