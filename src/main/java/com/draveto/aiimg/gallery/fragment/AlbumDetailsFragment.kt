/*
 * Shows one album's images in a grid and adds tapped images to a selection shared across the
 * activity. The images come from the activity-scoped AlbumViewModel and are filtered by the bucket
 * id from the navigation arguments before being submitted to ImageGridAdapter. A tap checks the
 * image's uri with isReadable, then adds it to the activity-scoped SelectionViewModel. Every
 * selection change pushes the current selected images back into the adapter. Both view models
 * belong to the activity, so the selection outlives this fragment.
 */
package com.draveto.aiimg.gallery.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import core.util.uri.isReadable
import app.album.ui.AlbumDetailsFragmentArgs
import app.album.ui.ImageGridAdapter
import app.album.model.SelectionViewModel
import app.album.model.AlbumViewModel
import app.media.ui.databinding.FragmentGalleryAlbumDetailsBinding
import com.draveto.aiimg.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumDetailsFragment : Fragment() {

    private val navArgs: AlbumDetailsFragmentArgs by navArgs()

    private lateinit var binding: FragmentGalleryAlbumDetailsBinding

    private val imageViewModel: AlbumViewModel by activityViewModels()
    private val selectionViewModel: SelectionViewModel by activityViewModels()

    /**
     * Runs on the main dispatcher inside the fragment's lifecycle scope, so the work is cancelled
     * with the fragment. If isReadable returns false, a short toast is shown and the uri is never
     * added to the selection.
     */
    private fun addItem(uri: Uri) {
        lifecycleScope.launch(Dispatchers.Main) {
            val readable = uri.isReadable(requireContext())
            if (!readable) {
                Toast.makeText(requireContext(), R.string.error_image_not_readable, Toast.LENGTH_SHORT)
                    .show()
                return@launch
            }

            selectionViewModel.add(uri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryAlbumDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap handler skips addItem when the fragment has no activity, because addItem calls
        // requireContext(). The camera listener does nothing on this screen.
        val adapter = ImageGridAdapter(
            ImageGridAdapter.ItemClickListener { item -> if (activity != null) addItem(item.albumImage.uri) },
            ImageGridAdapter.CameraClickListener { }
        )
        val spanCount = 4
        // With spanCount 4, an ordinary item fills one of four columns, so each row holds four
        // images.
        val layoutManager = GridLayoutManager(activity, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                // items of view type 2 take the whole row
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        2 -> spanCount
                        else -> 1
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.toolbar.title = navArgs.title
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        binding.toolbar.setNavigationOnClickListener { navigateUp(it) }

        imageViewModel.images.observe(viewLifecycleOwner) { albumImages ->
            val items = mutableListOf<ImageGridAdapter.ListItem>()

            for (image in albumImages) {
                // Only images whose bucketId equals the navigation argument are kept. A fresh list
                // is built on each emission, so if no image matches, the grid is emptied.
                if (image.bucketId == navArgs.bucketId) {
                    items.add(ImageGridAdapter.ListItem.ImageItem(image))
                }
            }

            adapter.submitList(items)
        }

        // The emitted list is ignored. Any change only triggers a re-read of selectedImages.
        selectionViewModel.selection.observe(viewLifecycleOwner) {
            adapter.updateSelection(selectionViewModel.selectedImages)
        }

    }
}

/**
 * Used by the toolbar's back button. It pops the navigation stack of the controller found from the
 * clicked view.
 */
private fun navigateUp(view: View) {
    view.findNavController().navigateUp()
}
