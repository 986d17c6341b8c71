/*
 * Binds the result screen's image view and share button. inflate always inflates detached and then
 * adds the view itself when asked, so the binding's root is the layout's own top view in both
 * cases. setFragment only stores a ResultFragment for getFragment.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import com.draveto.aiimg.edit.fragment.ResultFragment;

/** Binding of layout fragment_edit_result. */
public class FragmentEditResultBinding extends ViewDataBinding {
    public final ImageView ivResult;
    public final Button btnShare;
    private ResultFragment fragment;

    public FragmentEditResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivResult = root.findViewById(R.id.iv_result);
        btnShare = root.findViewById(R.id.btn_share);
    }

    public static FragmentEditResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the root layout params generated from parent. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_edit_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentEditResultBinding(null, root);
    }

    public void setFragment(ResultFragment fragment) {
        this.fragment = fragment;
    }

    public ResultFragment getFragment() {
        return fragment;
    }
}
