package app.media.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_edit_workspace_sticker_saved_image. */
public class FragmentEditWorkspaceStickerSavedImageBinding extends ViewDataBinding {
    public FragmentEditWorkspaceStickerSavedImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
