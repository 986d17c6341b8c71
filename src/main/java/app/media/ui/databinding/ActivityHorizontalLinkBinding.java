/*
 * Wraps an already inflated root; no child view is looked up, and the 0 argument means no fields
 * are observed.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_horizontal_link. */
public class ActivityHorizontalLinkBinding extends ViewDataBinding {
    public ActivityHorizontalLinkBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
