/*
 * Looks up the cover image, title and count views of a gallery album row once, when the binding is
 * built. Adapters can then fill them without searching the view tree again.
 */
package app.media.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draveto.aiimg.R;

/** Binding of layout list_item_gallery_album. */
public class ListItemGalleryAlbumBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    public final TextView count;

    public ListItemGalleryAlbumBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        count = root.findViewById(R.id.count);
    }
}
