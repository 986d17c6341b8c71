package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_link_horizontal. */
public class FragmentLinkHorizontalBinding extends ViewDataBinding {
    public FragmentLinkHorizontalBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
