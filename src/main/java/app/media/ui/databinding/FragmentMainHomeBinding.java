package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_main_home. */
public class FragmentMainHomeBinding extends ViewDataBinding {
    public FragmentMainHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
