/*
 * Wraps the root view of list_item_edit_online_category_for_tab in a binding that has no view
 * fields and no observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_online_category_for_tab. */
public class ListItemEditOnlineCategoryForTabBinding extends ViewDataBinding {
    public ListItemEditOnlineCategoryForTabBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
