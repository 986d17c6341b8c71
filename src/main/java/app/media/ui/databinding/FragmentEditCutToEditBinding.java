/*
 * Wraps an already inflated root view; it finds no children, and the 0 argument means no fields
 * are observed.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_cut_to_edit. */
public class FragmentEditCutToEditBinding extends ViewDataBinding {
    public FragmentEditCutToEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
