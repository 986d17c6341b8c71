/*
 * Builds the photo grid from ListItem entries and tags each photo with how often it is picked.
 * Each item carries its own view type, which picks a binding layout for photos, the camera tile
 * and dates, and an empty Space for every other type. Selection counts are kept apart from the
 * list and applied when rows are rebound, while the diff compares the items by value.
 */
package app.album.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.album.model.AlbumImage
import app.album.model.SelectableImage
import app.common.data.ImageData
import app.media.ui.databinding.ListItemGalleryImageBinding
import com.bumptech.glide.Glide
import com.draveto.aiimg.R

/**
 * The photo grid: the camera tile, day headers, photos with their selection badge, and ad slots
 * (view types 3 and 4), which stay empty while no ad is loaded.
 */
class ImageGridAdapter(
    private val itemClickListener: ItemClickListener,
    private val cameraClickListener: CameraClickListener
) : ListAdapter<ImageGridAdapter.ListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Counts per image Uri; a photo missing from the map shows 0.
     */
    private var selectedCounts: Map<Uri, Int> = emptyMap()

    class ItemClickListener(val clickHandler: (ListItem.ImageItem) -> Unit)

    class CameraClickListener(val clickHandler: () -> Unit)

    sealed class ListItem(val viewType: Int) {
        data class ImageItem(val albumImage: AlbumImage) : ListItem(0)
        object CameraItem : ListItem(1)
        data class DateItem(val date: String) : ListItem(2)
        class AdItem : ListItem(3)
        class SelectedItem(val image: ImageData) : ListItem(4)
    }

    private class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows on each photo how many times it is in the selection. */
    fun updateSelection(images: List<SelectableImage>) {
        /**
         * Picks [a, b, a] give a→2 and b→1, since one photo may be picked more than once.
         */
        selectedCounts = images.groupingBy { it.uri }.eachCount()
        /**
         * Every row is rebound because any photo's count may have changed, including back to zero.
         */
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.list_item_gallery_image
            1 -> R.layout.list_item_gallery_camera
            2 -> R.layout.list_item_gallery_date
            else -> return object : RecyclerView.ViewHolder(Space(parent.context)) {}
        }
        return BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListItem.ImageItem -> with((holder as BindingHolder).binding as ListItemGalleryImageBinding) {
                Glide.with(image).load(item.albumImage.uri).placeholder(R.color.image_placeholder).centerCrop().into(image)
                selectedStateView.setSelectedCount(selectedCounts[item.albumImage.uri] ?: 0)
                root.setOnClickListener { itemClickListener.clickHandler(item) }
            }
            is ListItem.CameraItem -> holder.itemView.setOnClickListener { cameraClickListener.clickHandler() }
            is ListItem.DateItem -> (holder.itemView as TextView).text = item.date
            else -> {}
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                oldItem == newItem || (oldItem is ListItem.AdItem && newItem is ListItem.AdItem)

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                areItemsTheSame(oldItem, newItem)
        }
    }
}
