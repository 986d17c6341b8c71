package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_gallery_selected_list. */
public class FragmentGallerySelectedListBinding extends ViewDataBinding {
    public FragmentGallerySelectedListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
