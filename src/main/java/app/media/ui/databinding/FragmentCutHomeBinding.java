/*
 * Keeps the cut screen's drawing view, mode tabs, size slider, reset button and edit-mode button
 * as fields for the fragment to configure. All five are found once at construction, and a missing
 * id leaves a field null. setFragment wires exit, undo, redo and save straight to a
 * CutHomeFragment. Unlike the camera bindings, the fragment is not stored, so there is no getter
 * for it.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.draveto.aiimg.cut.fragment.CutHomeFragment;
import com.draveto.aiimg.cut.widget.CutView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout fragment_cut_home (not in the mapper). */
public class FragmentCutHomeBinding extends ViewDataBinding {
    public final CutView cutView;
    public final TabLayout modeTabs;
    public final Slider sizeSlider;
    public final Button resetButton;
    public final Button editModeButton;

    public FragmentCutHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        cutView = root.findViewById(R.id.cut_view);
        modeTabs = root.findViewById(R.id.mode_tabs);
        sizeSlider = root.findViewById(R.id.size_slider);
        resetButton = root.findViewById(R.id.reset_button);
        editModeButton = root.findViewById(R.id.edit_mode_button);
    }

    public static FragmentCutHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCutHomeBinding(null, inflater.inflate(R.layout.fragment_cut_home, parent, attachToParent));
    }

    /**
     * Call this after inflation and before any of the four buttons can be tapped. Each call
     * replaces their listeners, which keep a reference to the fragment as long as the views hold
     * them.
     */
    public void setFragment(CutHomeFragment fragment) {
        View root = getRoot();
        root.findViewById(R.id.exit_button).setOnClickListener(v -> fragment.showExitDialog());
        root.findViewById(R.id.undo_button).setOnClickListener(v -> fragment.undo());
        root.findViewById(R.id.redo_button).setOnClickListener(v -> fragment.redo());
        root.findViewById(R.id.save_button).setOnClickListener(v -> fragment.onSaveClicked());
    }
}
