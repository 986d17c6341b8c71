/*
 * Runs a collage editing screen whose state lives in view models shared with the host activity.
 * When the workspace busy flag turns false, it reads image sizes from the activity intent, builds
 * layouts and items from that count, picks a starting template or layout, and loads editor data
 * behind a progress dialog. Squeeze-state emissions open the filter panel, and a one-shot layout
 * listener sizes the squeeze behavior once the coordinator has been measured. Exporting saves the
 * result and opens ResultActivity with the saved Uri.
 */
package com.draveto.aiimg.edit.fragment.normalcollage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.media.ui.databinding.FragmentEditNormalCollageBinding
import app.media.editor.ui.screen.free.FreeTabFragment
import app.media.editor.ui.workspace.WorkSpaceViewModel
import app.core.media.edit.helper.EditViewBinder
import app.core.media.edit.helper.ExportHelper
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment
import app.core.media.edit.feature.layout.viewmodel.LayoutViewModel
import app.core.media.edit.feature.image.viewmodel.ImageViewModel
import app.ui.dialog.ProgressDialogFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.edit.behavior.SqueezeBehavior
import com.draveto.aiimg.result.ResultActivity
import app.core.module.collage.SqueezeState
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import app.common.ui.base.BaseFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalCollageFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share these instances and
     * their state.
     */
    private val editViewModel by activityViewModels<EditViewModel>()
    private val workSpaceViewModel by activityViewModels<WorkSpaceViewModel>()
    private val imageViewModel by activityViewModels<ImageViewModel>()
    private val layoutViewModel by activityViewModels<LayoutViewModel>()

    /**
     * Built with the fragment itself. On a finished export it logs the save and passes the Uri to
     * ResultActivity under "extra_data".
     */
    private val exportHelper = ExportHelper(this, object : ExportHelper.Callback {
        override fun onExported(uri: Uri) {
            logEvent("image_saved", hashMapOf("params_page" to "normal_collage"))
            val intent = Intent(requireActivity(), ResultActivity::class.java)
            intent.putExtra("extra_data", uri)
            startActivity(intent)
        }
    })

    private lateinit var binding: FragmentEditNormalCollageBinding

    private fun showAdjustFragment(squeezeState: SqueezeState?) {
        // A null state only skips showing the panel. A FilterFragment already on screen is left
        // in place.
        if (squeezeState == null) {
            return
        }
        // The tag check keeps repeated squeeze-state emissions from stacking several
        // FilterFragment copies on the back stack.
        if (childFragmentManager.findFragmentByTag("adjust") == null) {
            childFragmentManager.commit {
                // The "adjust" tag is what the lookup above finds. Popping the back stack removes
                // the fragment, so a later state opens the panel again.
                replace(R.id.fragment_container, FilterFragment::class.java, null, "adjust")
                setReorderingAllowed(true)
                addToBackStack("")
            }
        }
    }

    private fun onBusyChanged(isBusy: Boolean) {
        // Loading runs only when busy turns false. markBusy runs right after the coroutine is
        // launched, so it does not wait for loading to finish.
        if (!isBusy) {
            loadImages()
            workSpaceViewModel.markBusy()
        }
    }

    private fun loadImages() {
        // Tied to the fragment's lifecycle, so leaving the screen cancels the whole sequence,
        // including the IO reads.
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingDialog = ProgressDialogFragment()
            loadingDialog.show(parentFragmentManager, "loading")
            val imageList = ArrayList<ImageSizeReader>()
            @Suppress("DEPRECATION")
            (requireActivity().intent.getParcelableArrayListExtra<Uri>("extra_data"))?.let {
                for (uri in it) {
                    // A Uri whose size cannot be read is skipped without notice. For example,
                    // three Uris with one unreadable image give a list of two, and that smaller
                    // count drives everything below.
                    try {
                        val result =
                            withContext(Dispatchers.IO) {
                                ImageSizeReader.readSize(requireContext(), uri)
                            }
                        imageList.add(ImageSizeReader(uri, result.width, result.height))
                    } catch (e: CancellationException) {
                        // The fragment went away: loading stops here.
                        throw e
                    } catch (ignore: Exception) {
                    }
                }
            }
            // The edit model gets the images before layouts and items are derived from the same
            // list size.
            editViewModel.setImages(imageList)
            editViewModel.prepare()

            val layouts = layoutViewModel.createLayouts(requireContext(), imageList.size)
            layoutViewModel.setLayouts(layouts)

            val items = imageViewModel.createItems(imageList.size)

            @Suppress("DEPRECATION")
            val template = requireActivity().intent.getParcelableExtra<Uri>("extra_template")
            // Starting point in priority order: an explicit template from the intent, else the
            // first item's data Uri, else the first layout.
            if (template != null) {
                editViewModel.applyTemplate(requireContext(), template)
            } else {
                if (items.isNotEmpty()) {
                    // Download progress from the first item goes to the dialog. If getDataUri
                    // returns null, no template is applied, and this path does not fall back to a
                    // layout.
                    items[0].remote().getDataUri(requireContext()) { progress ->
                        loadingDialog.setProgress(progress)
                    }?.let { editViewModel.applyTemplate(requireContext(), it) }
                } else {
                    // Example: no template, no items and four layouts. The workspace moves to step
                    // 1, layouts[0] is selected, and FreeTabFragment replaces the container.
                    if (layouts.isNotEmpty()) {
                        workSpaceViewModel.setStep(1)
                        editViewModel.selectLayout(layouts[0])
                        childFragmentManager.commit {
                            replace(R.id.fragment_container, FreeTabFragment::class.java, null)
                            setReorderingAllowed(true)
                            addToBackStack("")
                        }
                    }
                }
            }

            logEvent(
                "collage_page_opened",
                hashMapOf(
                    "params_image_size" to "size_${imageList.size}",
                    "params_template_md5" to (template?.lastPathSegment ?: "none"),
                )
            )

            // finishLoading and dismissing the dialog come only after loadData returns, so the
            // dialog covers the whole load.
            editViewModel.loadData(requireActivity()) { progress ->
                loadingDialog.setProgress(progress)
                loadingDialog.setMessage(requireContext().getString(R.string.dialog_loading_loading, progress))
            }
            editViewModel.finishLoading()
            loadingDialog.dismiss()

            // Items reach the image model only after loading ends and the dialog is gone.
            imageViewModel.setItems(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditNormalCollageBinding.inflate(inflater, container, false)
        // Gives the layout's binding expressions access to this fragment and its public methods.
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coordinator = binding.coordinator
        // 布局测量完成后再调整Behavior。
        coordinator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener stays registered until the coordinator has a non-zero size, so
                // adjustSqueezeBehavior runs once, on real dimensions.
                if (coordinator.measuredWidth > 0 && coordinator.measuredHeight > 0) {
                    coordinator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adjustSqueezeBehavior()
                }
            }
        })
        // Both observers use the view lifecycle, so they stop when the view is destroyed, even if
        // the fragment stays alive.
        editViewModel.squeezeState().observe(viewLifecycleOwner) {
            showAdjustFragment(it)
        }
        EditViewBinder(this, editViewModel, binding.imageView).bind()
        workSpaceViewModel.busy().observe(viewLifecycleOwner) {
            onBusyChanged(it)
        }
    }


    fun closeActivity() {
        requireActivity().finish()
    }

    fun exportResult() {
        exportHelper.export(editViewModel.resultUri())
    }

    fun adjustSqueezeBehavior() {
        // Requires the image view's layout params to carry a SqueezeBehavior. Any other params or
        // behavior makes these casts throw.
        val behavior =
            (binding.imageView.layoutParams as CoordinatorLayout.LayoutParams).behavior as SqueezeBehavior
        behavior.adjust(binding.coordinator)
    }

    // 暂无操作
    fun onDisabledClick() {}

    // 暂无操作
    fun onReservedClick() {}

}
