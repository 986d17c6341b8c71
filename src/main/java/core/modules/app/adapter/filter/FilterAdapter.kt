/*
 * Shows one row per FilterType in declaration order. Each row's binding gets its item and the
 * shared click listener, which passes the item on to the lambda through onItemClick.
 */
package core.modules.app.adapter.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.databinding.ListItemEditAdjustToolBinding
import com.draveto.aiimg.filter.model.FilterType

/** Every filter type, one row each. */
class FilterAdapter(private val clickListener: ItemClickListener) : RecyclerView.Adapter<FilterAdapter.Holder>() {

    /**
     * Built once and never changed, so item count and positions stay fixed.
     */
    private val items = FilterType.values().map { FilterItem(it) }

    /**
     * Wraps the lambda in a type that the binding's click listener variable can hold.
     */
    class ItemClickListener(private val clickListener: (FilterItem) -> Unit) {
        fun onItemClick(item: FilterItem) {
            clickListener(item)
        }
    }

    class FilterItem(private val type: FilterType) {
        fun getFilterType() = type
    }

    class Holder(val binding: ListItemEditAdjustToolBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemEditAdjustToolBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.setClickListener(clickListener)
    }
}
