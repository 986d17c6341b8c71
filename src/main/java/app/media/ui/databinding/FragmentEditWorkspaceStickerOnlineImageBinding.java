/*
 * Inflates the online sticker layout and exposes two lists, one of categories and one of stickers.
 * The constructor resolves both by id once. Adapters and the link between the two lists are set up
 * elsewhere.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;

/** Binding of layout fragment_edit_workspace_sticker_online_image. */
public class FragmentEditWorkspaceStickerOnlineImageBinding extends ViewDataBinding {
    public final RecyclerView categoryRecyclerView;
    public final RecyclerView stickerRecyclerView;

    public FragmentEditWorkspaceStickerOnlineImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Null if the layout lacks category_recycler_view; the same holds for
        // sticker_recycler_view below.
        categoryRecyclerView = root.findViewById(R.id.category_recycler_view);
        stickerRecyclerView = root.findViewById(R.id.sticker_recycler_view);
    }

    public static FragmentEditWorkspaceStickerOnlineImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, and the lookups search parent's
        // subtree.
        return new FragmentEditWorkspaceStickerOnlineImageBinding(null, inflater.inflate(R.layout.fragment_edit_workspace_sticker_online_image, parent, attachToParent));
    }
}
