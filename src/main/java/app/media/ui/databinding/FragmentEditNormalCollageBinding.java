/*
 * Holds the views of the collage editing screen and sends its close and export clicks to a
 * NormalCollageFragment. inflate builds the view tree and the constructor looks up the coordinator
 * and edit view by id once. The buttons have no click listener until setFragment runs, so clicks
 * before that do nothing.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.fragment.normalcollage.NormalCollageFragment;
import com.draveto.smartutils.editview.EditView;

/** Binding of layout fragment_edit_normal_collage. */
public class FragmentEditNormalCollageBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final EditView imageView;
    /**
     * Null until setFragment runs, and returned only by getFragment; the click listeners use the
     * argument passed to setFragment, not this field.
     */
    private NormalCollageFragment fragment;

    public FragmentEditNormalCollageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        coordinator = root.findViewById(R.id.coordinator);
        imageView = root.findViewById(R.id.image_view);
    }

    public static FragmentEditNormalCollageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_normal_collage, parent, attachToParent);
        return new FragmentEditNormalCollageBinding(null, root);
    }

    /**
     * Each call replaces both listeners, so only the latest fragment gets clicks. The layout must
     * contain close_button and export_button, because findViewById returns null for a missing id.
     */
    public void setFragment(NormalCollageFragment fragment) {
        this.fragment = fragment;
        getRoot().findViewById(R.id.close_button).setOnClickListener(v -> fragment.closeActivity());
        getRoot().findViewById(R.id.export_button).setOnClickListener(v -> fragment.exportResult());
    }

    public NormalCollageFragment getFragment() {
        return fragment;
    }
}
