/*
 * Binds album rows from AlbumSummary and reports taps through the callbacks holder. The diff
 * treats bucketId as the row's identity and the image count as its content.
 */
package app.album.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.album.model.AlbumSummary
import app.media.ui.databinding.ListItemGalleryAlbumBinding
import com.bumptech.glide.Glide
import com.draveto.aiimg.R

/** One row per album: its cover, title and image count. */
class AlbumListAdapter(private val callbacks: AlbumListCallbacks) :
    ListAdapter<AlbumListAdapter.AlbumListItem, AlbumListAdapter.RowHolder>(diffCallback) {

    class AlbumListCallbacks(val onAlbumClick: (AlbumListItem.AlbumRow) -> Unit)

    sealed class AlbumListItem {
        class AlbumRow(val bucketId: Long, val summary: AlbumSummary) : AlbumListItem()
    }

    class RowHolder(val binding: ListItemGalleryAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_gallery_album, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        /**
         * AlbumRow is the only subtype, so the cast always holds; the same row is captured by the
         * click listener below.
         */
        val row = getItem(position) as AlbumListItem.AlbumRow
        with(holder.binding) {
            title.text = row.summary.title
            count.text = row.summary.count.toString()
            // The placeholder color shows until Glide loads the cover; Glide cancels the earlier
            // load when a recycled image view is reused.
            Glide.with(image).load(row.summary.uri).placeholder(R.color.image_placeholder).centerCrop().into(image)
            root.setOnClickListener { callbacks.onAlbumClick(row) }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AlbumListItem>() {
            // The same bucketId means the same row, so a moved album is animated rather than
            // rebuilt.
            override fun areItemsTheSame(oldItem: AlbumListItem, newItem: AlbumListItem) =
                (oldItem as AlbumListItem.AlbumRow).bucketId == (newItem as AlbumListItem.AlbumRow).bucketId

            // Only the count is compared: a new title or cover with an unchanged count keeps the
            // old binding.
            override fun areContentsTheSame(oldItem: AlbumListItem, newItem: AlbumListItem) =
                (oldItem as AlbumListItem.AlbumRow).summary.count == (newItem as AlbumListItem.AlbumRow).summary.count
        }
    }
}
