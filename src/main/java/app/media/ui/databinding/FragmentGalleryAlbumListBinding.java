package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_gallery_album_list. */
public class FragmentGalleryAlbumListBinding extends ViewDataBinding {
    public FragmentGalleryAlbumListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
