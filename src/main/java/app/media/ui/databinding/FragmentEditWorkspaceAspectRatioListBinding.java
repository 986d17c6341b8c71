/*
 * Wraps the root view of the aspect ratio list layout; it resolves no child views and tracks no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_aspect_ratio_list. */
public class FragmentEditWorkspaceAspectRatioListBinding extends ViewDataBinding {
    public FragmentEditWorkspaceAspectRatioListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
