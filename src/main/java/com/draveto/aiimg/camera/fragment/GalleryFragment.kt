/*
 * Lists the image files in the directory passed by navigation and pages through them in a
 * ViewPager. The pager's adapter reads the shared mediaList. The layout binding gets this fragment
 * in onCreateView and calls goBack, confirmDelete and shareCurrentMedia on it. Deleting goes
 * through a confirmation dialog whose listener removes the file, rescans it, drops the entry at
 * the pager's current index and refreshes the pages. mediaList is built in onCreate, but
 * mediaViewPager is set only in onViewCreated, so the action methods need the view to exist first.
 */
package com.draveto.aiimg.camera.fragment

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.core.common.camera.fragment.GalleryFragmentArgs
import app.core.common.camera.fragment.ImagePageFragmentFactory
import app.core.common.camera.fragment.MediaFileTypes
import app.media.ui.databinding.FragmentCameraGalleryBinding
import com.draveto.aiimg.R
import java.io.File
import java.io.FileFilter
import java.util.Locale

class GalleryFragment : Fragment() {

    /**
     * Matches on the extension upper-cased with Locale.ROOT, so "jpg" and "JPG" both match, and no
     * locale-specific case mapping changes the result.
     */
    object ImageFileFilter : FileFilter {
        override fun accept(file: File): Boolean =
            file.extension.uppercase(Locale.ROOT) in MediaFileTypes.imageTypes
    }

    /**
     * The file is captured when the dialog is built, but the list entry is removed by the pager's
     * current index at click time. The two only agree while the current page stays the same as it
     * was when confirmDelete ran.
     */
    class DeleteClickListener(
        private val file: File,
        private val fragment: GalleryFragment
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            file.delete()
            // With null MIME types and a null callback, this is a fire-and-forget rescan so the
            // media store notices the removed path.
            MediaScannerConnection.scanFile(
                fragment.requireContext(),
                arrayOf(file.absolutePath),
                null,
                null
            )
            fragment.mediaList.removeAt(fragment.mediaViewPager.currentItem)
            // The adapter's getItemPosition returns POSITION_NONE, so this rebuilds every page
            // rather than keeping fragments whose positions shifted after the removal.
            fragment.mediaViewPager.adapter?.notifyDataSetChanged()
            // Leave the gallery once the last image is gone
            if (fragment.mediaList.isEmpty()) {
                Navigation.findNavController(fragment.requireActivity(), R.id.camera_nav_host_fragment).navigateUp()
            }
        }
    }

    private lateinit var binding: FragmentCameraGalleryBinding
    private lateinit var mediaList: MutableList<File>
    private lateinit var mediaViewPager: ViewPager

    private val navArgs: GalleryFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps mediaList across configuration changes, because onCreate is
        // not called again for it.
        retainInstance = true
        // listFiles returns null when rootDir is not a readable directory, which falls back to an
        // empty list. File compares by path, so names like "b.jpg" and "a.jpg" end up in the order
        // b, then a.
        mediaList = File(navArgs.rootDir)
            .listFiles(ImageFileFilter)?.sortedDescending()?.toMutableList() ?: mutableListOf<File>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraGalleryBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps two pages on each side of the current one alive.
        binding.photoViewPager.offscreenPageLimit = 2
        // Pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        binding.photoViewPager.adapter = PhotoPagerAdapter(childFragmentManager)
        mediaViewPager = binding.photoViewPager
    }

    private inner class PhotoPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = mediaList.size

        override fun getItem(position: Int): Fragment =
            ImagePageFragmentFactory.create(mediaList[position])

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun goBack() {
        Navigation.findNavController(requireActivity(), R.id.camera_nav_host_fragment).navigateUp()
    }

    fun confirmDelete() {
        // Returns without a dialog when the list is empty.
        val currentMediaFile = mediaList.getOrNull(mediaViewPager.currentItem) ?: return
        AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Dialog)
            .setTitle(getString(R.string.gallery_fragment_delete_confirm_title))
            .setMessage(getString(R.string.gallery_fragment_delete_confirm_message))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, DeleteClickListener(currentMediaFile, this))
            .setNegativeButton(android.R.string.no, null)
            .create()
            .show()
    }

    fun shareCurrentMedia() {
        val currentMediaFile = mediaList.getOrNull(mediaViewPager.currentItem) ?: return
        // This can be null for an extension that MimeTypeMap does not know.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(currentMediaFile.extension)

        val sendIntent = Intent().apply {
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.draveto.aiimg.provider",
                    currentMediaFile
                )
            )
            type = mimeType
            action = Intent.ACTION_SEND
            // Lets the receiving app read the content URI without storage permission.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        startActivity(
            Intent.createChooser(sendIntent, getString(R.string.gallery_fragment_share_media))
        )
    }
}
