/*
 * Wraps an already inflated root without looking up any views; the 0 tells ViewDataBinding there
 * are no observed fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_edit. */
public class ActivityEditBinding extends ViewDataBinding {
    public ActivityEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
