/*
 * Wraps the root of the online background image layout without looking up any child view; zero
 * observable fields are registered.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_backgound_online_image. */
public class FragmentEditWorkspaceBackgoundOnlineImageBinding extends ViewDataBinding {
    public FragmentEditWorkspaceBackgoundOnlineImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
