/*
 * Binds the selected-images panel: a list of picks, a count label and a confirm button.
 * DataBindingUtil creates the binding, and the constructor resolves the three views. setFragment
 * stores the ImageSelectFragment and routes confirm clicks to confirmSelection; until then confirm
 * does nothing.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.album.ui.ImageSelectFragment;
import com.draveto.aiimg.R;

/** Binding of layout fragment_gallery_selected_list. */
public class FragmentGallerySelectedListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView countTextView;
    public final Button confirmButton;

    public FragmentGallerySelectedListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        countTextView = root.findViewById(R.id.count_text_view);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static FragmentGallerySelectedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_selected_list, parent, attachToParent);
    }

    /**
     * Null until setFragment runs; getFragment returns it, while the click listener captures the
     * argument directly.
     */
    private ImageSelectFragment fragment;

    public ImageSelectFragment getFragment() {
        return fragment;
    }

    /**
     * Each call overwrites both the stored fragment and the confirm listener, so the field and the
     * listener always point at the same fragment.
     */
    public void setFragment(ImageSelectFragment fragment) {
        this.fragment = fragment;
        confirmButton.setOnClickListener(v -> fragment.confirmSelection());
    }
}
