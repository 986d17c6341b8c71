package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_resolution_chooser. */
public class DialogResolutionChooserBinding extends ViewDataBinding {
    public DialogResolutionChooserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
