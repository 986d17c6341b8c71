/*
 * Inflates list_item_native through DataBindingUtil and exposes only its root view. The binding
 * holds no view fields and no observable fields, and attaching follows the caller's flag.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

/** Binding of layout list_item_native. */
public class ListItemNativeBinding extends ViewDataBinding {

    public ListItemNativeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static ListItemNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_native, parent, attachToParent);
    }
}
