/*
 * Binds one row of the selected-images list. It holds the image view, the current image item and a
 * click listener, and the listener hears about taps on the whole row.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.album.ui.SelectedImageAdapter;
import com.draveto.aiimg.R;

/** Binding of layout list_item_gallery_selected_image. */
public class ListItemGallerySelectedImageBinding extends ViewDataBinding {
    public final ImageView image;

    public ListItemGallerySelectedImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
    }

    public static ListItemGallerySelectedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_gallery_selected_image, parent, attachToParent);
    }

    /**
     * The item is kept only so the root's click handler and getItem can read it. Setting it
     * changes no view.
     */
    private SelectedImageAdapter.ListItem.ImageItem item;
    private SelectedImageAdapter.ItemClickListener clickListener;

    public SelectedImageAdapter.ListItem.ImageItem getItem() {
        return item;
    }

    public void setItem(SelectedImageAdapter.ListItem.ImageItem item) {
        this.item = item;
    }

    public SelectedImageAdapter.ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SelectedImageAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
        // The root's handler reads the item at tap time, so setItem may run before or after this
        // call. A listener installed before any item is set passes null.
        getRoot().setOnClickListener(v -> clickListener.onItemClick(item));
    }
}
