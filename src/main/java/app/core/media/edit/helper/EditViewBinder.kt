/*
 * Connects the EditViewModel and the EditView in both directions once bind runs. The model's
 * EditInfo is pushed to the view while the fragment's view lifecycle is active. The view's
 * selection and removal callbacks go to the model. The child back stack is watched so that the
 * model learns when the "adjust" fragment is gone. bind reads viewLifecycleOwner, so it must run
 * after the fragment's view exists.
 */
package app.core.media.edit.helper

import androidx.fragment.app.Fragment
import app.core.module.collage.viewmodel.EditViewModel
import base.lib.tools.edit.EditItem
import base.lib.tools.edit.layer.LayerInfo
import base.lib.tools.edit.state.TransformState
import com.draveto.smartutils.editview.EditView

/**
 * Shows the model's document on the EditView, hands the view's selection and removals to the model
 * and tells it when the item editor ("adjust") closes.
 */
class EditViewBinder(private val fragment: Fragment, private val model: EditViewModel, private val view: EditView) {
    fun bind() {
        model.getEditInfo().observe(fragment.viewLifecycleOwner) { view.setEditInfo(it) }
        view.listener = object : EditView.EditListener {
            override fun onItemSelected(item: EditItem?) = model.selectLayer(item)
            override fun onItemRemoved(item: EditItem?) {
                // A null item is dropped here, because removeLayer takes only a non-null EditItem.
                if (item != null) model.removeLayer(item)
            }
            override fun onLayerAdded(layer: LayerInfo?) {}
            override fun onLayerRemoved(layer: LayerInfo?) {}
            override fun onLayerUpdated(layer: LayerInfo?) {}
            override fun onTransformChanged(state: TransformState?) {}
        }
        // Save, Discard and Back all pop the item editor off the fragment's back stack
        fragment.childFragmentManager.addOnBackStackChangedListener {
            // This runs on every child back stack change, including ones for other fragments, so
            // closeItemEditor can run again and again while no adjust fragment is present.
            if (fragment.childFragmentManager.findFragmentByTag("adjust") == null) model.closeItemEditor()
        }
    }
}
