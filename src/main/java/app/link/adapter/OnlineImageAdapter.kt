/*
 * Shows a mixed list of online images, group headers and LocalImageItem rows. View type 0 inflates
 * the image layout and loads the cached copy of the image's original with Glide. Types 1 and 2
 * both get a bare TextView: a header shows its group name and a LocalImageItem row is hidden.
 */
package app.link.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.data.ImageData
import app.link.model.ImageGroup
import app.link.model.ImageItem
import com.bumptech.glide.Glide
import com.draveto.aiimg.R

/** Online images in a grid, each showing its picture once its file is at hand; group headers (view type 1) and native ads (view type 2) take a whole row. */
class OnlineImageAdapter(private val listener: ImageClickListener) :
    ListAdapter<OnlineImageAdapter.AdapterItem, RecyclerView.ViewHolder>(Diff) {

    class ImageClickListener(val onClick: (ImageItem) -> Unit)

    sealed class AdapterItem {
        class OnlineImageItem(val image: ImageItem) : AdapterItem()
        class GroupHeader(val imageGroup: ImageGroup) : AdapterItem()
        class LocalImageItem(val nativeAd: ImageData) : AdapterItem()
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AdapterItem.GroupHeader -> 1
        is AdapterItem.LocalImageItem -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_edit_online_image, parent, false)
        } else {
            TextView(parent.context)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AdapterItem.OnlineImageItem -> {
                holder.itemView.setOnClickListener { listener.onClick(item.image) }
                // the picture when its file is at hand, else the placeholder; nothing is downloaded
                val image = holder.itemView as ImageView
                // Requires the item layout's root to be an ImageView. centerCrop fills the cell
                // and trims the overflow.
                Glide.with(image).load(item.image.original.getCachedUri(image.context)).placeholder(R.drawable.collage_online_placeholder).centerCrop().into(image)
            }
            is AdapterItem.GroupHeader -> (holder.itemView as TextView).text = item.imageGroup.name
            else -> holder.itemView.visibility = View.GONE
        }
    }

    private object Diff : DiffUtil.ItemCallback<AdapterItem>() {
        /**
         * Identity comparison makes a freshly built list redraw every row.
         */
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem) = oldItem === newItem
    }
}
