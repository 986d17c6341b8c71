/*
 * Binds the text workspace panel, which has no view fields. setFragment sends clicks on the
 * add-text button to a LinkTabFragment's showAddTextDialog, and the button does nothing until
 * then.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import app.text.ui.LinkTabFragment;

/** Binding of layout fragment_edit_workspace_text. */
public class FragmentEditWorkspaceTextBinding extends ViewDataBinding {
    public FragmentEditWorkspaceTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentEditWorkspaceTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentEditWorkspaceTextBinding(null, inflater.inflate(R.layout.fragment_edit_workspace_text, parent, attachToParent));
    }

    /**
     * Looks up add_text_button on each call; a second call replaces the first listener.
     */
    public void setFragment(LinkTabFragment fragment) {
        getRoot().findViewById(R.id.add_text_button).setOnClickListener(v -> fragment.showAddTextDialog());
    }
}
