/*
 * Binds the template list screen: a list of templates and a text view for the empty state.
 * DataBindingUtil builds the binding, and setFragment stores a TemplateListFragment for
 * getFragment. No listeners are attached, and showing or hiding the empty view is left to the
 * caller.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.workspace.template.fragment.TemplateListFragment;

/** Binding of layout fragment_edit_workspace_template_list. */
public class FragmentEditWorkspaceTemplateListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Null if the layout has no empty_view; the binding itself never changes its visibility.
     */
    public final TextView emptyView;
    private TemplateListFragment fragment;

    public FragmentEditWorkspaceTemplateListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static FragmentEditWorkspaceTemplateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_workspace_template_list, parent, attachToParent);
    }

    /**
     * Only records the fragment; getFragment returns null until this is called.
     */
    public void setFragment(TemplateListFragment fragment) {
        this.fragment = fragment;
    }

    public TemplateListFragment getFragment() {
        return fragment;
    }
}
