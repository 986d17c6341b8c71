/*
 * Wraps the root view of the background workspace layout; it holds no child view fields and tracks
 * no observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_background. */
public class FragmentEditWorkspaceBackgroundBinding extends ViewDataBinding {
    public FragmentEditWorkspaceBackgroundBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
