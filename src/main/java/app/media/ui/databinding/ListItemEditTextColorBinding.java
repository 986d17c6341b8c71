/*
 * Wraps the root view of list_item_edit_text_color in a binding with no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_text_color. */
public class ListItemEditTextColorBinding extends ViewDataBinding {
    public ListItemEditTextColorBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
