/*
 * Wraps a root view inflated elsewhere; it finds no child views, and through the 0 argument it
 * observes no fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_privacy_policy. */
public class DialogPrivacyPolicyBinding extends ViewDataBinding {
    public DialogPrivacyPolicyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
