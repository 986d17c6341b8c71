/*
 * Wraps the root view of the custom collage workspace layout; it resolves no child views, and zero
 * observable fields are passed to the superclass.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_normal_collage_workspace_custom. */
public class FragmentEditNormalCollageWorkspaceCustomBinding extends ViewDataBinding {
    public FragmentEditNormalCollageWorkspaceCustomBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
