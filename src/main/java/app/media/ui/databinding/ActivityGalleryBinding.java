/*
 * Wraps a root view inflated elsewhere and finds its select container once, at construction.
 * findViewById leaves the field null if the id is absent. No data fields are observed.
 */
package app.media.ui.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draveto.aiimg.R;

/** Binding of layout activity_gallery. */
public class ActivityGalleryBinding extends ViewDataBinding {
    public final View selectContainer;

    public ActivityGalleryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        selectContainer = root.findViewById(R.id.select_container);
    }
}
