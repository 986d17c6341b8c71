/*
 * Inflates the default workspace layout of the single-image editor and exposes its tab layout. The
 * constructor resolves the tab layout by id. setFragment records a WorkSpaceDefaultFragment and
 * attaches no listeners.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.fragment.normaledit.WorkSpaceDefaultFragment;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout fragment_edit_normal_edit_workspace_default. */
public class FragmentEditNormalEditWorkspaceDefaultBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    private WorkSpaceDefaultFragment fragment;

    public FragmentEditNormalEditWorkspaceDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
    }

    public static FragmentEditNormalEditWorkspaceDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater, so when it is true the root passed on is
        // parent itself, not the layout's top view; findViewById still finds tab_layout because it
        // searches the whole subtree.
        return new FragmentEditNormalEditWorkspaceDefaultBinding(null, inflater.inflate(R.layout.fragment_edit_normal_edit_workspace_default, parent, attachToParent));
    }

    public void setFragment(WorkSpaceDefaultFragment fragment) {
        this.fragment = fragment;
    }
}
