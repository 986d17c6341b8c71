package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_loading. */
public class DialogLoadingBinding extends ViewDataBinding {
    public DialogLoadingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
