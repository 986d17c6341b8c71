/*
 * Binds the adjust workspace: an edit view, a filter list, and save and discard buttons. The
 * constructor looks up all four by id. setFragment then routes save to onSaveClicked and discard
 * to discardAndExit on the FilterFragment. Neither button responds until setFragment runs, and
 * calling it again replaces both listeners.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment;
import com.draveto.smartutils.editview.EditView;

/** Binding of layout fragment_edit_workspace_adjust. */
public class FragmentEditWorkspaceAdjustBinding extends ViewDataBinding {
    public final EditView editView;
    public final RecyclerView recyclerView;
    public final Button saveButton;
    public final Button discardButton;

    public FragmentEditWorkspaceAdjustBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        editView = root.findViewById(R.id.edit_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        saveButton = root.findViewById(R.id.save_button);
        discardButton = root.findViewById(R.id.discard_button);
    }

    public static FragmentEditWorkspaceAdjustBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and creates the binding itself, instead of this
        // method calling the constructor.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_workspace_adjust, parent, attachToParent);
    }

    /**
     * No fragment reference is kept here; the lambdas hold it for as long as the buttons keep
     * these listeners.
     */
    public void setFragment(FilterFragment fragment) {
        saveButton.setOnClickListener(v -> fragment.onSaveClicked());
        discardButton.setOnClickListener(v -> fragment.discardAndExit());
    }
}
