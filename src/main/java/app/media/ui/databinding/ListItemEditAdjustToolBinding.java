package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_adjust_tool. */
public class ListItemEditAdjustToolBinding extends ViewDataBinding {
    public ListItemEditAdjustToolBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
