/*
 * Keeps one shared instance. Each call to init builds a fresh billing provider, hands it the
 * activity and asks it to check what the user already owns.
 */
package base.lib.app.manager

import androidx.fragment.app.FragmentActivity
import app.billing.googlepay.GooglePayProvider

/** The app's start-up work that needs an activity: owned purchases are restored. */
class StartupManager private constructor() {

    fun init(activity: FragmentActivity) {
        val provider = GooglePayProvider()
        provider.setActivity(activity)
        provider.checkOwned()
    }

    companion object {
        private val instance = StartupManager()

        fun getInstance(): StartupManager = instance
    }
}
