/*
 * Maps each FilterType to a new GPUImage filter instance on every call. NONE is the plain
 * pass-through filter, and the RGB filters scale red, green and blue by the given factors, so RED
 * keeps only the red channel. The when has no else, so a new FilterType won't compile until it
 * gets a branch.
 */
package app.core.common.filter.gpu.factory

import com.draveto.aiimg.filter.model.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter

/** The GPUImage filter that renders each FilterType. */
object FilterConfigFactory {
    fun createFilter(type: FilterType): GPUImageFilter = when (type) {
        FilterType.NONE -> GPUImageFilter()
        FilterType.INVERT -> GPUImageColorInvertFilter()
        FilterType.GREY_SCALE -> GPUImageGrayscaleFilter()
        FilterType.RED -> GPUImageRGBFilter(1f, 0f, 0f)
        FilterType.GREEN -> GPUImageRGBFilter(0f, 1f, 0f)
        FilterType.BLUE -> GPUImageRGBFilter(0f, 0f, 1f)
    }
}
