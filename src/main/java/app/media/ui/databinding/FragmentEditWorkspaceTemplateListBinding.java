package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_template_list. */
public class FragmentEditWorkspaceTemplateListBinding extends ViewDataBinding {
    public FragmentEditWorkspaceTemplateListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
