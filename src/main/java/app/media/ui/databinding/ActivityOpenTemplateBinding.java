/*
 * Wraps a root view inflated elsewhere; it finds no child views, and the 0 passed up observes no
 * data fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_open_template. */
public class ActivityOpenTemplateBinding extends ViewDataBinding {
    public ActivityOpenTemplateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
