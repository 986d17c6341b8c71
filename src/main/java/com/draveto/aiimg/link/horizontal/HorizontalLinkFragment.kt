/*
 * Shows the images passed in the hosting activity's intent as a horizontal list that can be
 * reordered, and saves them in one action. On first display, the activity-scoped loading state
 * triggers loadImages, which reads each image's size off the main thread and publishes the list to
 * the shared images view model. That emission then builds the adapter and attaches drag handling.
 * saveAll hands the adapter's current order to the saver, whose callback opens the result screen.
 */
package com.draveto.aiimg.link.horizontal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.base.BaseFragment
import app.core.module.collage.image.ImageSizeReader
import app.ui.dialog.ProgressDialogFragment
import app.media.ui.databinding.FragmentLinkHorizontalBinding
import app.media.link.model.ImageItem
import app.media.link.model.ImageSaveAction
import app.media.link.model.ImagesViewModel
import app.media.link.model.LoadViewModel
import app.media.link.save.ImageSaver
import app.media.link.ui.ImageListAdapter
import com.draveto.aiimg.result.ResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HorizontalLinkFragment : BaseFragment() {

    private val loadingViewModel: LoadViewModel by activityViewModels()
    private val listViewModel: ImagesViewModel by activityViewModels()

    private lateinit var binding: FragmentLinkHorizontalBinding
    private lateinit var listAdapter: ImageListAdapter

    /**
     * Allows dragging only left and right, with swiping disabled (swipe flags 0); drags begin from
     * the adapter's DragListener instead of a long press.
     */
    private val dragHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {
        override fun isLongPressDragEnabled(): Boolean {
            // 不使用长按进入拖动模式
            return false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves the item in the adapter as the finger moves; returning true tells the helper
            // the move took place, so it keeps tracking the new position.
            listAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Never use
        }
    })

    /**
     * While the images are not loaded yet, they are read from the intent, then marked loaded.
     */
    private fun onLoadedChanged(loaded: Boolean) {
        // Both view models are activity-scoped, so this state is observed again whenever the view
        // is recreated. Marking it loaded right after starting the load, before the load finishes,
        // keeps the images from being read twice.
        if (!loaded) {
            loadImages()
            loadingViewModel.markLoaded()
        }
    }

    fun onSetup() {
    }

    fun onTeardown() {
    }

    private fun onImagesLoaded(list: List<ImageItem>) {
        // Each images emission replaces the adapter with one built over a mutable copy, so
        // removals and moves change that copy, not the view model's list.
        listAdapter = ImageListAdapter(
            list.toMutableList(),
            ImageListAdapter.SelectListener { },
            ImageListAdapter.RemoveListener { holder ->
                listAdapter.removeItem(holder.adapterPosition)
            },
            ImageListAdapter.DragListener {
                dragHelper.startDrag(it)
            })

        binding.recyclerView.adapter = listAdapter
        dragHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLinkHorizontalBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingViewModel.loadedState().observe(viewLifecycleOwner, ::onLoadedChanged)
        listViewModel.images.observe(viewLifecycleOwner, ::onImagesLoaded)
    }

    fun loadImages() {
        lifecycleScope.launch(Dispatchers.Main) {

            val loadingDialog = ProgressDialogFragment()
            // The dialog stays up until every size is read or no extra is found; both paths
            // dismiss it.
            loadingDialog.show(parentFragmentManager, "loading")

            val imageList = ArrayList<ImageItem>()
            val data = requireActivity().intent.getParcelableArrayListExtra<Uri>("extra_data")
            // With no extra, an empty list is still published, so the observer builds an empty
            // adapter.
            if (data == null) {
                listViewModel.setImages(imageList)
                loadingDialog.dismiss()
                return@launch
            }

            var size: Size
            // Sizes are read one URI at a time on the IO dispatcher, and the list is published
            // once after all reads finish; three URIs give three sequential reads and one
            // setImages call.
            for (uri in data) {
                size = withContext(Dispatchers.IO) {
                    ImageSizeReader.readSize(requireContext(), uri)
                }
                imageList.add(
                    ImageItem(uri, size)
                )
            }
            listViewModel.setImages(imageList)

            loadingDialog.dismiss()
        }
    }

    private val imageSaver = ImageSaver(this, object : ImageSaver.Listener {

        override fun onImageSaved(uri: Uri) {
            logEvent("link_image_saved", hashMapOf(
                "params_page" to "horizontal"
            ))
            // Passes the saved image's URI to the result screen under the same extra key the list
            // was read from.
            Intent(requireActivity(), ResultActivity::class.java).also {
                it.putExtra("extra_data", uri)
                startActivity(it)
            }
        }
    })

    fun closeFragment() {
        requireActivity().finish()
    }

    fun saveAll() {
        // Needs onImagesLoaded to have run, because listAdapter is assigned only there; the order
        // saved is the adapter's current one, including any drags.
        val list = listAdapter.getItems()
        imageSaver.save(ImageSaveAction(list, 1))
    }
}
