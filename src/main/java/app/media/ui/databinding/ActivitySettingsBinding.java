/*
 * Wraps a root view inflated elsewhere; it looks up no children, and the 0 argument leaves no data
 * fields observed.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_settings. */
public class ActivitySettingsBinding extends ViewDataBinding {
    public ActivitySettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
