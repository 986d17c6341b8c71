/*
 * Wraps a root view inflated elsewhere; it looks up no child views, and the 0 passed to
 * ViewDataBinding observes no fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_adjust_brightness. */
public class FragmentEditAdjustBrightnessBinding extends ViewDataBinding {
    public FragmentEditAdjustBrightnessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
