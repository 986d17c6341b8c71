/*
 * Wraps a root view inflated elsewhere; it looks up no child views, and passing 0 observes no data
 * fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_about. */
public class ActivityAboutBinding extends ViewDataBinding {
    public ActivityAboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
