/*
 * Holds only the row's root view; it binds no variables and keeps no child views.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_link_horizontal. */
public class ListItemLinkHorizontalBinding extends ViewDataBinding {
    public ListItemLinkHorizontalBinding(DataBindingComponent component, View root) {
        // Zero: there are no observable fields to track.
        super(component, root, 0);
    }
}
