/*
 * Holds three values that survive view re-creation: busy starts false and only ever becomes true
 * here, while step and tab index start at 0 and are set freely.
 */
package app.media.editor.ui.workspace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The collage workspace's state: whether its document is in work, the step and the tab shown. */
class WorkSpaceViewModel : ViewModel() {
    private val busy = MutableLiveData(false)
    private val step = MutableLiveData(0)
    private val tabIndex = MutableLiveData(0)

    fun busy(): LiveData<Boolean> = busy

    /** The document is in work: a view made again does not load it again. */
    fun markBusy() {
        // setValue must run on the main thread.
        busy.value = true
    }

    fun setStep(value: Int) {
        step.value = value
    }

    fun getTabIndex(): LiveData<Int> = tabIndex

    fun setTabIndex(index: Int) {
        tabIndex.value = index
    }
}
