/*
 * Inflates the sticker workspace layout and exposes a tab strip and a page container. The
 * constructor resolves both by id; linking the tabs to the pages is left to the caller.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draveto.aiimg.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout fragment_edit_workspace_sticker. */
public class FragmentEditWorkspaceStickerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentEditWorkspaceStickerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static FragmentEditWorkspaceStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation and construction happen in one step; when attachToParent is true the binding's
        // root is parent itself.
        return new FragmentEditWorkspaceStickerBinding(null, inflater.inflate(R.layout.fragment_edit_workspace_sticker, parent, attachToParent));
    }
}
