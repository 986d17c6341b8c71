package app.core.media.edit.workspace.sticker.image.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import app.common.ui.base.BaseFragment
import app.media.ui.databinding.FragmentEditWorkspaceStickerGalleryImageBinding

/** A photo picked in the gallery becomes a sticker. */
class SecondStickerTabFragment : BaseFragment() {
    // GalleryActivity.GalleryResultContract, named until GalleryActivity compiles (gallery issue)
    @Suppress("UNCHECKED_CAST")
    private val galleryLauncher = registerForActivityResult(
        Class.forName("com.draveto.aiimg.gallery.GalleryActivity\$GalleryResultContract").getDeclaredConstructor()
            .newInstance() as ActivityResultContract<Bundle, List<Uri>?>
    ) { uris -> uris?.firstOrNull()?.let { addSticker(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEditWorkspaceStickerGalleryImageBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return binding.root
    }

    fun pickImage() {
        galleryLauncher.launch(bundleOf("extra_min_count" to 1, "extra_max_count" to 1))
    }
}
