/*
 * Wraps a root view inflated elsewhere; it keeps no child views, and because 0 is passed on,
 * ViewDataBinding observes no data fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_bg_to_edit_workspace_default. */
public class FragmentEditBgToEditWorkspaceDefaultBinding extends ViewDataBinding {
    public FragmentEditBgToEditWorkspaceDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
