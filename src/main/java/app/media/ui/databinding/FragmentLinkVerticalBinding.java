/*
 * Binds the vertical link screen and exposes its image list. DataBindingUtil creates the binding.
 * setFragment sends close and save clicks to closePage and saveImages on a VerticalLinkFragment
 * without storing it.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;
import com.draveto.aiimg.link.vertical.VerticalLinkFragment;

/** Binding of layout fragment_link_vertical. */
public class FragmentLinkVerticalBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentLinkVerticalBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentLinkVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_link_vertical, parent, attachToParent);
    }

    /**
     * Looks up both buttons under the root on each call; a repeat call replaces the listeners, and
     * no fragment field exists here.
     */
    public void setFragment(VerticalLinkFragment fragment) {
        View root = getRoot();
        root.findViewById(R.id.close_button).setOnClickListener(v -> fragment.closePage());
        root.findViewById(R.id.save_button).setOnClickListener(v -> fragment.saveImages());
    }
}
