/*
 * Shows the templates held by the shared image view model in a three-column grid and applies a
 * tapped template to the shared edit view model. A tap leads to setTemplate, which shows a
 * cancelable progress dialog, fetches the template's data, applies and loads it, then records the
 * template as selected. Both view models are scoped to the activity, so other screens see the same
 * templates and selection. Observers rebuild the grid and empty view when templates change and
 * move the highlight when the selection changes.
 */
package com.draveto.aiimg.edit.workspace.template.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.draveto.aiimg.R
import app.media.ui.databinding.FragmentEditWorkspaceTemplateListBinding
import app.ui.dialog.ProgressDialogFragment
import project.modules.app.edit.workspace.template.adapter.TemplateAdapter
import app.core.media.data.remote.template.model.Template
import app.core.media.edit.feature.image.viewmodel.ImageViewModel
import app.core.module.collage.viewmodel.EditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateListFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var binding: FragmentEditWorkspaceTemplateListBinding

    private val templateViewModel: ImageViewModel by activityViewModels()

    private val editViewModel: EditViewModel by activityViewModels()

    private fun setTemplate(entry: Template) {
        // The coroutine runs on the main thread because it updates the dialog and the view models,
        // and it is tied to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            val loading = ProgressDialogFragment()

            // Cancelling the dialog also cancels this entry's download.
            loading.setListener(object : ProgressDialogFragment.CancelListener {
                override fun onCancel() {
                    entry.remote().cancel()
                    loading.dismiss()
                }

                override fun isCancelable(): Boolean {
                    return true
                }
            })
            loading.show(parentFragmentManager, "loading")

            // A null uri skips applying entirely and only closes the dialog.
            val uri: Uri? =
                entry.remote().getDataUri(requireContext()) { progress ->
                    loading.progress = progress
                    loading.message = requireContext().getString(
                        R.string.edit_exercise_generate_loading,
                        progress
                    )
                }

            if (uri != null) {
                // Order matters: the template is applied and loaded before finishLoading, and it
                // is marked selected only after loading, so the grid highlights a template only
                // once it is in the editor.
                editViewModel.applyTemplate(requireContext(), uri)
                editViewModel.loadData(requireActivity()) { progress ->
                    loading.progress = progress
                    loading.message = requireContext().getString(
                        R.string.edit_exercise_apply_loading,
                        progress
                    )
                }
                editViewModel.finishLoading()
                templateViewModel.selectTemplate(entry)
                loading.dismiss()
            } else {
                loading.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentEditWorkspaceTemplateListBinding.inflate(inflater, container, false)
        // Hands the fragment to the layout's data binding.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TemplateAdapter(TemplateAdapter.ClickListener { entry ->
            setTemplate(entry)
        })

        // Three spans per row, so regular entries sit three to a row.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 1 takes the whole row
                return when (adapter.getItemViewType(position)) {
                    1 -> {
                        3
                    }

                    else -> {
                        1
                    }
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        templateViewModel.templates().observe(viewLifecycleOwner) {
            // Each template is wrapped as an adapter entry; an empty result shows the empty view
            // instead of a blank grid.
            val list = ArrayList<TemplateAdapter.Entry>()
            it.forEach { item ->
                list.add(TemplateAdapter.Entry.Template(item))
            }
            adapter.submitList(list)
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // Any change to the shared selection, including one made elsewhere in the activity, moves
        // the highlight.
        templateViewModel.selectedTemplate().observe(viewLifecycleOwner) {
            adapter.select(it)
        }
    }

    /**
     * Adds nothing beyond the default behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
