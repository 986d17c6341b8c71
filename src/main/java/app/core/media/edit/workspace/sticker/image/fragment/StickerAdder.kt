/*
 * Adds a picture as a sticker to the activity-scoped EditViewModel, so every fragment calling this
 * edits the same document. The size is read on IO. Then addSticker, loadData and finishLoading run
 * in that order on the main thread, so the new bitmap is loaded before the document is shown
 * again.
 */
package app.core.media.edit.workspace.sticker.image.fragment

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.module.collage.image.ImageSizeReader
import app.core.module.collage.viewmodel.EditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Adds the picture at uri to the document as a sticker of its sticker size, then shows it. */
fun Fragment.addSticker(uri: Uri) {
    val model = ViewModelProvider(requireActivity())[EditViewModel::class.java]
    lifecycleScope.launch(Dispatchers.Main) {
        val size = withContext(Dispatchers.IO) { ImageSizeReader.StickerSizeCalculator.calculateSize(requireContext(), uri) }
        model.addSticker(ImageSizeReader(uri, size))
        model.loadData(requireActivity()) {}
        model.finishLoading()
    }
}
