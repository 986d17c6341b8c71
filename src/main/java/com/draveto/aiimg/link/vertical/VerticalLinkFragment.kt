/*
 * Shows the images passed in the activity intent as a vertical list the user can reorder and
 * prune, and saves them. On the first load flagged by the activity-scoped LoadViewModel, it reads
 * the URIs from the intent, fetches each size off the main thread and stores the list in
 * ImagesViewModel. Each emission of that list rebuilds the adapter on a copy. Saving hands the
 * adapter's current items to ImageSaver, whose callback opens ResultActivity with the saved URI.
 */
package com.draveto.aiimg.link.vertical

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.draveto.aiimg.result.ResultActivity
import app.media.ui.databinding.FragmentLinkVerticalBinding
import app.media.link.model.ImageItem
import app.media.link.model.ImageSaveAction
import app.media.link.model.ImagesViewModel
import app.media.link.model.LoadViewModel
import app.media.link.save.ImageSaver
import app.media.link.ui.ImageListAdapter
import app.ui.dialog.ProgressDialogFragment
import app.common.ui.base.BaseFragment
import app.core.module.collage.image.ImageSizeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerticalLinkFragment : BaseFragment() {
    private lateinit var binding: FragmentLinkVerticalBinding

    private val loadViewModel by activityViewModels<LoadViewModel>()
    private val imagesViewModel by activityViewModels<ImagesViewModel>()

    private lateinit var listAdapter: ImageListAdapter

    /**
     * Allows vertical drags only and no swipes. Long-press drag is off, so a drag starts only
     * through the adapter's DragListener.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Uses the lateinit listAdapter, which is assigned in the images observer before any
            // row exists to drag.
            listAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun isLongPressDragEnabled(): Boolean = false
    })

    /**
     * Built with the fragment itself. On success it logs the event and forwards the saved URI to
     * ResultActivity under the "extra_data" key.
     */
    private val imageSaver = ImageSaver(
        this@VerticalLinkFragment,
        object : ImageSaver.Listener {
            override fun onImageSaved(uri: Uri) {
                logEvent("link_image_saved", hashMapOf("params_page" to "vertical"))
                val intent = Intent(requireActivity(), ResultActivity::class.java)
                intent.putExtra("extra_data", uri)
                startActivity(intent)
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLinkVerticalBinding.inflate(inflater, container, false)
        // The layout binding receives this fragment, giving it access to its public methods such
        // as closePage and saveImages.
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag lives in an activity-scoped ViewModel, so a recreated view does not reload.
        // markLoaded runs right after the coroutine starts, before the images finish loading.
        loadViewModel.loadedState().observe(viewLifecycleOwner) { loaded ->
            if (!loaded) {
                loadImages()
                loadViewModel.markLoaded()
            }
        }

        imagesViewModel.images.observe(viewLifecycleOwner) { imagesList: List<ImageItem?> ->
            val copied: MutableList<ImageItem?> = imagesList.toMutableList()

            // The adapter edits a mutable copy, not the ViewModel's list. A later emission builds
            // a new adapter and drops earlier moves and removals.
            listAdapter = ImageListAdapter(
                copied,
                ImageListAdapter.SelectListener { },
                ImageListAdapter.RemoveListener { viewHolder: RecyclerView.ViewHolder ->
                    listAdapter.removeItem(viewHolder.getAdapterPosition())
                },
                ImageListAdapter.DragListener { viewHolder: RecyclerView.ViewHolder -> itemTouchHelper.startDrag(viewHolder) }
            )

            binding.recyclerView.adapter = listAdapter

            // ItemTouchHelper ignores a repeat attach to the same RecyclerView on later emissions.
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        }
    }

    // 读取传入的图片并获取宽高
    private fun loadImages() {
        // Runs on Main so the dialog and the ViewModel update stay on the UI thread. Only the size
        // reads switch to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = ProgressDialogFragment()
            dialog.show(parentFragmentManager, "loading")

            val images = ArrayList<ImageItem>()

            val intentData =
                requireActivity().intent.getParcelableArrayListExtra<Uri>("extra_data")
            // With no extra, an empty list is still published so observers receive a value and the
            // dialog closes.
            if (intentData == null) {
                imagesViewModel.setImages(images)
                dialog.dismiss()
                return@launch
            }

            // URIs are read one after another, so three URIs mean three IO reads and a list in
            // intent order.
            for (uri in intentData) {
                // 在 IO 线程请求图片宽高
                val size = withContext(Dispatchers.IO) {
                    ImageSizeReader.readSize(requireContext(), uri)
                }
                images.add(ImageItem(uri, size))
            }

            imagesViewModel.setImages(images)
            dialog.dismiss()
        }
    }

    fun closePage() {
        requireActivity().finish()
    }

    fun saveImages() {
        // Takes the adapter's items in their current order after drags and removals. Requires the
        // images observer to have run, since listAdapter is assigned there.
        val list = listAdapter.getItems()
        imageSaver.save(ImageSaveAction(list, 0))
    }

    fun unusedAction() {
    }

    fun spareAction() {
    }

}
