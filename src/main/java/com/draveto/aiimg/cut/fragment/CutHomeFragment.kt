/*
 * Runs the cut-out editing screen: it connects the mode tabs, size slider, reset button and a
 * press-and-hold button to the cut view. Bitmaps go from loadImageFromIntent into the
 * activity-scoped BitmapViewModel, whose observers push them into the cut view. CutViewModel's
 * initialized flag makes that load run once per activity rather than once per view. Saving writes
 * a PNG on an IO thread and then opens EditActivity with the file. binding is assigned in
 * onCreateView, so it must exist before onViewCreated and the public handlers run.
 */
package com.draveto.aiimg.cut.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.draveto.aiimg.R
import com.draveto.aiimg.TempFiles
import app.ui.dialog.ProgressDialogFragment
import shared.image.app.cut.core.CutMode
import com.draveto.aiimg.cut.viewmodel.BitmapViewModel
import com.draveto.aiimg.cut.viewmodel.CutViewModel
import app.media.ui.databinding.FragmentCutHomeBinding
import com.draveto.aiimg.edit.EditActivity
import com.draveto.smartutils.cut.BodyMask
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CutHomeFragment : Fragment() {

    private lateinit var binding: FragmentCutHomeBinding

    /**
     * Both view models are scoped to the activity, so after the view is recreated the bitmaps and
     * the initialized flag are still there, and the observers refill the cut view without a new
     * load.
     */
    private val cutViewModel: CutViewModel by activityViewModels()
    private val bitmapViewModel: BitmapViewModel by activityViewModels()

    // Loads the image passed in the activity intent, then searches its body mask
    private fun loadImageFromIntent() {
        // The dialog is dismissed only after the IO block finishes; when the intent has no data,
        // it is shown and then dismissed at once.
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingDialog = ProgressDialogFragment()
            loadingDialog.show(parentFragmentManager, "loading")
            val data = activity?.intent?.data
            if (data != null) {
                withContext(Dispatchers.IO) {
                    // Dialog messages are set on the main thread, so each progress update switches
                    // back from the IO context.
                    withContext(Dispatchers.Main) {
                        loadingDialog.setMessage(getString(R.string.cut_loading_bitmap))
                    }
                    // submit().get() blocks until decoding is done, which is why this call runs
                    // inside the IO context.
                    val bitmap = Glide.with(requireContext()).asBitmap().load(data).submit().get()
                    bitmapViewModel.setSourceBitmap(bitmap)
                    withContext(Dispatchers.Main) {
                        loadingDialog.setMessage(getString(R.string.cut_find_mask))
                    }
                    val bodyMask = BodyMask(requireContext())
                    val mask = bodyMask.segment(bitmap)
                    // If segmentation yields no mask, no mask is set and the cut view receives
                    // only the source bitmap.
                    if (mask != null) {
                        bitmapViewModel.setMaskBitmap(mask)
                    }
                    // The segmenter is created for this one load and released right after its
                    // single segment call.
                    bodyMask.release()
                }
            }
            loadingDialog.dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.modeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 selects CUT and position 1 selects ERASE; any other position falls
                // back to CUT.
                binding.cutView.setCutMode(
                    when (tab.position) {
                        0 -> CutMode.CUT
                        1 -> CutMode.ERASE
                        else -> CutMode.CUT
                    }
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        binding.sizeSlider.addOnChangeListener { _, value, _ ->
            binding.cutView.setActionSize(value)
        }

        binding.resetButton.setOnClickListener {
            binding.cutView.resetManipulateBox()
        }

        // Preview is on while the button is held down and turns off on ACTION_UP. Returning false
        // leaves the event unconsumed, so the button's own touch handling still runs.
        binding.editModeButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    binding.cutView.setPreview(true)
                }
                MotionEvent.ACTION_UP -> {
                    binding.cutView.setPreview(false)
                }
            }
            false
        }

        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again with the next view.
        bitmapViewModel.sourceBitmap().observe(viewLifecycleOwner, {
            binding.cutView.setSourceBitmap(it)
        })
        bitmapViewModel.maskBitmap().observe(viewLifecycleOwner, {
            binding.cutView.setMaskBitmap(it)
        })

        // Seeing false starts the load and marks the flag, so a recreated view observes true and
        // skips loading.
        cutViewModel.initialized().observe(viewLifecycleOwner, {
            if (!it) {
                loadImageFromIntent()
                cutViewModel.markInitialized()
            }
        })

        // for back hander
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A back press always asks for confirmation: OK finishes the activity and Cancel keeps
            // the screen open.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.exit_without_save)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .create()
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentCutHomeBinding.inflate(inflater, container, false)
        // Passes this fragment to the layout as a binding variable.
        binding.setFragment(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the same confirmation as the back-press callback.
     */
    fun showExitDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.exit_without_save)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requireActivity().finish()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * undo and redo both delegate to the cut view's own history.
     */
    fun undo() {
        binding.cutView.undo()
    }

    fun redo() {
        binding.cutView.redo()
    }

    fun onSaveClicked() {
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingDialog = ProgressDialogFragment()
            loadingDialog.show(parentFragmentManager, "loading")
            val file = TempFiles.newFile(requireContext(), ".png")
            // saved stays false unless saveToFile reports success; in that case no activity
            // starts, but the dialog is still dismissed.
            var saved = false
            withContext(Dispatchers.IO) {
                saved = binding.cutView.saveToFile(file)
            }
            if (saved) {
                val intent = Intent(requireActivity(), EditActivity::class.java).apply {
                    putExtra("extra_mode", 2)
                    // EditActivity receives the saved PNG as a one-element list holding its file
                    // Uri.
                    putParcelableArrayListExtra("extra_data", arrayListOf(Uri.fromFile(file)))
                }
                startActivity(intent)
            }
            loadingDialog.dismiss()
        }
    }

}
