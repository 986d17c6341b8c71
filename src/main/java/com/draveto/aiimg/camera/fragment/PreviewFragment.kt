/*
 * Shows one captured image from navArgs.path in a GPU image view, with the filter from
 * navArgs.filter applied unless it is NONE. The layout binding calls deleteAndGoBack or saveImage
 * through the fragment reference. Saving either renders the filtered bitmap into a new file from
 * FileUtil or keeps the original file. It then scans the result into the media store and,
 * depending on the activity's extra_action, either navigates up or returns the file URI to the
 * caller.
 */
package com.draveto.aiimg.camera.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.core.common.FileUtil
import app.core.common.camera.fragment.PreviewFragmentArgs
import app.media.ui.databinding.FragmentCameraPreviewBinding
import app.core.common.filter.gpu.factory.FilterConfigFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.draveto.aiimg.R
import com.draveto.aiimg.filter.model.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class PreviewFragment : Fragment() {

    /**
     * The scan result is not used; this listener only satisfies the scanFile signature.
     */
    object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {}
    }

    private lateinit var binding: FragmentCameraPreviewBinding

    private val navArgs: PreviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraPreviewBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // submit() has no view target, so the listener is the only place the decoded bitmap
        // reaches the image view.
        Glide.with(requireContext())
            .asBitmap()
            .load(File(navArgs.path))
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.imageView.setImage(bitmap)
                    if (navArgs.filter != FilterType.NONE) {
                        binding.imageView.filter =
                            FilterConfigFactory.createFilter(navArgs.filter)
                    }
                    // Returning false lets Glide finish the request normally; the image view was
                    // already set above.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .submit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun deleteAndGoBack() {
        // The delete result is ignored; navigation happens either way.
        File(navArgs.path).delete()
        Navigation.findNavController(requireActivity(), R.id.camera_nav_host_fragment).navigateUp()
    }

    fun saveImage() {
        // lifecycleScope cancels this work if the fragment's lifecycle is destroyed before it
        // completes.
        lifecycleScope.launch(Dispatchers.Main) {
            // With a filter, a new file holds the rendered result; without one, the original file
            // is published as it is.
            val mediaFile = if (navArgs.filter != FilterType.NONE) {
                saveBitmap()
            } else {
                File(navArgs.path)
            }

            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaFile.extension)
            MediaScannerConnection.scanFile(
                context,
                arrayOf(mediaFile.absolutePath),
                arrayOf(mimeType),
                MediaScanListener
            )

            // 1 returns to the album, 2 hands the saved file back to the calling activity
            val mediaPickAction = requireActivity().intent.getIntExtra("extra_action", 1)
            // A missing extra defaults to 1; any value other than 1 or 2 does nothing, leaving the
            // screen open.
            when (mediaPickAction) {
                1 ->
                    Navigation.findNavController(requireActivity(), R.id.camera_nav_host_fragment)
                        .navigateUp()
                2 -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK, Intent().setData(Uri.fromFile(mediaFile))
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    private suspend fun saveBitmap(): File {
        val outputFile = FileUtil.createTempMediaFile(requireContext())
        withContext(Dispatchers.Main) {
            // The bitmap is rendered with the current GPU filter, so what is saved matches what
            // the view shows.
            val bitmap = binding.imageView.gpuImage.bitmapWithFilterApplied
            // use closes the stream whether or not the bitmap could be written.
            FileOutputStream(outputFile).use { outputStream ->
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    outputStream.flush()
                    File(navArgs.path).delete()
                }
            }
        }
        // Returned whether or not compression succeeded, and saveImage then scans and returns it.
        return outputFile
    }
}
