/*
 * Wraps a root view inflated elsewhere, finding no child views; the 0 argument means
 * ViewDataBinding observes no data fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_adjust_transparency. */
public class FragmentEditAdjustTransparencyBinding extends ViewDataBinding {
    public FragmentEditAdjustTransparencyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
