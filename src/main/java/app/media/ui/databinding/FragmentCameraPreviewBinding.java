/*
 * Binds the camera preview layout without a binding component. It keeps the GPUImageView and,
 * after setFragment, the PreviewFragment that handles save and delete. getFragment returns null
 * before that call.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;
import com.draveto.aiimg.camera.fragment.PreviewFragment;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Binding of layout fragment_camera_preview (not in the mapper). */
public class FragmentCameraPreviewBinding extends ViewDataBinding {
    public final GPUImageView imageView;
    private PreviewFragment fragment;

    public FragmentCameraPreviewBinding(View root) {
        super(null, root, 0);
        imageView = root.findViewById(R.id.image_view);
    }

    public static FragmentCameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCameraPreviewBinding(inflater.inflate(R.layout.fragment_camera_preview, parent, attachToParent));
    }

    public PreviewFragment getFragment() {
        return fragment;
    }

    /**
     * Each call stores the fragment and replaces both click listeners, so taps always reach the
     * fragment set last.
     */
    public void setFragment(PreviewFragment fragment) {
        this.fragment = fragment;
        getRoot().findViewById(R.id.save_button).setOnClickListener(v -> fragment.saveImage());
        getRoot().findViewById(R.id.delete_button).setOnClickListener(v -> fragment.deleteAndGoBack());
    }
}
