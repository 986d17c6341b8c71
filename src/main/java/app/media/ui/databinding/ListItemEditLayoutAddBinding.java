/*
 * Wraps the root view of list_item_edit_layout_add in a binding with no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_layout_add. */
public class ListItemEditLayoutAddBinding extends ViewDataBinding {
    public ListItemEditLayoutAddBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
