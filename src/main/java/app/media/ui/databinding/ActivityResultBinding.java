/*
 * Wraps an already inflated root, with no child view lookups and, through the 0 argument, no
 * observed fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_result. */
public class ActivityResultBinding extends ViewDataBinding {
    public ActivityResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
