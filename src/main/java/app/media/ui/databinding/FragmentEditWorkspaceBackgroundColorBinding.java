/*
 * Wraps the root of the background color layout; it looks up no child views, and zero observable
 * fields are passed up.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_background_color. */
public class FragmentEditWorkspaceBackgroundColorBinding extends ViewDataBinding {
    public FragmentEditWorkspaceBackgroundColorBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
