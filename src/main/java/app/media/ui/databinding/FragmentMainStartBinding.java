/*
 * Inflates the fragment_main_start layout into a binding that exposes only its root view and
 * tracks no observable fields.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

/** Binding of layout fragment_main_start. */
public class FragmentMainStartBinding extends ViewDataBinding {

    public FragmentMainStartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentMainStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params from that
        // parent. The root is then added by hand only when the caller asks.
        View root = inflater.inflate(R.layout.fragment_main_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMainStartBinding(null, root);
    }
}
