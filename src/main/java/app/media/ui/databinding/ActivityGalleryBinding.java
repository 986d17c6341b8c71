package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_gallery. */
public class ActivityGalleryBinding extends ViewDataBinding {
    public ActivityGalleryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
