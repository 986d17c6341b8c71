/*
 * Binds the media list screen and exposes its single list. DataBindingUtil inflates the layout and
 * creates the binding; the constructor resolves the list by id once.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draveto.aiimg.R;

/** Binding of layout fragment_gallery_media_list. */
public class FragmentGalleryMediaListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentGalleryMediaListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentGalleryMediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil; parent may be null when attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_media_list, parent, attachToParent);
    }
}
