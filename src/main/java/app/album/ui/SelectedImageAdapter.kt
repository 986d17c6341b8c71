/*
 * Shows the selected images as a list of thumbnails and gives each row the click listener passed
 * in at construction. Submitted lists are diffed with diffCallback: rows are matched by the
 * selected image's id and rebound when the two SelectableImage values are unequal. There is only
 * one row type, so getItemViewType, onCreateViewHolder and onBindViewHolder all resolve to
 * ImageItem and ImageViewHolder. The holder loads the image with Glide and passes the item and the
 * listener into the row's data binding.
 */
package app.album.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draveto.aiimg.R
import app.album.model.SelectableImage
import app.media.ui.databinding.ListItemGallerySelectedImageBinding
import com.bumptech.glide.Glide

class SelectedImageAdapter(private val deleteClickListener: ItemClickListener) :
        ListAdapter<SelectedImageAdapter.ListItem, RecyclerView.ViewHolder>(SelectedImageAdapter.ListItem.diffCallback) {

    /**
     * The when needs no else branch because sealed ListItem has a single subclass; adding another
     * subclass breaks compilation here until it is mapped.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.ImageItem -> ListItem.IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any viewType other than IMAGE throws, and getItemViewType never returns one.
            ListItem.IMAGE -> ImageViewHolder.Factory.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                // The cast holds because ImageViewHolder is only created for IMAGE, and only
                // ImageItem reports that type.
                val item = getItem(position) as ListItem.ImageItem
                holder.bind(item, deleteClickListener)
            }
        }
    }

    /**
     * Wraps a lambda in a class so it can be set as the row binding's clickListener; onItemClick
     * passes the item on unchanged.
     */
    class ItemClickListener(private val clickListener: (ListItem.ImageItem) -> Unit) {
        fun onItemClick(item: ListItem.ImageItem) {
            clickListener(item)
        }
    }

    sealed class ListItem(val viewType: Int) {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
                override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                    if (oldItem is ImageItem && newItem is ImageItem) {
                        // Matching rows by id lets a moved or changed image be moved or rebound,
                        // instead of being removed and inserted again.
                        return oldItem.selectedItem.id == newItem.selectedItem.id
                    }
                    return false
                }
                override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                    if (oldItem is ImageItem && newItem is ImageItem) {
                        // Rows are rebound only when the two SelectableImage values are unequal
                        // under equals.
                        return oldItem.selectedItem == newItem.selectedItem
                    }
                    return false
                }
            }

            const val IMAGE = 0
        }

        class ImageItem(val selectedItem: SelectableImage) : ListItem(IMAGE)
    }

    class ImageViewHolder(private val binding: ListItemGallerySelectedImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem.ImageItem, clickListener: ItemClickListener) {
            binding.item = item
            binding.clickListener = clickListener
            // Glide.with(view) ties the request to the view. The placeholder colour shows first,
            // then a thumbnail at a third of the target size while the full image loads, and
            // centerCrop fills the cell.
            Glide.with(binding.image)
                    .load(item.selectedItem.uri)
                    .thumbnail(0.33f)
                    .placeholder(R.color.image_placeholder)
                    .centerCrop()
                    .into(binding.image)
            // Applies the new item and listener right away instead of on the next frame, so a
            // recycled row does not briefly show the values it had before.
            binding.executePendingBindings()
        }

        companion object Factory {
            fun create(parent: ViewGroup): ImageViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ListItemGallerySelectedImageBinding.inflate(inflater, parent, false)
                return ImageViewHolder(binding)
            }
        }
    }
}
