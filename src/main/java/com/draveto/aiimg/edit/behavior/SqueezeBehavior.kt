/*
 * Keeps its view measured to the parent's height minus the panel's, so the two stack without
 * overlap. Declaring the panel a dependency makes CoordinatorLayout measure the panel first and
 * call back whenever it changes. That callback requests a new layout when the two heights no
 * longer add up.
 */
package com.draveto.aiimg.edit.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.draveto.aiimg.R

/** Gives its view the height above the panel in R.id.fragment_container, so the panel never covers it. */
class SqueezeBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
        dependency.id == R.id.fragment_container

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child.height != parent.height - dependency.height) child.requestLayout()
        return false
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        val panel = parent.findViewById<View>(R.id.fragment_container) ?: return false
        // For a 1920 px parent and a 600 px panel the child gets exactly 1320; a panel taller than
        // the parent gives 0.
        val height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - panel.measuredHeight
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxOf(height, 0), View.MeasureSpec.EXACTLY))
        return true
    }

    fun adjust(parent: CoordinatorLayout) {
        parent.requestLayout()
    }
}
