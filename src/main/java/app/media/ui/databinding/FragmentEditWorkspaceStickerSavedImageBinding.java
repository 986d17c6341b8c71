/*
 * Inflates the saved sticker layout and exposes the single list of saved stickers. The constructor
 * resolves it by id; no adapter is attached here.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.R;

/** Binding of layout fragment_edit_workspace_sticker_saved_image. */
public class FragmentEditWorkspaceStickerSavedImageBinding extends ViewDataBinding {
    public final RecyclerView savedRecyclerView;

    public FragmentEditWorkspaceStickerSavedImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        savedRecyclerView = root.findViewById(R.id.saved_recycler_view);
    }

    public static FragmentEditWorkspaceStickerSavedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates and constructs in one expression; if attachToParent is true the root handed to
        // the constructor is parent, not the layout's top view.
        return new FragmentEditWorkspaceStickerSavedImageBinding(null, inflater.inflate(R.layout.fragment_edit_workspace_sticker_saved_image, parent, attachToParent));
    }
}
