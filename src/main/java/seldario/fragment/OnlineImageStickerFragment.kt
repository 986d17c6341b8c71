/*
 * Shows online sticker categories as a tab strip above a five-column grid of images, and adds a
 * tapped image to the shared edit model as a sticker. Categories from the activity-scoped category
 * model are flattened into header and image items. Three maps built in the same pass link tabs to
 * grid positions and grid positions back to tabs. Tapping a tab scrolls the grid to that header,
 * and a drag-started scroll selects the tab of the first fully visible image. Sticker items and
 * native-ad items are kept apart, and refreshList merges them into the one list the grid adapter
 * shows.
 */
package seldario.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.ImageData
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import app.common.ui.base.BaseFragment
import app.link.adapter.OnlineCategoryAdapter
import app.link.adapter.OnlineImageAdapter
import app.link.model.ImageGroup
import app.link.model.ImageItem
import com.draveto.aiimg.R
import app.media.ui.databinding.FragmentEditWorkspaceStickerOnlineImageBinding
import app.ui.dialog.ProgressDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import seldario.viewmodel.OnlineCategoryViewModel
import kotlin.math.abs

class OnlineImageStickerFragment : BaseFragment() {
    private lateinit var binding: FragmentEditWorkspaceStickerOnlineImageBinding
    private lateinit var onlineCategoryAdapter: OnlineCategoryAdapter
    private val categoryViewModel: OnlineCategoryViewModel by activityViewModels()
    private val stickerViewModel: EditViewModel by activityViewModels()
    /**
     * Every image tap goes to downloadSticker. The adapter is created with the fragment, so the
     * span lookup in onViewCreated can query it.
     */
    private val stickerAdapter =
        OnlineImageAdapter(OnlineImageAdapter.ImageClickListener { downloadSticker(it) })
    /**
     * Header and image items from the latest category list, without ads. bindOnlineCategories
     * replaces the whole list each time.
     */
    private val stickerItems = ArrayList<OnlineImageAdapter.AdapterItem>()
    /**
     * Kept apart from stickerItems so refreshList can rebuild the combined list when either one
     * changes.
     */
    private val nativeAdItems = ArrayList<OnlineImageAdapter.AdapterItem.LocalImageItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set only here, so nothing may touch binding before onCreateView has run.
        binding = FragmentEditWorkspaceStickerOnlineImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 5).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // view types 1 and 2 take the whole row
                    val viewType = stickerAdapter.getItemViewType(position)
                    // Of 5 spans, headers and the other full-row type take all 5 and every other
                    // item takes 1.
                    return if (viewType != 1 && viewType != 2) 1 else 5
                }
            }
        }

        binding.stickerRecyclerView.adapter = stickerAdapter
        binding.stickerRecyclerView.layoutManager = layoutManager

        // Maps a tab to the grid index of its header. bindOnlineCategories fills it.
        val tabToStickerPosition = HashMap<ImageGroup, Int>()
        // Maps a tab-strip index back to its category, so a tab index found from a grid position
        // can be selected.
        val tabPositionToTab = HashMap<Int, ImageGroup>()
        // Maps the grid index of each image to the index of its tab.
        val stickerToTabPosition = HashMap<Int, Int>()

        // Shared by both listeners below. Only a drag sets it true, and only a tab tap sets it
        // false.
        var isUserScrolling = false

        onlineCategoryAdapter = OnlineCategoryAdapter(
            OnlineCategoryAdapter.CategoryListener {
                // A tab with no grid position is not scrolled to, but it is still selected below.
                tabToStickerPosition[it]?.let { position ->
                    isUserScrolling = false
                    layoutManager.scrollToPosition(position)
                    // The offset is in pixels and equals the gap between the first and last fully
                    // visible positions. For example, first 5 and last 19 give an offset of 14.
                    layoutManager.scrollToPositionWithOffset(
                        position,
                        abs(layoutManager.findFirstCompletelyVisibleItemPosition() -
                                layoutManager.findLastCompletelyVisibleItemPosition())
                    )
                }
                // Runs whether or not a position was found.
                onlineCategoryAdapter.selectCategory(it)
            })

        binding.categoryRecyclerView.adapter = onlineCategoryAdapter
        binding.stickerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a finger drag sets the flag. Settling and flinging after it leave the flag
                // as it was.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isUserScrolling) {
                    // Only image positions are keys. When a header or ad is the first fully
                    // visible item, the selected tab stays as it is.
                    stickerToTabPosition[layoutManager.findFirstCompletelyVisibleItemPosition()]
                        ?.let { tabPosition ->
                            binding.categoryRecyclerView.smoothScrollToPosition(tabPosition)
                            tabPositionToTab[tabPosition]?.let {
                                onlineCategoryAdapter.selectCategory(it)
                            }
                        }
                }
            }
        })

        // Observed with the view lifecycle, so each new view re-binds the current categories into
        // its own fresh maps.
        categoryViewModel.categories.observe(viewLifecycleOwner) {
            bindOnlineCategories(tabToStickerPosition, tabPositionToTab, stickerToTabPosition, it)
        }

        // Asks for one native ad for this placement. bindNativeAds acts only when ads are enabled
        // and the list is not empty.
        adLoader().loadNativeAds("ad_native_media_list", 1) { enabled, list ->
            bindNativeAds(enabled, list)
        }
    }

    /**
     * Builds one tab per category and, in the grid, a header followed by that category's images,
     * filling the three maps in the same pass. Example: category A with 3 images and B with 2 give
     * header A at 0, images at 1 to 3, header B at 4 and images at 5 and 6. tabToStickerPosition
     * then maps A to 0 and B to 4, and stickerToTabPosition maps 1 to 3 to tab 0 and 5 to 6 to tab
     * 1.
     */
    private fun bindOnlineCategories(
        tabToStickerPosition: HashMap<ImageGroup, Int>,
        tabPositionToTab: HashMap<Int, ImageGroup>,
        stickerToTabPosition: HashMap<Int, Int>,
        onlineCategoryList: List<ImageGroup>
    ) {
        val categoryItems = ArrayList<OnlineCategoryAdapter.CategoryItem>()
        val items = ArrayList<OnlineImageAdapter.AdapterItem>()
        onlineCategoryList.forEach {
            // Read before the add, so it is the new tab's index.
            val categoryPosition = categoryItems.size
            categoryItems.add(OnlineCategoryAdapter.CategoryItem.Tab(it))

            // Positions stored here are indices in items as built in this loop, before refreshList
            // inserts any native ads.
            tabToStickerPosition[it] = items.size
            tabPositionToTab[categoryPosition] = it

            items.add(OnlineImageAdapter.AdapterItem.GroupHeader(imageGroup = it))
            // Each image maps to its tab. The header added just above has no entry.
            it.items.forEach { imageItem ->
                stickerToTabPosition[items.size] = categoryPosition
                items.add(OnlineImageAdapter.AdapterItem.OnlineImageItem(imageItem))
            }
        }

        // The first category starts selected. An empty list selects nothing.
        onlineCategoryList.firstOrNull()?.let { onlineCategoryAdapter.selectCategory(it) }
        onlineCategoryAdapter.submitList(categoryItems)

        // Replacing rather than appending keeps a re-delivered category list from doubling the
        // grid.
        stickerItems.clear()
        stickerItems.addAll(items)
        // Uses the default scrollToTop, so a new category list returns the grid to the top.
        refreshList()
    }

    /**
     * Turns each loaded ad image into a local image item and merges the ads into the grid without
     * scrolling.
     */
    private fun bindNativeAds(
        enabled: Boolean,
        list: List<ImageData>
    ) {
        // When ads are disabled or none load, earlier ad items and the list are left as they are.
        if (enabled && list.isNotEmpty()) {
            // Earlier ads are dropped, so a second callback replaces them rather than adding to
            // them.
            nativeAdItems.clear()
            list.forEach { nativeAd ->
                nativeAdItems.add(
                    OnlineImageAdapter.AdapterItem.LocalImageItem(nativeAd)
                )
            }
            refreshList(scrollToTop = false)
        }
    }

    private fun scrollToTopIfNotEmpty(list: List<OnlineImageAdapter.AdapterItem>) {
        if (list.isNotEmpty()) {
            binding.stickerRecyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Downloads the tapped image behind a cancelable progress dialog. It then adds the image to
     * the edit model as a sticker, with a size worked out by ImageSizeReader, and loads the
     * model's data, reporting both phases in the same dialog.
     */
    private fun downloadSticker(onlineImage: ImageItem) {
        // Tied to the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed. Dispatchers.Main keeps the dialog calls on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingDialog = ProgressDialogFragment()
            loadingDialog.setListener(object : ProgressDialogFragment.CancelListener {
                override fun isCancelable(): Boolean {
                    return true
                }

                override fun onCancel() {
                    // Cancelling stops the download as well as closing the dialog.
                    onlineImage.original.cancel()
                    loadingDialog.dismiss()
                }
            })
            // Shown before the download starts, so the first progress updates have a dialog to
            // reach.
            loadingDialog.show(parentFragmentManager, "loading")
            // If this yields no uri, no sticker is added and the dialog is still dismissed below.
            val uri = onlineImage.original.getDataUri(requireContext(), onProgress = { progress ->
                loadingDialog.setProgress(progress)
                loadingDialog.setMessage(
                    requireContext().getString(R.string.dialog_loading_downloading, progress)
                )
            })

            if (uri != null) {
                logEvent("sticker_clicked",
                    HashMap<String, String>().also {
                        // Uses "none" when the uri has no path segment.
                        it["params_sticker_md5"] = uri.lastPathSegment ?: "none"
                    })
                // The size is read from the downloaded uri before the sticker is built.
                val size = ImageSizeReader.StickerSizeCalculator.calculateSize(requireContext(), uri)
                stickerViewModel.addSticker(ImageSizeReader(uri = uri, size = size))
                // loadData reports its own progress into the same dialog, with the loading message
                // in place of the downloading one.
                stickerViewModel.loadData(requireActivity()) { progress ->
                    loadingDialog.setProgress(progress)
                    loadingDialog.setMessage(
                        requireContext().getString(R.string.dialog_loading_loading, progress)
                    )
                }
                stickerViewModel.finishLoading()
            }
            // Reached on both outcomes. onCancel can also dismiss the dialog earlier.
            loadingDialog.dismiss()
        }
    }

    /**
     * Builds the list the grid shows from stickerItems plus any native ads and hands it to the
     * adapter. Only ad updates pass false for scrollToTop.
     */
    private fun refreshList(scrollToTop: Boolean = true) {
        // A fresh list every time, so the adapter gets a new instance rather than stickerItems
        // itself.
        val list = ArrayList<OnlineImageAdapter.AdapterItem>()
        list.addAll(stickerItems)
        // native ads go in after the first ten items
        if (nativeAdItems.isNotEmpty() && stickerItems.size > 10) {
            // Requiring more than ten items means the ads never end up last. Example: 25 stickers
            // and one ad give the ad index 10, and the sticker that was at 10 moves to 11.
            list.addAll(10, nativeAdItems)
        }
        // The scroll runs after the new list is applied. New categories return to the top when the
        // list is not empty; ads arriving keep the user's scroll position.
        stickerAdapter.submitList(list) {
            if (scrollToTop) scrollToTopIfNotEmpty(list)
        }
    }
}
