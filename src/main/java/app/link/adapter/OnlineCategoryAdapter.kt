/*
 * Shows ImageGroup tabs as TextViews, and a tap reports the group through CategoryListener.
 * selectCategory records which group is drawn in the selection colour. A tap does not change the
 * selection, so the colour moves only when the caller then calls selectCategory.
 */
package app.link.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.link.model.ImageGroup
import com.draveto.aiimg.R

/** The category tabs; the selected one is drawn in the selection colour. */
class OnlineCategoryAdapter(private val listener: CategoryListener) :
    ListAdapter<OnlineCategoryAdapter.CategoryItem, RecyclerView.ViewHolder>(Diff) {

    class CategoryListener(val onClick: (ImageGroup) -> Unit)

    sealed class CategoryItem {
        class Tab(val group: ImageGroup) : CategoryItem()
    }

    private var selected: ImageGroup? = null

    fun selectCategory(group: ImageGroup) {
        selected = group
        // Rebinds every row, because both the old and the new selected tab change colour.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_edit_online_category_for_tab, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tab is the only CategoryItem, so the cast always holds.
        val group = (getItem(position) as CategoryItem.Tab).group
        // Needs the item layout's root to be a TextView.
        val view = holder.itemView as TextView
        view.text = group.name
        // Compared with ImageGroup's equals, so an equal instance counts as selected. Every other
        // tab gets dark grey.
        view.setTextColor(if (group == selected) ContextCompat.getColor(view.context, R.color.selected) else Color.DKGRAY)
        view.setOnClickListener { listener.onClick(group) }
    }

    private object Diff : DiffUtil.ItemCallback<CategoryItem>() {
        /**
         * Only the same instance matches, so each new list redraws every tab.
         */
        override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem === newItem
    }
}
