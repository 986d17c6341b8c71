/*
 * Inflates the fragment_main_test layout into a binding that exposes only its root view and tracks
 * no observable fields.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

/** Binding of layout fragment_main_test. */
public class FragmentMainTestBinding extends ViewDataBinding {

    public FragmentMainTestBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentMainTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false still gives the root layout params from it.
        // The view is added to the parent here only when requested.
        View root = inflater.inflate(R.layout.fragment_main_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMainTestBinding(null, root);
    }
}
