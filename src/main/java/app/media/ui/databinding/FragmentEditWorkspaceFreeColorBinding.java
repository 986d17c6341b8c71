/*
 * Wraps the root view of the free color layout; it resolves no child views and tracks no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_free_color. */
public class FragmentEditWorkspaceFreeColorBinding extends ViewDataBinding {
    public FragmentEditWorkspaceFreeColorBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
