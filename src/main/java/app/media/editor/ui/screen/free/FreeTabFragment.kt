/*
 * Shows two pickers that edit the activity's shared collage state: layouts from LayoutViewModel
 * and fixed background colours from a resource array. Both lists use one generic adapter, whose
 * bind lambda draws an item and wires its tap to EditViewModel. A layout tap records the choice
 * and redraws the whole list so the highlight follows it. A colour tap only passes the colour on
 * and redraws nothing.
 */
package app.media.editor.ui.screen.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.base.BaseFragment
import app.core.media.edit.feature.layout.viewmodel.LayoutViewModel
import app.core.media.edit.workspace.color.entity.ColorBackgroundInfo
import app.core.module.collage.viewmodel.EditViewModel
import app.media.ui.databinding.FragmentEditWorkspaceFreeBinding
import com.draveto.aiimg.R
import com.draveto.aiimg.edit.workspace.color.widget.ColorBackgroundView
import com.draveto.aiimg.edit.workspace.layout.widget.layoutview.LayoutView

/** The free screen: layouts for the photo count, background colours and online backgrounds. */
class FreeTabFragment : BaseFragment() {
    /**
     * Both view models are scoped to the activity, so choices made here are seen by the other
     * screens that share them.
     */
    private val editViewModel by activityViewModels<EditViewModel>()
    private val layoutViewModel by activityViewModels<LayoutViewModel>()
    private lateinit var binding: FragmentEditWorkspaceFreeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, before onViewCreated reads it.
        binding = FragmentEditWorkspaceFreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        // Each emission replaces the adapter with a new one, so the list is rebuilt from scratch.
        layoutViewModel.layouts().observe(viewLifecycleOwner) { layouts ->
            binding.layoutList.adapter = ItemAdapter(layouts, R.layout.list_item_edit_layout_item) { item, layout, adapter ->
                (item as LayoutView).setCollageLayout(layout)
                // This compares references, not contents, so only the very object stored in
                // EditViewModel is highlighted.
                item.isSelected = layout === editViewModel.layout
                item.setOnClickListener {
                    editViewModel.selectLayout(layout)
                    // A full refresh is needed because the previously highlighted row must clear
                    // as well as the new one light up.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // The colours are fixed by resources and are not observed, so the list is built once per
        // view.
        val colors = resources.getIntArray(R.array.collage_background_colors).toList()
        binding.colorList.adapter = ItemAdapter(colors, R.layout.list_item_edit_background_color) { item, color, _ ->
            (item as ColorBackgroundView).setColorBackground(ColorBackgroundInfo(color))
            item.setOnClickListener { editViewModel.setBackgroundColor(color) }
        }
    }

    /**
     * Item views are cast to concrete widget types inside bind, so layoutId must inflate a view of
     * the type that bind expects. The adapter is passed to bind so a click handler can refresh the
     * list.
     */
    private class ItemAdapter<T>(
        private val items: List<T>,
        private val layoutId: Int,
        private val bind: (View, T, ItemAdapter<T>) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * The holder keeps no state of its own; bind reaches everything through itemView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, items[position], this)
    }
}
