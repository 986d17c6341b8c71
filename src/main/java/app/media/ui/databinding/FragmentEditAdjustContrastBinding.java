/*
 * Wraps an already inflated root view; no children are looked up, and passing 0 tells
 * ViewDataBinding no fields are observed.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_adjust_contrast. */
public class FragmentEditAdjustContrastBinding extends ViewDataBinding {
    public FragmentEditAdjustContrastBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
