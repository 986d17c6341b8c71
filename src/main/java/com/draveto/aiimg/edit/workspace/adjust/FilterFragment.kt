/*
 * Lets the user pick a colour filter for each image layer of the shared edit session, preview it,
 * and either bake the filters in or throw them away. Selecting a layer in the edit view goes to
 * the activity-scoped view model. Its selected-layer stream then creates or reuses an
 * AdjustingInfo for that layer and makes it current. Clicks in the filter list run the chosen
 * filter on that layer's origin bitmap to make a preview. Saving replays the chosen filters layer
 * by layer on a background dispatcher while a progress dialog runs.
 */
package com.draveto.aiimg.edit.workspace.adjust

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.draveto.aiimg.filter.model.FilterType
import com.draveto.smartutils.editview.EditView
import core.modules.app.adapter.filter.FilterAdapter
import app.media.ui.databinding.FragmentEditWorkspaceAdjustBinding
import app.ui.dialog.ProgressDialogFragment
import core.modules.app.filter.ImageFilter
import core.modules.app.filter.effect.BlueFilter
import core.modules.app.filter.effect.GreenFilter
import core.modules.app.filter.effect.GreyScaleFilter
import core.modules.app.filter.effect.InvertFilter
import core.modules.app.filter.effect.RedFilter
import base.lib.tools.edit.EditItem
import base.lib.tools.edit.state.TransformState
import core.modules.editor.layer.model.AdjustingImage
import app.core.module.collage.viewmodel.EditViewModel
import base.lib.tools.edit.layer.LayerInfo
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterFragment : Fragment() {

    companion object {
        /**
         * NONE has no branch in filterBitmap, so the callback gets the input bitmap unchanged. On
         * save, layers still at this value count as unchanged.
         */
        val defaultFilter = FilterType.NONE
    }

    lateinit var binding: FragmentEditWorkspaceAdjustBinding

    private val viewModel: EditViewModel by activityViewModels()

    /**
     * Set only by the selected-layer observer, and stays null until a layer that has an origin
     * bitmap is selected. Filter clicks do nothing while it is null.
     */
    var selectedInfo: AdjustingInfo? = null
    /**
     * Holds one entry per layer id selected in this screen, in the order they were first selected.
     * Entries are looked up by layerId, so reselecting a layer reuses its entry.
     */
    val adjustingInfos = ArrayList<AdjustingInfo>()

    private fun filterBitmap(
        bmp: Bitmap,
        type: FilterType,
        callback: (Bitmap) -> Unit,
    ) {
        // Types with a filter class build that filter. Any other type makes the when yield null,
        // so the elvis calls the callback at once on the caller's thread with the untouched
        // bitmap.
        when (type) {
            // *** 这里演示如何实现图片过滤 ***
            FilterType.GREY_SCALE -> GreyScaleFilter(bmp)
            FilterType.INVERT -> InvertFilter(bmp)
            FilterType.RED -> RedFilter(bmp)
            FilterType.GREEN -> GreenFilter(bmp)
            FilterType.BLUE -> BlueFilter(bmp)
            else -> null
        }?.apply {
            setListener(object : ImageFilter.Callback {
                override fun onFiltered(bitmap: Bitmap) {
                    // The filter is released before the result is handed on. The callback
                    // therefore never sees a live filter.
                    release()
                    callback.invoke(bitmap)
                }
            })
            start()
        } ?: callback(bmp)
    }

    fun discardAndExit() {
        adjustingInfos.forEach {
            // Only preview bitmaps are cleared here. The layers' own bitmaps are left as they
            // were.
            it.adjustingImage.setPreviewBitmap(null)
        }
        parentFragmentManager.popBackStack()
    }

    fun onSaveClicked() {
        val changedInfos = ArrayList<AdjustingInfo>()
        adjustingInfos.forEach {
            // Unchanged layers lose their preview now. With no changed layers, nothing else
            // happens and the fragment stays open.
            if (it.filterType != defaultFilter) {
                changedInfos.add(it)
            } else {
                it.adjustingImage.setPreviewBitmap(null)
            }
        }
        if (changedInfos.size > 0) {
            // Launched on Main so the dialog is shown and dismissed on the UI thread. The
            // filtering itself moves to Default.
            lifecycleScope.launch(Dispatchers.Main) {
                val loading = ProgressDialogFragment()
                loading.show(parentFragmentManager, "loading")

                withContext(Dispatchers.Default) {
                    changedInfos.forEachIndexed { index, info ->
                        val layerImage = info.adjustingImage
                        // If this returns null the layer is skipped, but its progress step below
                        // still runs.
                        val originBitmap = layerImage.loadBitmap(requireContext())
                        if (originBitmap != null) {
                            // The filter reports back through a callback, so this loop waits for
                            // the signal before moving on to the next layer; the lock is held from
                            // the start, and the flag covers a callback that ran at once on this
                            // thread, before the wait.
                            val lock = ReentrantLock()
                            val finishedCondition = lock.newCondition()
                            var finished = false
                            lock.lock()
                            filterBitmap(originBitmap, info.filterType) { result ->
                                layerImage.setOriginBitmap(null)
                                layerImage.setBitmap(result)
                                layerImage.setDisplayBitmap(layerImage.getBitmap())
                                layerImage.setPreviewBitmap(null)

                                lock.withLock {
                                    finished = true
                                    finishedCondition.signal()
                                }
                            }
                            // await releases the lock while waiting, which lets a callback on
                            // another thread take it and signal. The loop re-checks the flag after
                            // each wakeup.
                            while (!finished) finishedCondition.await()
                            lock.unlock()
                        }

                        withContext(Dispatchers.Main) {
                            // Reported after the layer at this index is done, using integer
                            // division over the size of adjustingInfos. For example, with 3
                            // entries, indices 0, 1 and 2 give 0, 33 and 66.
                            loading.setProgress(index * 100 / adjustingInfos.size)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        loading.dismiss()
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditWorkspaceAdjustBinding.inflate(inflater, container, false)
        // Passes this fragment to the binding's layout variable.
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化EditInfo
        viewModel.getEditInfo().observe(viewLifecycleOwner) {
            binding.editView.setEditInfo(it)
        }

        // 监听EditInfo的选中状态
        binding.editView.setListener(object : EditView.EditListener {
            override fun onLayerAdded(layer: LayerInfo) {
                // nothing
            }

            override fun onLayerRemoved(layer: LayerInfo) {
                // nothing
            }

            override fun onLayerUpdated(layer: LayerInfo) {
                // nothing
            }

            override fun onItemSelected(item: EditItem?) {
                if (item == null) {
                    return
                }
                // Only image layers are forwarded. The view model's selected-layer stream then
                // drives the observer below.
                if (item.isImageLayer()) {
                    viewModel.selectLayer(item)
                }
            }

            override fun onItemRemoved(item: EditItem?) {
                if(item == null) {
                    return
                }
                if (item.isImageLayer()) {
                    viewModel.removeLayer(item)
                    viewModel.clearSelection()
                }
            }

            override fun onTransformChanged(state: TransformState) {
                // nothing
            }
        })

        // 观察选中的图层
        viewModel.getSelectedLayer().observe(viewLifecycleOwner) {
            it?.apply {
                // A layer without an origin bitmap gets no entry. In that case selectedInfo keeps
                // whatever it held before.
                if (this.getImage()?.getOriginBitmap() == null) {
                    return@observe
                }
                var info = adjustingInfos.firstOrNull {
                    it.layerId == this.getId()
                }
                if (info == null) {
                    // getImage() was checked as non-null just above, through getOriginBitmap.
                    info = AdjustingInfo(this.getId(), this.getImage()!!, defaultFilter)
                    adjustingInfos.add(info)
                }
                selectedInfo = info
            }
        }

        // 初始化滤镜列表
        binding.recyclerView.adapter = FilterAdapter(
            FilterAdapter.ItemClickListener { item ->
                selectedInfo?.let {
                    // Filtering always starts from the origin bitmap, so switching between filters
                    // does not stack their effects.
                    val originBitmap = it.adjustingImage.getOriginBitmap() ?: return@let
                    it.filterType = item.getFilterType()
                    filterBitmap(originBitmap, it.filterType) { filtered ->
                        it.adjustingImage.setPreviewBitmap(filtered)
                        // post runs the redraw on the view's UI thread, whichever thread delivered
                        // the filtered bitmap.
                        binding.editView.post {
                            // 立即触发刷新显示
                            binding.editView.invalidate()
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pairs a layer id with its image and the filter chosen for it. filterType is changed by list
     * clicks and read on save.
     */
    data class AdjustingInfo(
        val layerId: Int,
        val adjustingImage: AdjustingImage,
        var filterType: FilterType
    )
}
