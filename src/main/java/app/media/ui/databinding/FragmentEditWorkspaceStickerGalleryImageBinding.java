package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_sticker_gallery_image. */
public class FragmentEditWorkspaceStickerGalleryImageBinding extends ViewDataBinding {
    public FragmentEditWorkspaceStickerGalleryImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
