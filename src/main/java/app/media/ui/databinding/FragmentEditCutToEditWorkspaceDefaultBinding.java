/*
 * Wraps a root view inflated elsewhere; it looks up no child views, and by passing 0, it tells
 * ViewDataBinding that there are no observed data fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_cut_to_edit_workspace_default. */
public class FragmentEditCutToEditWorkspaceDefaultBinding extends ViewDataBinding {
    public FragmentEditCutToEditWorkspaceDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
