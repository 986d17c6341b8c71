/*
 * Wraps the root of the free local image layout; it keeps no child view fields and registers no
 * observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_free_local_image. */
public class FragmentEditWorkspaceFreeLocalImageBinding extends ViewDataBinding {
    public FragmentEditWorkspaceFreeLocalImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
