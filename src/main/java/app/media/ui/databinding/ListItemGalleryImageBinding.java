/*
 * Looks up a gallery image row's picture and its selected-state view once, at construction.
 * Filling both is left to the code that holds the binding.
 */
package app.media.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draveto.aiimg.gallery.widget.SelectedStateView;
import com.draveto.aiimg.R;

/** Binding of layout list_item_gallery_image. */
public class ListItemGalleryImageBinding extends ViewDataBinding {
    public final ImageView image;
    public final SelectedStateView selectedStateView;

    public ListItemGalleryImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        selectedStateView = root.findViewById(R.id.selected_state_view);
    }
}
