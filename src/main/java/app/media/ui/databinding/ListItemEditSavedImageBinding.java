/*
 * Wraps the root view of list_item_edit_saved_image in a binding with no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_saved_image. */
public class ListItemEditSavedImageBinding extends ViewDataBinding {
    public ListItemEditSavedImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
