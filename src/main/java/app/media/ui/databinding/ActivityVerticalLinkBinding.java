/*
 * Wraps an already inflated root view; no child views are kept, and passing 0 means no fields are
 * observed.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_vertical_link. */
public class ActivityVerticalLinkBinding extends ViewDataBinding {
    public ActivityVerticalLinkBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
