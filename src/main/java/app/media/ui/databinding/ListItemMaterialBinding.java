package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_material. */
public class ListItemMaterialBinding extends ViewDataBinding {
    public ListItemMaterialBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
