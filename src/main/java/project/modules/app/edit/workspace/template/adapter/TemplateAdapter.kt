/*
 * Lists templates and marks the one passed to select. Each row's binding gets the template and the
 * click listener, and its title is numbered from 1 by position.
 */
package project.modules.app.edit.workspace.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.media.data.remote.template.model.Template as TemplateItem
import app.media.ui.databinding.ListItemEditTemplateBinding
import com.draveto.aiimg.R

/** The templates of the template tab; the selected one is drawn selected. */
class TemplateAdapter(private val clickListener: ClickListener) :
    ListAdapter<TemplateAdapter.Entry, TemplateAdapter.Holder>(DIFF) {

    private var selected: TemplateItem? = null

    class ClickListener(private val clickListener: (TemplateItem) -> Unit) {
        fun onClick(item: TemplateItem) {
            clickListener(item)
        }
    }

    sealed class Entry {
        class Template(val item: TemplateItem) : Entry()
    }

    class Holder(val binding: ListItemEditTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every row is rebound so the old selection clears and the new one shows; selection is by
     * identity, not equality.
     */
    fun select(item: TemplateItem?) {
        selected = item
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemEditTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Entry has only the Template subclass, so the cast always holds.
        val item = (getItem(position) as Entry.Template).item
        holder.binding.setItem(item)
        holder.binding.setClickListener(clickListener)
        // Position 0 is titled with 1, following the list's current order.
        holder.binding.titleView.text = holder.itemView.context.getString(R.string.template_name, position + 1)
        holder.itemView.isSelected = item === selected
    }

    companion object {
        /**
         * Items match only when they are the same object, so a new list of equal templates rebinds
         * every row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Entry>() {
            override fun areItemsTheSame(oldItem: Entry, newItem: Entry) = oldItem === newItem

            override fun areContentsTheSame(oldItem: Entry, newItem: Entry) = oldItem === newItem
        }
    }
}
