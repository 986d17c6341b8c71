/*
 * Wraps the root view of list_item_edit_layout_item in a binding with no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_layout_item. */
public class ListItemEditLayoutItemBinding extends ViewDataBinding {
    public ListItemEditLayoutItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
