/*
 * Binds the album list screen and exposes its single list. DataBindingUtil performs inflation and
 * construction; the constructor resolves the list by id once.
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

/** Binding of layout fragment_gallery_album_list. */
public class FragmentGalleryAlbumListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentGalleryAlbumListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentGalleryAlbumListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is delegated to DataBindingUtil; when attachToParent is true the new view is
        // added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_album_list, parent, attachToParent);
    }
}
