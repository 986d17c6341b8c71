/*
 * Wraps the root view of list_item_edit_online_image in a binding that has no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_online_image. */
public class ListItemEditOnlineImageBinding extends ViewDataBinding {
    public ListItemEditOnlineImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
