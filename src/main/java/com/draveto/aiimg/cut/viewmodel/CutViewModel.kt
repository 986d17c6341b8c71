/*
 * Starts false and only ever turns true; markInitialized uses setValue, so it must run on the main
 * thread.
 */
package com.draveto.aiimg.cut.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Whether the image load was started, so that it runs once per activity
class CutViewModel : ViewModel() {
    private val initialized = MutableLiveData(false)

    fun initialized(): LiveData<Boolean> = initialized
    fun markInitialized() {
        initialized.value = true
    }
}
