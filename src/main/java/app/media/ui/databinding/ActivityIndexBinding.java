/*
 * Wraps a root view inflated elsewhere, with no view lookups and no observed data fields, as the 0
 * argument states.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_index. */
public class ActivityIndexBinding extends ViewDataBinding {
    public ActivityIndexBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
