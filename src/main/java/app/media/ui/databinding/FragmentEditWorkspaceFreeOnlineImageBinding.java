/*
 * Inflates the free online image layout and exposes its single list. The constructor resolves the
 * list by id. Adapter and layout manager are left to the caller.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;

/** Binding of layout fragment_edit_workspace_free_online_image. */
public class FragmentEditWorkspaceFreeOnlineImageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentEditWorkspaceFreeOnlineImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentEditWorkspaceFreeOnlineImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, root is parent rather than the layout's top view, so getRoot
        // returns parent and the lookup searches its whole subtree.
        View root = inflater.inflate(R.layout.fragment_edit_workspace_free_online_image, parent, attachToParent);
        return new FragmentEditWorkspaceFreeOnlineImageBinding(null, root);
    }
}
