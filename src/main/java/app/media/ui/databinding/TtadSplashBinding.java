/*
 * Wraps the root view of ttad_splash in a binding with no view fields or observable fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout ttad_splash. */
public class TtadSplashBinding extends ViewDataBinding {
    public TtadSplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
