package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_gallery_image. */
public class ListItemGalleryImageBinding extends ViewDataBinding {
    public ListItemGalleryImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
