/*
 * A ListAdapter over two kinds of Row. Material rows are bound through ListItemMaterialBinding,
 * and a click on one goes to Config. Template rows are inflated from ListItemNativeBinding. Both
 * kinds of holder keep their binding as a ViewDataBinding, and onBindViewHolder casts it back only
 * for material rows.
 */
package app.core.media.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import app.core.base.ads.NativeTemplate
import app.core.media.home.model.MaterialItem
import app.media.ui.databinding.ListItemMaterialBinding
import app.media.ui.databinding.ListItemNativeBinding

/** The home list: material rows and native-ad template rows. */
class MaterialAdapter(private val config: Config) : ListAdapter<MaterialAdapter.Row, MaterialAdapter.Holder>(DIFF) {

    fun interface Config {
        fun onMaterialClick(material: MaterialItem)
    }

    sealed class Row {
        class MaterialRow(val material: MaterialItem) : Row()
        class TemplateItem(val template: NativeTemplate) : Row()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type 0 means a material row and 1 any other row. onCreateViewHolder picks the layout by
     * the same numbers.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is Row.MaterialRow) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == 0) ListItemMaterialBinding.inflate(inflater, parent, false)
            else ListItemNativeBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        // Template rows are inflated but nothing is bound to them here.
        if (row is Row.MaterialRow) {
            val binding = holder.binding as ListItemMaterialBinding
            binding.setItem(row.material)
            binding.setClickListener { config.onMaterialClick(row.material) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Row>() {
            // Rows match only when they are the same instance. A new list of freshly built Row
            // objects therefore diffs as all removed and all inserted.
            override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem === newItem

            override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem === newItem
        }
    }
}
