/*
 * Binds the single-image editing screen. The constructor looks up the edit view, and setFragment
 * sends close and export clicks to a NormalEditFragment. No fragment reference is stored, because
 * the listeners capture it, and the buttons do nothing until setFragment runs.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.fragment.normaledit.NormalEditFragment;
import com.draveto.smartutils.editview.EditView;

/** Binding of layout fragment_edit_normal_edit. */
public class FragmentEditNormalEditBinding extends ViewDataBinding {
    public final EditView imageView;

    public FragmentEditNormalEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView = root.findViewById(R.id.image_view);
    }

    public static FragmentEditNormalEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the layout and builds the binding in one expression; attachToParent decides
        // whether the root is added to parent.
        return new FragmentEditNormalEditBinding(null, inflater.inflate(R.layout.fragment_edit_normal_edit, parent, attachToParent));
    }

    public void setFragment(NormalEditFragment fragment) {
        getRoot().findViewById(R.id.close_button).setOnClickListener(v -> fragment.closeActivity());
        getRoot().findViewById(R.id.export_button).setOnClickListener(v -> fragment.exportResult());
    }
}
