/*
 * A sticker tab that opens the gallery for exactly one photo and hands the first returned Uri to
 * addSticker. The launcher is registered as a property initializer, because the Activity Result
 * API needs registration before the fragment is created. setFragment gives the layout access to
 * this fragment.
 */
package app.core.media.edit.workspace.sticker.image.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.ui.base.BaseFragment
import app.media.ui.databinding.FragmentEditWorkspaceStickerGalleryImageBinding
import com.draveto.aiimg.gallery.GalleryActivity

/** A photo picked in the gallery becomes a sticker. */
class SecondStickerTabFragment : BaseFragment() {
    private val galleryLauncher = registerForActivityResult(GalleryActivity.GalleryResultContract()) { uris ->
        uris?.firstOrNull()?.let { addSticker(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEditWorkspaceStickerGalleryImageBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return binding.root
    }

    fun pickImage() {
        // Sets both the minimum and the maximum to one, so the gallery returns a single photo.
        galleryLauncher.launch(bundleOf("extra_min_count" to 1, "extra_max_count" to 1))
    }
}
