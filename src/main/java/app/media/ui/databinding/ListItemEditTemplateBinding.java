/*
 * Binds a template row. It keeps the template set last, and once a listener is given, a click
 * anywhere on the row passes that template to it.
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

import app.core.media.data.remote.template.model.Template;
import project.modules.app.edit.workspace.template.adapter.TemplateAdapter;

/** Binding of layout list_item_edit_template. */
public class ListItemEditTemplateBinding extends ViewDataBinding {
    public final TextView titleView;
    private Template item;

    public ListItemEditTemplateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleView = root.findViewById(R.id.title_view);
    }

    public static ListItemEditTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_edit_template, parent, attachToParent);
    }

    public void setItem(Template item) {
        this.item = item;
    }

    public void setClickListener(TemplateAdapter.ClickListener listener) {
        // The item field is read when the click happens. A row reused for another template
        // therefore reports the new one without the listener being set again.
        getRoot().setOnClickListener(v -> listener.onClick(item));
    }
}
