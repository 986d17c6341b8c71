package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_normal_edit_workspace_default. */
public class FragmentEditNormalEditWorkspaceDefaultBinding extends ViewDataBinding {
    public FragmentEditNormalEditWorkspaceDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
