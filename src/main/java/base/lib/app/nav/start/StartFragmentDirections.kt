/*
 * Builds the navigation action, with no arguments, that leads from the start destination to the
 * main one.
 */
package base.lib.app.nav.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.draveto.aiimg.R

class StartFragmentDirections private constructor() {
    companion object {
        fun actionStartToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_main)
    }
}
