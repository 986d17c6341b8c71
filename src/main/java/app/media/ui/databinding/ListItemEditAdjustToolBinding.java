/*
 * Binds one row of the adjust tool list. The row shows a filter's name and reports clicks on the
 * whole row with the filter item set last.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import core.modules.app.adapter.filter.FilterAdapter;

/** Binding of layout list_item_edit_adjust_tool. */
public class ListItemEditAdjustToolBinding extends ViewDataBinding {
    public final TextView nameView;
    private FilterAdapter.FilterItem item;

    public ListItemEditAdjustToolBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        nameView = root.findViewById(R.id.name_view);
    }

    public static ListItemEditAdjustToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_edit_adjust_tool, parent, attachToParent);
    }

    public void setItem(FilterAdapter.FilterItem item) {
        this.item = item;
        // The name is picked from the filter_names array by the filter type's ordinal, so the
        // array must list names in the enum's declaration order. The third constant, ordinal 2,
        // takes the third name.
        nameView.setText(getRoot().getResources().getStringArray(R.array.filter_names)[item.getFilterType().ordinal()]);
    }

    public void setClickListener(FilterAdapter.ItemClickListener listener) {
        // The lambda reads the item field when the click happens. It therefore reports the item
        // set most recently, whichever setter ran first.
        getRoot().setOnClickListener(v -> listener.onItemClick(item));
    }
}
