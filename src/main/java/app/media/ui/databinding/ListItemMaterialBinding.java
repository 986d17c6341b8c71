/*
 * Binds a material row. setItem writes the title and loads the cover with Glide into the image
 * view, and setClickListener puts one listener on the whole row.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.draveto.aiimg.R;

import app.core.media.home.model.MaterialItem;

/** Binding of layout list_item_material. */
public class ListItemMaterialBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;

    public ListItemMaterialBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imageView = root.findViewById(R.id.image_view);
        titleView = root.findViewById(R.id.title_view);
    }

    public static ListItemMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_material, parent, attachToParent);
    }

    /**
     * The item is not kept. Its title and cover are only copied into the views.
     */
    public void setItem(MaterialItem item) {
        titleView.setText(item.getTitle());
        // Glide.with(View) ties the load to the lifecycle of the view's host. Loading into the
        // same view replaces any earlier request, so a recycled row does not end up with an older
        // cover.
        Glide.with(imageView).load(item.getCover()).into(imageView);
    }

    public void setClickListener(View.OnClickListener listener) {
        getRoot().setOnClickListener(listener);
    }
}
