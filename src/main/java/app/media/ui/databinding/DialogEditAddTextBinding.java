package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_edit_add_text. */
public class DialogEditAddTextBinding extends ViewDataBinding {
    public DialogEditAddTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
