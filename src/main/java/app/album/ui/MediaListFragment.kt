/*
 * Shows the album as a four-column grid of date headers and images, topped by a camera cell and
 * any native ad rows, and adds tapped or newly captured images to a selection shared with the
 * activity. Album loads arrive through the images observer and are rebuilt into items. Ad loads
 * arrive in onNativeAdsLoaded and are kept in nativeAdItems. Each source then calls updateAdapter,
 * which joins the camera cell, the ads and the gallery rows into one new list for the adapter.
 * Image taps and picker results both go through addItem, which checks that the uri is readable
 * before adding it to the selection.
 */
package app.album.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.draveto.aiimg.R
import app.album.model.AlbumImage
import app.album.model.AlbumViewModel
import app.album.model.SelectableImage
import app.album.model.SelectionViewModel
import app.album.picker.ImagePicker
import app.album.ui.ImageGridAdapter.CameraClickListener
import app.album.ui.ImageGridAdapter.ItemClickListener
import app.album.ui.ImageGridAdapter.ListItem
import app.album.ui.ImageGridAdapter.ListItem.AdItem
import app.album.ui.ImageGridAdapter.ListItem.DateItem
import app.album.ui.ImageGridAdapter.ListItem.ImageItem
import app.album.ui.ImageGridAdapter.ListItem.SelectedItem
import app.media.ui.databinding.FragmentGalleryMediaListBinding
import app.common.data.ImageData
import app.common.ui.base.BaseFragment
import core.util.uri.isReadable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaListFragment : BaseFragment() {

    private lateinit var binding: FragmentGalleryMediaListBinding
    private val galleryViewModel: AlbumViewModel by activityViewModels()
    private val selectionViewModel: SelectionViewModel by activityViewModels()

    /**
     * Built when the fragment is constructed, using method references bound to this fragment:
     * image cells call onImageGalleryClicked and the camera cell calls onCameraClicked.
     */
    private val adapter = ImageGridAdapter(ItemClickListener(
        clickHandler = this::onImageGalleryClicked
    ), CameraClickListener(clickHandler = this::onCameraClicked))

    /**
     * Gallery rows only. These are rebuilt on every album load and kept apart from nativeAdItems,
     * so each source can refresh without rebuilding the other.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Holds one row per ad from the last load that succeeded with at least one ad; updateAdapter
     * places these rows between the camera cell and the gallery rows.
     */
    private val nativeAdItems = ArrayList<SelectedItem>()

    /**
     * A picked uri is passed to addItem and the gallery is then asked to reload; addItem runs in a
     * coroutine, so the reload does not wait for the readability check.
     */
    private val imagePicker = ImagePicker(this, object : ImagePicker.ImagePickerCallback {
        override fun onImagePicked(uri: Uri) {
            addItem(uri)
            galleryViewModel.reload()
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryMediaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ordinary cells take one span each, so four fit in a row; the full-row types return all
        // four spans.
        val numberOfColumns = 4
        val layoutManager = GridLayoutManager(activity, numberOfColumns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 2 and 3 take the full row
                return when (adapter.getItemViewType(position)) {
                    2, 3 -> numberOfColumns
                    else -> 1
                }
            }
        }
        with(binding.recyclerView) {
            adapter = this@MediaListFragment.adapter
            setLayoutManager(layoutManager)
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again the next time onViewCreated runs.
        galleryViewModel.images.observe(viewLifecycleOwner, this::onImagesLoaded)
        selectionViewModel.selection.observe(viewLifecycleOwner, this::onSelectionChanged)

        // Requests one native ad for this placement key; the result arrives in onNativeAdsLoaded.
        adLoader().load("ad_native_media_list", 1, this::onNativeAdsLoaded)
    }

    private fun addItem(uri: Uri) {
        // Launched on Main in lifecycleScope, so the toast and the selection update run on the UI
        // thread and the work is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!uri.isReadable(requireContext())) {
                Toast.makeText(requireContext(), R.string.error_image_not_readable, Toast.LENGTH_SHORT).show()
                return@launch
            }
            selectionViewModel.add(uri)
        }
    }

    private fun onImagesLoaded(images: List<AlbumImage>) {
        // This local name shadows the field; clearing and refilling it reuses the same list object
        // that updateAdapter later copies from.
        val items = this.items
        items.clear()

        // Locale.US keeps the output in ASCII digits whatever the device locale is; the default
        // time zone decides which day an image falls on.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // A formatted date can never equal "unknown", so the first image always starts a header.
        // After that, a header is added only when the day changes: two images from one day
        // followed by one from the next give header, image, image, header, image.
        var lastDate = "unknown"
        for (image in images) {
            val date = dateFormat.format(image.date)
            if (date != lastDate) {
                items.add(DateItem(date))
                lastDate = date
            }

            items.add(ImageItem(image))
        }

        // After the first date header, or at the top when there are no images
        if (images.isNotEmpty()) {
            // Index 1 comes straight after the first DateItem, because a non-empty list always
            // begins with a header.
            items.add(1, AdItem())
        } else {
            items.add(0, AdItem())
        }
        updateAdapter()
    }

    /**
     * The emitted list is not used; the adapter reads the current selectedImages from the view
     * model instead.
     */
    private fun onSelectionChanged(unused: List<SelectableImage>) {
        adapter.updateSelection(selectionViewModel.selectedImages)
    }

    private fun onCameraClicked() {
        logEvent("event_hits_camera")
        imagePicker.openCamera()
    }

    private fun onImageGalleryClicked(galleryItem: ImageItem) {
        // Returns early when the fragment is not attached, because addItem calls requireContext.
        if (activity == null) {
            return
        }

        addItem(galleryItem.albumImage.uri)
    }

    /**
     * A failed or empty load keeps the previous nativeAdItems and skips the refresh.
     */
    private fun onNativeAdsLoaded(success: Boolean, nativeAds: List<ImageData>) {
        if (!success || nativeAds.isEmpty()) {
            return
        }

        nativeAdItems.clear()
        for (nativeAd in nativeAds) {
            nativeAdItems.add(SelectedItem(nativeAd))
        }
        updateAdapter()
    }

    private fun scrollToTop(items: ArrayList<ListItem>) {
        if (items.isEmpty()) {
            return
        }
        // Smoothly scrolls back to the first row, which is the camera cell.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun updateAdapter() {
        // A new list is built on each call, because ListAdapter ignores a resubmitted list that is
        // the same instance, so reusing items would show no change.
        val items = ArrayList<ListItem>()
        items.add(ListItem.CameraItem)
        items.addAll(nativeAdItems)
        items.addAll(this.items)
        // The callback runs once the diff has been applied, so the scroll targets the updated
        // list.
        adapter.submitList(items, {scrollToTop(items)})
    }
}
