/*
 * Exposes the EditView attribute array, and the index of its editMode attribute, under shorter
 * names.
 */
package base.lib.tools;

import com.draveto.aiimg.R;

public final class Styleable {
    public static final int[] EditView = R.styleable.EditView;
    public static final int EditView_mode = R.styleable.EditView_editMode;

    private Styleable() {
    }
}
