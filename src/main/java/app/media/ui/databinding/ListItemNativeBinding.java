package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_native. */
public class ListItemNativeBinding extends ViewDataBinding {
    public ListItemNativeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
