package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_gallery_media_list. */
public class FragmentGalleryMediaListBinding extends ViewDataBinding {
    public FragmentGalleryMediaListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
