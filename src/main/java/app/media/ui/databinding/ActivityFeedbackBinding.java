/*
 * Wraps a root view inflated elsewhere, finds no child views and, through the 0 argument, observes
 * no data fields.
 */
package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_feedback. */
public class ActivityFeedbackBinding extends ViewDataBinding {
    public ActivityFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
