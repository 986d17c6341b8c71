package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_gallery_album_details. */
public class FragmentGalleryAlbumDetailsBinding extends ViewDataBinding {
    public FragmentGalleryAlbumDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
