/*
 * Binds the link workspace panel, which has no view fields. setFragment finds the horizontal and
 * vertical buttons under the root and sends their clicks to a CustomTabFragment.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import app.link.ui.CustomTabFragment;

/** Binding of layout fragment_edit_workspace_link. */
public class FragmentEditWorkspaceLinkBinding extends ViewDataBinding {
    public FragmentEditWorkspaceLinkBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentEditWorkspaceLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil creates the binding object, so the constructor is not called directly
        // here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_workspace_link, parent, attachToParent);
    }

    /**
     * Looks the buttons up again on each call, and each call replaces the earlier listeners. Both
     * ids must exist under the root, or findViewById returns null.
     */
    public void setFragment(CustomTabFragment fragment) {
        View root = getRoot();
        root.findViewById(R.id.horizontal_button).setOnClickListener(v -> fragment.openHorizontalLink());
        root.findViewById(R.id.vertical_button).setOnClickListener(v -> fragment.openVerticalLink());
    }
}
