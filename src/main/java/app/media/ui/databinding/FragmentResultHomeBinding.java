package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_result_home. */
public class FragmentResultHomeBinding extends ViewDataBinding {
    public FragmentResultHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
