/*
 * Lists the files in TempFiles' directory as thumbnails, and a tapped file becomes a sticker
 * through addSticker with a file Uri. The directory is read once, when the view is created, so
 * files saved later appear only after the view is recreated.
 */
package app.core.media.edit.workspace.sticker.image.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.base.BaseFragment
import app.media.ui.databinding.FragmentEditWorkspaceStickerSavedImageBinding
import com.bumptech.glide.Glide
import com.draveto.aiimg.R
import com.draveto.aiimg.TempFiles
import java.io.File

/** The cut-outs saved in TempFiles' folder, newest first; a tap adds one as a sticker. */
class ThirdStickerTabFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEditWorkspaceStickerSavedImageBinding.inflate(inflater, container, false)
        // listFiles returns null for a missing or unreadable directory, and orEmpty turns that
        // into an empty list. Sorting by name, descending, gives newest first only as far as the
        // names order by time.
        val files = TempFiles.dir(requireContext()).listFiles().orEmpty().sortedByDescending { it.name }
        binding.savedRecyclerView.adapter = SavedImageAdapter(files) { addSticker(Uri.fromFile(it)) }
        return binding.root
    }

    /**
     * Keeps the list it was given and has no update method, so the rows stay as read in
     * onCreateView.
     */
    private class SavedImageAdapter(val files: List<File>, val onClick: (File) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_edit_saved_image, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = files[position]
            // Needs the item layout's root to be an ImageView. Glide decodes the file off the main
            // thread and binds the request to this item view, so a recycled view drops its old
            // load.
            Glide.with(holder.itemView).load(file).into(holder.itemView as ImageView)
            holder.itemView.setOnClickListener { onClick(file) }
        }
    }
}
