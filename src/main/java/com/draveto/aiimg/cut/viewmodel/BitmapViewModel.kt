/*
 * Holds the photo and its mask for observers across configuration changes; postValue lets any
 * thread set them, and only the latest of several quick posts is delivered.
 */
package com.draveto.aiimg.cut.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// The photo and its mask; set from a background thread
class BitmapViewModel : ViewModel() {
    private val source = MutableLiveData<Bitmap>()
    private val mask = MutableLiveData<Bitmap>()

    fun sourceBitmap(): LiveData<Bitmap> = source
    fun maskBitmap(): LiveData<Bitmap> = mask
    fun setSourceBitmap(bitmap: Bitmap) = source.postValue(bitmap)
    fun setMaskBitmap(bitmap: Bitmap) = mask.postValue(bitmap)
}
