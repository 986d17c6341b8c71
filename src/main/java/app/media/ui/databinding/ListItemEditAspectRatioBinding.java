/*
 * Wraps the root view of list_item_edit_aspect_ratio in a binding that has no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_aspect_ratio. */
public class ListItemEditAspectRatioBinding extends ViewDataBinding {
    public ListItemEditAspectRatioBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
