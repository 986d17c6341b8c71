/*
 * Builds the navigation action to the horizontal link destination, with no arguments.
 */
package app.media.link.ui

import androidx.navigation.ActionOnlyNavDirections
import com.draveto.aiimg.R

object MediaDirections {
    fun toHorizontalLinkAction() = ActionOnlyNavDirections(R.id.action_link_horizontal)
}
