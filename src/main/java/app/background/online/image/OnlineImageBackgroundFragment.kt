/*
 * Shows a four-column grid of online images as background choices, with native ad items placed
 * after the eighth image, and applies a picked image as the workspace background. Images arrive
 * through LiveData on an activity-scoped view model, and ads arrive through a callback. Both paths
 * store their own list and then rebuild the whole adapter list in refreshAdapter, so neither
 * source wipes out the other. A click downloads the image behind a cancellable progress dialog,
 * measures it, wraps it as a bitmap element and hands it to the shared edit view model.
 */
package app.background.online.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.media.ui.databinding.FragmentEditWorkspaceFreeOnlineImageBinding
import app.link.adapter.OnlineImageAdapter
import app.link.model.ImageItem
import app.link.model.OnlineImageViewModel
import com.draveto.aiimg.R
import app.ui.dialog.ProgressDialogFragment
import app.core.module.collage.image.ImageSizeReader
import app.editor.kit.collage.element.BitmapElement
import app.core.module.collage.viewmodel.EditViewModel
import app.common.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnlineImageBackgroundFragment : BaseFragment() {

    private lateinit var binding: FragmentEditWorkspaceFreeOnlineImageBinding
    private val imageViewModel: OnlineImageViewModel by activityViewModels()
    private val workspaceViewModel: EditViewModel by activityViewModels()
    /**
     * The click listener points at loadBitmap, which needs lifecycleScope and requireContext, so
     * clicks only work while the fragment is attached.
     */
    private val adapter: OnlineImageAdapter = OnlineImageAdapter(
        OnlineImageAdapter.ImageClickListener(::loadBitmap)
    )

    /**
     * Images and ad items live in separate lists so each can be replaced on its own;
     * refreshAdapter merges them on every change.
     */
    private val images = arrayListOf<OnlineImageAdapter.AdapterItem>()
    private val nativeAdItems = arrayListOf<OnlineImageAdapter.AdapterItem.LocalImageItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditWorkspaceFreeOnlineImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanCount  = 4
        val lm = GridLayoutManager(activity, spanCount)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 1 and 2 take the whole row
                return when (adapter.getItemViewType(position)){
                    1, 2 -> spanCount
                    else -> 1
                }

            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = lm

        // Each emission replaces the whole image list and scrolls back to the top.
        imageViewModel.onlineImages.observe(viewLifecycleOwner) { images ->
            this.images.clear()
            for (image in images) {
                this.images.add(OnlineImageAdapter.AdapterItem.OnlineImageItem(image))
            }
            refreshAdapter()
        }

        // Asks for one ad at this placement. On failure or an empty result, the ad items and the
        // displayed list stay as they were.
        adManager().loadNativeAds("ad_native_media_list", 1) { success, nativeAds ->
            if (success && nativeAds.isNotEmpty()) {
                nativeAdItems.clear()
                nativeAds.forEach {
                    nativeAdItems.add(OnlineImageAdapter.AdapterItem.LocalImageItem(it))
                }
                refreshAdapter(scrollToTop = false)
            }
        }
    }

    private fun refreshAdapter(scrollToTop: Boolean = true) {
        val items: MutableList<OnlineImageAdapter.AdapterItem> = mutableListOf()
        items.addAll(images)

        // The extra items go after the first eight images
        if (nativeAdItems.isNotEmpty() && images.size > 8) {
            // With 20 images the list becomes images 0–7, then the ads, then images 8–19. With
            // exactly 8 images the ads are left out, because the size check needs more than 8.
            items.addAll(8, nativeAdItems)
        }

        // The scroll runs only after the list is committed, and only when there is something to
        // scroll to; ads arriving keep the user's scroll position.
        adapter.submitList(items) {
            if (scrollToTop && items.isNotEmpty()) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun loadBitmap(image: ImageItem) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = ProgressDialogFragment().apply {
                setListener(object : ProgressDialogFragment.CancelListener {
                    override fun isCancelable(): Boolean {
                        return true
                    }

                    override fun onCancel() {
                        // Cancelling stops the download of the original and closes the dialog.
                        image.original.cancel()
                        dismiss()
                    }
                })
            }

            dialog.show(parentFragmentManager, "loading")

            // A null URI ends the load with the dialog closed.
            val uri = image.original.getDataUri(requireContext()) {
                dialog.setProgress(it)
                dialog.setMessage(requireContext().getString(R.string.dialog_loading_downloading, it))
            }

            if (uri == null) {
                dialog.dismiss()
                return@launch
            }

            // Logs the URI's last path segment as the background key, or "none" when the URI has
            // no path segments.
            logEvent("background_clicked", hashMapOf(
                "params_background_md5" to (uri.lastPathSegment ?: "none"),
                "params_from" to "free"
            ))

            // The measured size is passed to ImageSizeReader, whose width and height then size the
            // background below.
            val size = ImageSizeReader.StickerSizeCalculator.calculateSize(requireContext(), uri)

            val source = ImageSizeReader(uri, size)

            val layer = BitmapElement(source)

            // The background is applied before loadData runs, and the dialog closes only after
            // finishLoading.
            workspaceViewModel.applyBackground(layer, source.width, source.height)
            workspaceViewModel.loadData(requireActivity()) {
                dialog.setProgress(it)
                dialog.setMessage(requireContext().getString(R.string.dialog_loading_loading, it))
            }
            workspaceViewModel.finishLoading()
            dialog.dismiss()
        }
    }
}
