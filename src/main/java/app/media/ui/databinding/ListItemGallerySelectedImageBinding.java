package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_gallery_selected_image. */
public class ListItemGallerySelectedImageBinding extends ViewDataBinding {
    public ListItemGallerySelectedImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
