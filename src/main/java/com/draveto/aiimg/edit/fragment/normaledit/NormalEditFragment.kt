/*
 * Loads the one photo from the launch intent into the activity-scoped EditViewModel, binds the
 * view to it, and opens the filter panel whenever a squeeze state appears. Loading runs only while
 * the model has no document, so a recreated view reuses the loaded one. Export hands the result
 * Uri to ExportHelper. Its callback logs the save and opens ResultActivity with the exported Uri.
 */
package com.draveto.aiimg.edit.fragment.normaledit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.common.ui.base.BaseFragment
import app.core.media.edit.feature.layout.viewmodel.LayoutViewModel
import app.core.media.edit.helper.EditViewBinder
import app.core.media.edit.helper.ExportHelper
import app.core.module.collage.SqueezeState
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import app.media.ui.databinding.FragmentEditNormalEditBinding
import app.ui.dialog.ProgressDialogFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.result.ResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

/** The single-photo editor (EditActivity modes 1, 2, 3): the photo is the document, the workspace below. */
class NormalEditFragment : BaseFragment() {
    private val editViewModel by activityViewModels<EditViewModel>()
    private val layoutViewModel by activityViewModels<LayoutViewModel>()
    private lateinit var binding: FragmentEditNormalEditBinding

    private val exportHelper = ExportHelper(this, object : ExportHelper.Callback {
        override fun onExported(uri: Uri) {
            logEvent("image_saved", hashMapOf("params_page" to "normal_edit"))
            startActivity(Intent(requireActivity(), ResultActivity::class.java).putExtra("extra_data", uri))
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditNormalEditBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EditViewBinder(this, editViewModel, binding.imageView).bind()
        editViewModel.squeezeState().observe(viewLifecycleOwner) { showItemEditor(it) }
        // The model outlives the view, so after a rotation the document is already there and is
        // not loaded again.
        if (editViewModel.getEditInfo().value == null) loadImage()
    }

    private fun loadImage() {
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingDialog = ProgressDialogFragment()
            loadingDialog.show(parentFragmentManager, "loading")
            @Suppress("DEPRECATION")
            val uri = requireActivity().intent.getParcelableArrayListExtra<Uri>("extra_data")!![0]
            // Reading the size touches the file, so it runs on the IO dispatcher while the dialog
            // shows.
            val size = withContext(Dispatchers.IO) { ImageSizeReader.readSize(requireContext(), uri) }
            editViewModel.setImages(listOf(ImageSizeReader(uri, size)))
            editViewModel.prepare()
            editViewModel.selectLayout(layoutViewModel.createLayouts(requireContext(), 1)[0])
            // the canvas takes the photo's aspect, its longer side the collage's size
            val scale = EditViewModel.BASE_SIZE.toFloat() / max(size.width, size.height)
            // A 4000 x 3000 photo gives a scale of BASE_SIZE / 4000, so the canvas is BASE_SIZE
            // wide and three quarters of that tall, rounded to whole pixels.
            editViewModel.setCanvasSize((size.width * scale).roundToInt(), (size.height * scale).roundToInt())
            // The dialog's bar follows the progress loadData reports; the dialog is dismissed only
            // after finishLoading.
            editViewModel.loadData(requireActivity()) { loadingDialog.setProgress(it) }
            editViewModel.finishLoading()
            loadingDialog.dismiss()
        }
    }

    private fun showItemEditor(squeezeState: SqueezeState?) {
        // The tag check keeps a re-delivered state, as after the view is recreated, from stacking
        // a second filter panel.
        if (squeezeState != null && childFragmentManager.findFragmentByTag("adjust") == null) {
            childFragmentManager.commit {
                replace(R.id.fragment_container, FilterFragment::class.java, null, "adjust")
                setReorderingAllowed(true)
                // On the back stack, so back closes the panel and restores the previous content.
                addToBackStack("")
            }
        }
    }

    fun closeActivity() {
        requireActivity().finish()
    }

    fun exportResult() {
        exportHelper.export(editViewModel.resultUri())
    }
}
