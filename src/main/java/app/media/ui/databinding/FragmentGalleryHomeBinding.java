package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_gallery_home. */
public class FragmentGalleryHomeBinding extends ViewDataBinding {
    public FragmentGalleryHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
