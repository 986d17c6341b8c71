/*
 * Binds the horizontal link screen and exposes its image list. DataBindingUtil creates the
 * binding. setFragment stores the HorizontalLinkFragment and wires the close and save buttons to
 * closeFragment and saveAll. The buttons are looked up under the root, not kept as fields.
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
import com.draveto.aiimg.link.horizontal.HorizontalLinkFragment;

/** Binding of layout fragment_link_horizontal. */
public class FragmentLinkHorizontalBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Null until setFragment runs; only getFragment reads it.
     */
    private HorizontalLinkFragment fragment;

    public FragmentLinkHorizontalBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentLinkHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_link_horizontal, parent, attachToParent);
    }

    /**
     * The field is assigned before the listeners are attached; both ids must exist under the root,
     * and a second call replaces both listeners.
     */
    public void setFragment(HorizontalLinkFragment fragment) {
        this.fragment = fragment;
        View root = getRoot();
        root.findViewById(R.id.close_button).setOnClickListener(v -> fragment.closeFragment());
        root.findViewById(R.id.save_button).setOnClickListener(v -> fragment.saveAll());
    }

    public HorizontalLinkFragment getFragment() {
        return fragment;
    }
}
