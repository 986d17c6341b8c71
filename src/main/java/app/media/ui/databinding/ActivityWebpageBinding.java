/*
 * Wraps a root view inflated elsewhere, looking up no children and observing no fields, as the 0
 * argument states.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_webpage. */
public class ActivityWebpageBinding extends ViewDataBinding {
    public ActivityWebpageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
