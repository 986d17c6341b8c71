/*
 * Launches the system camera to write a photo into a new file from FileUtil. When the camera
 * reports success, it navigates to the preview with that file's path and the filter chosen in the
 * spinner. A volume-down key arriving as a local broadcast triggers the same capture as the
 * button. The gallery button navigates with the media output folder as root. The receiver is
 * registered with the view and removed with it.
 */
package com.draveto.aiimg.camera.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import app.core.common.FileUtil
import app.media.MediaFileUtils
import com.draveto.aiimg.R
import com.draveto.aiimg.filter.model.FilterType
import lib.shared.core.camera.KeyEventBroadcast
import java.io.File

/**
 * The camera screen: takes a picture through the system camera into the media output folder,
 * with the picked filter, on its button or on volume-down; opens the folder's photos.
 */
class CameraFragment : Fragment() {

    private var filter = FilterType.NONE
    /**
     * Kept between launch and result, since the result says only whether a picture was taken.
     */
    private var photoFile: File? = null

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * reaches STARTED.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = photoFile
        if (taken && file != null) {
            findNavController().navigate(
                R.id.action_camera_to_preview, bundleOf("path" to file.absolutePath, "filter" to filter)
            )
        }
    }

    private val keyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The default 0 is not the volume-down key code, so a broadcast without the extra is
            // ignored.
            if (intent.getIntExtra(KeyEventBroadcast.extraKey(), 0) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                takePhoto()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_camera, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.capture_button).setOnClickListener { takePhoto() }
        view.findViewById<View>(R.id.gallery_button).setOnClickListener {
            val rootDir = MediaFileUtils.helper.getOutputDirectory(requireContext()).absolutePath
            findNavController().navigate(R.id.action_camera_to_gallery, bundleOf("rootDir" to rootDir))
        }
        view.findViewById<Spinner>(R.id.filter_spinner).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, FilterType.values())
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // Spinner positions follow the adapter, which lists FilterType.values() in the
                    // same order.
                    filter = FilterType.values()[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(keyReceiver, IntentFilter(KeyEventBroadcast.action()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so a new view does not add a second
        // receiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(keyReceiver)
    }

    private fun takePhoto() {
        val file = FileUtil.createTempMediaFile(requireContext())
        photoFile = file
        // The authority must match a FileProvider whose configured paths include the file, or
        // getUriForFile throws.
        takePicture.launch(FileProvider.getUriForFile(requireContext(), "com.draveto.aiimg.provider", file))
    }
}
