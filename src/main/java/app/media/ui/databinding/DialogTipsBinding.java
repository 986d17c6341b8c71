/*
 * Wraps an already inflated root; it looks up no child views, and the 0 argument observes no data
 * fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_tips. */
public class DialogTipsBinding extends ViewDataBinding {
    public DialogTipsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
