/*
 * Binds the gallery sticker tab, which holds no view fields. setFragment sends clicks on the pick
 * button to a SecondStickerTabFragment. Until it is called, the pick button has no listener.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import app.core.media.edit.workspace.sticker.image.fragment.SecondStickerTabFragment;

/** Binding of layout fragment_edit_workspace_sticker_gallery_image. */
public class FragmentEditWorkspaceStickerGalleryImageBinding extends ViewDataBinding {
    public FragmentEditWorkspaceStickerGalleryImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentEditWorkspaceStickerGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates and constructs in one expression; when attachToParent is true the root passed
        // on is parent.
        return new FragmentEditWorkspaceStickerGalleryImageBinding(null, inflater.inflate(R.layout.fragment_edit_workspace_sticker_gallery_image, parent, attachToParent));
    }

    /**
     * Looks up pick_button on each call and replaces any earlier listener; the id must be present
     * under the root.
     */
    public void setFragment(SecondStickerTabFragment fragment) {
        getRoot().findViewById(R.id.pick_button).setOnClickListener(v -> fragment.pickImage());
    }
}
