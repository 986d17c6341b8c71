/*
 * Inflates the free workspace layout and exposes a back button and two lists, one for layouts and
 * one for colors. The constructor resolves all three by id once. No listeners or adapters are set
 * here, so callers must attach them.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;

/** Binding of layout fragment_edit_workspace_free. */
public class FragmentEditWorkspaceFreeBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so any view class with id back_button fits here.
     */
    public final View backButton;
    public final RecyclerView layoutList;
    public final RecyclerView colorList;

    public FragmentEditWorkspaceFreeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        layoutList = root.findViewById(R.id.layout_list);
        colorList = root.findViewById(R.id.color_list);
    }

    public static FragmentEditWorkspaceFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, and the lookups then search
        // parent's whole subtree.
        View root = inflater.inflate(R.layout.fragment_edit_workspace_free, parent, attachToParent);
        return new FragmentEditWorkspaceFreeBinding(null, root);
    }
}
