/*
 * Wraps the root view of the layout workspace; it looks up no child views and tracks no observable
 * fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_layout. */
public class FragmentEditWorkspaceLayoutBinding extends ViewDataBinding {
    public FragmentEditWorkspaceLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
