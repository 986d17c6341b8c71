/*
 * Binds the album details screen, exposing its toolbar and image list. DataBindingUtil inflates
 * the layout and creates the binding; the constructor resolves both views by id. Navigation and
 * adapter setup belong to the caller.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.draveto.aiimg.R;

/** Binding of layout fragment_gallery_album_details. */
public class FragmentGalleryAlbumDetailsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public FragmentGalleryAlbumDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentGalleryAlbumDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to DataBindingUtil rather than calling the constructor; attachToParent keeps
        // its usual LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_album_details, parent, attachToParent);
    }
}
