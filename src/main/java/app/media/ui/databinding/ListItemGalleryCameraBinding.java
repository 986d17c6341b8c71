/*
 * Wraps the root view of list_item_gallery_camera in a binding with no view fields and no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_gallery_camera. */
public class ListItemGalleryCameraBinding extends ViewDataBinding {
    public ListItemGalleryCameraBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
