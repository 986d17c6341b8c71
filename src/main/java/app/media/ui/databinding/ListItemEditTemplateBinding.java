package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_edit_template. */
public class ListItemEditTemplateBinding extends ViewDataBinding {
    public ListItemEditTemplateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
