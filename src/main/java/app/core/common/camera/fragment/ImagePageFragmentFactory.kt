/*
 * The factory stores the file's absolute path under "file" in the fragment's arguments, which
 * survive recreation and are read back in onCreateView. The page is a bare ImageView made in code,
 * with no layout. A fragment built without the factory fails at the !! check.
 */
package app.core.common.camera.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.File

/** One page of the camera gallery: the image file, fitted to the page. */
class ImagePageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ImageView(requireContext())
        Glide.with(view).load(File(requireArguments().getString("file")!!)).fitCenter().into(view)
        return view
    }
}

object ImagePageFragmentFactory {
    fun create(file: File): Fragment =
        ImagePageFragment().apply { arguments = bundleOf("file" to file.absolutePath) }
}
