/*
 * Binds the camera gallery layout without a binding component. It keeps the photo ViewPager and,
 * once setFragment runs, the GalleryFragment that handles back, share and delete taps. getFragment
 * returns null until then.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draveto.aiimg.R;
import com.draveto.aiimg.camera.fragment.GalleryFragment;

/** Binding of layout fragment_camera_gallery (not in the mapper). */
public class FragmentCameraGalleryBinding extends ViewDataBinding {
    public final ViewPager photoViewPager;
    private GalleryFragment fragment;

    public FragmentCameraGalleryBinding(View root) {
        super(null, root, 0);
        photoViewPager = root.findViewById(R.id.photo_view_pager);
    }

    public static FragmentCameraGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCameraGalleryBinding(inflater.inflate(R.layout.fragment_camera_gallery, parent, attachToParent));
    }

    public GalleryFragment getFragment() {
        return fragment;
    }

    /**
     * Call this after inflation. It stores the fragment and points all three buttons at it,
     * replacing any earlier listeners.
     */
    public void setFragment(GalleryFragment fragment) {
        this.fragment = fragment;
        getRoot().findViewById(R.id.back_button).setOnClickListener(v -> fragment.goBack());
        getRoot().findViewById(R.id.share_button).setOnClickListener(v -> fragment.shareCurrentMedia());
        getRoot().findViewById(R.id.delete_button).setOnClickListener(v -> fragment.confirmDelete());
    }
}
