/*
 * Builds the home screen: a one-column list of material rows with native ad rows mixed in, plus
 * buttons that open settings, the gallery and the editor. Material rows come from the view model's
 * LiveData, and ad rows come from the ad manager's callback. Each source rewrites its own list and
 * then calls refreshList, which merges both lists into a new one for the adapter. Tapping a
 * material with kind 2 opens the editor on its Uri. Tapping one with kind 1 downloads its template
 * behind a cancelable progress dialog, then opens the gallery.
 */
package com.draveto.aiimg.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.core.base.ads.NativeTemplate
import app.common.ui.base.BaseFragment
import app.core.media.data.remote.template.model.Template
import app.media.ui.databinding.FragmentMainHomeBinding
import app.core.media.home.adapter.MaterialAdapter
import app.core.media.home.adapter.MaterialAdapter.Row
import app.core.media.home.adapter.MaterialAdapter.Row.MaterialRow
import app.core.media.home.adapter.MaterialAdapter.Row.TemplateItem
import app.core.media.home.model.MaterialItem
import app.core.media.home.model.MaterialViewModel
import app.ui.dialog.ProgressDialogFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.base.activity.SettingsActivity
import com.draveto.aiimg.edit.EditActivity
import com.draveto.aiimg.gallery.GalleryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MainHomeFragment : BaseFragment() {

    lateinit var binding: FragmentMainHomeBinding

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment shares its
     * material data with that activity.
     */
    val viewModel: MaterialViewModel by activityViewModels()

    /**
     * The tap callback branches on kind(): 2 expects the payload to be a Uri and 1 expects a
     * Template. Any other kind does nothing, and a payload of the wrong type throws
     * ClassCastException at the cast.
     */
    private val adapter = MaterialAdapter(MaterialAdapter.Config { material: MaterialItem ->
        when (material.kind()) {
            2 -> {
                val uri = material.payload() as Uri
                val intent = Intent(requireActivity(), EditActivity::class.java)
                // The editor gets mode 3 here, while picked images use mode 1. In both cases the
                // image travels as a one-element parcelable list under extra_data.
                intent.putExtra("extra_mode", 3)
                val data = ArrayList<Uri>()
                data.add(uri)
                intent.putParcelableArrayListExtra("extra_data", data)
                startActivity(intent)
            }
            1 -> {
                val template = material.payload() as Template
                openTemplate(template)
            }
        }
    })
    private val materialItems = ArrayList<MaterialRow>()
    private val templateItems = ArrayList<TemplateItem>()

    /**
     * The launcher is created as a field initializer because registerForActivityResult must be
     * called before the fragment reaches the started state.
     */
    private var galleryLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(GalleryActivity.GalleryResultContract()) { uris -> onImagesPicked(uris) }

    private fun onImagesPicked(uris: List<Uri>?) {
        // Only exactly one Uri opens the editor. A null result, such as a cancelled pick, or any
        // other count is ignored.
        if (uris != null && uris.size == 1) {
            val intent = Intent(requireActivity(), EditActivity::class.java)
            intent.putExtra("extra_mode", 1)
            val data = ArrayList<Uri>()
            data.addAll(uris)
            intent.putParcelableArrayListExtra("extra_data", data)
            this@MainHomeFragment.startActivity(intent)
        }
    }

    /**
     * The View parameter is unused, but it lets the method serve as a click listener reference in
     * onViewCreated.
     */
    fun openSettings(view: View) {
        val intent = Intent(requireActivity(), SettingsActivity::class.java)
        startActivity(intent)
    }

    fun openGallery(view: View) {
        logEvent("event_hits_collage")
        val intent = Intent(requireActivity(), GalleryActivity::class.java)
        intent.putExtra("extra_mode", GalleryActivity.Companion.EDIT_MODE)
        intent.putExtra(
            "extra_data",
            bundleOf(
                "extra_confirm_text" to getString(R.string.collage),
                "extra_max_count" to 1000
            )
        )
        startActivity(intent)
    }

    fun openImagePicker(view: View) {
        logEvent("event_hits_edit")
        // Minimum and maximum are both 1, which matches the single-Uri check in onImagesPicked.
        val options = bundleOf(
            "extra_min_count" to 1,
            "extra_max_count" to 1
        )
        galleryLauncher.launch(options)
    }

    private fun onMaterialsLoaded(items: List<MaterialItem>) {
        // Each LiveData emission replaces every material row, so an empty list clears them all.
        materialItems.clear()
        items.forEach { m ->
            this.materialItems.add(MaterialRow(m))
        }
        refreshList()
    }

    private fun onNativeMaterialsLoaded(success: Boolean, items: List<NativeTemplate>) {
        // A failed or empty ad load leaves the previous ad rows in place rather than clearing
        // them.
        if (success && items.isNotEmpty()) {
            templateItems.clear()
            items.forEach { m ->
                this.templateItems.add(TemplateItem(m))
            }
            refreshList()
        }
    }

    private fun openTemplate(template: Template) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = ProgressDialogFragment()
            dialog.setListener(object : ProgressDialogFragment.CancelListener {
                override fun isCancelable(): Boolean {
                    return true
                }

                override fun onCancel() {
                    template.remote().cancel()
                    dialog.dismiss()
                }
            })
            // The dialog is shown before the download starts, so the user can cancel it.
            // Cancelling calls cancel() on the remote and dismisses the dialog.
            dialog.show(parentFragmentManager, "loading")
            val uri = template.remote().getDataUri(requireContext()) { progress: Int ->
                dialog.progress = progress
                dialog.message = requireContext().getString(R.string.dialog_loading_downloading, progress)
            }
            // A null Uri skips navigation. In either case the dialog is dismissed at the end.
            if (uri != null) {
                val intent = Intent(requireActivity(), GalleryActivity::class.java)
                intent.putExtra("extra_mode", GalleryActivity.Companion.EDIT_MODE)
                intent.putExtra(
                    "extra_data", bundleOf(
                        "extra_confirm_text" to getString(R.string.collage),
                        "extra_min_count" to template.count(),
                        "extra_max_count" to template.count()
                    )
                )
                intent.putExtra("extra_template", uri)
                startActivity(intent)
            }
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSettings.setOnClickListener(this::openSettings)
        binding.btnCollage.setOnClickListener(this::openGallery)
        binding.btnEdit.setOnClickListener(this::openImagePicker)
        binding.recyclerView.adapter = adapter
        // A span count of 1 makes the grid act as a single vertical column.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 1)

        viewModel.materials().observe(viewLifecycleOwner) { items -> onMaterialsLoaded(items) }

        // Requests one native ad for the named placement. The result is delivered through
        // onNativeMaterialsLoaded.
        adManager().loadNativeList("ad_native_material_list", 1) { success, items ->
            onNativeMaterialsLoaded(
                success,
                items
            )
        }
    }

    private fun refreshList() {
        val items = ArrayList<Row>()
        items.addAll(materialItems)
        // Native ad rows are inserted at random positions among the material rows.
        templateItems.forEach { row ->
            items.add((materialItems.size * Math.random()).roundToInt(), row)
        }
        // A fresh list is submitted on each refresh instead of mutating the one the adapter
        // already holds.
        adapter.submitList(items)
    }
}
