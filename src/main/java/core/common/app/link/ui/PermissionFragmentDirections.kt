/*
 * Gives the argument-free navigation action from this screen to the next.
 */
package core.common.app.link.ui

import androidx.navigation.ActionOnlyNavDirections
import com.draveto.aiimg.R

object PermissionFragmentDirections {
    fun actionNext() = ActionOnlyNavDirections(R.id.action_link_vertical)
}
