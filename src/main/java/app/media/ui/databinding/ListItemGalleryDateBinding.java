/*
 * Wraps the root view of list_item_gallery_date in a binding with no view fields and no observable
 * fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_gallery_date. */
public class ListItemGalleryDateBinding extends ViewDataBinding {
    public ListItemGalleryDateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
