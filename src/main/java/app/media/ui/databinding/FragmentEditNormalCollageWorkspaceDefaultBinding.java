/*
 * Inflates the default collage workspace layout and exposes its tab strip. inflate creates the
 * view tree and hands it to the constructor, which resolves the tab layout by id once.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout fragment_edit_normal_collage_workspace_default. */
public class FragmentEditNormalCollageWorkspaceDefaultBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public FragmentEditNormalCollageWorkspaceDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Null if the layout has no view with id tab_layout. The field is final, so it always
        // refers to the view found at construction.
        tabLayout = root.findViewById(R.id.tab_layout);
    }

    public static FragmentEditNormalCollageWorkspaceDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_normal_collage_workspace_default, parent, attachToParent);
        return new FragmentEditNormalCollageWorkspaceDefaultBinding(null, root);
    }
}
