/*
 * Binds the fragment_result_home layout. The constructor looks up the zoomable image view and the
 * share button once. A fragment set through setFragment is kept for whoever later reads it back
 * from the binding.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.draveto.aiimg.result.fragment.ResultHomeFragment;

/** Binding of layout fragment_result_home. */
public class FragmentResultHomeBinding extends ViewDataBinding {
    public final SubsamplingScaleImageView imageView;
    public final Button shareButton;
    private ResultHomeFragment fragment;

    public FragmentResultHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView = root.findViewById(R.id.image_view);
        shareButton = root.findViewById(R.id.share_button);
    }

    public static FragmentResultHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil creates the binding object for this layout. It also attaches the root to
        // the parent when the flag is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_result_home, parent, attachToParent);
    }

    public void setFragment(ResultHomeFragment fragment) {
        this.fragment = fragment;
    }

    public ResultHomeFragment getFragment() {
        return fragment;
    }
}
