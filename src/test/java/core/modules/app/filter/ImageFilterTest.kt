/*
 * Runs each colour filter on a 2 x 1 bitmap and reads back both pixels. Results arrive through a
 * listener that start() triggers, and a blocking queue passes the output to the test thread with a
 * five-second limit.
 */
package core.modules.app.filter

import android.graphics.Bitmap
import android.graphics.Color
import core.modules.app.filter.effect.BlueFilter
import core.modules.app.filter.effect.GreenFilter
import core.modules.app.filter.effect.GreyScaleFilter
import core.modules.app.filter.effect.InvertFilter
import core.modules.app.filter.effect.RedFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ImageFilterTest {
    /**
     * One coloured pixel, (10, 100, 250), and one black pixel.
     */
    private val source = Bitmap.createBitmap(intArrayOf(Color.rgb(10, 100, 250), Color.rgb(0, 0, 0)), 2, 1, Bitmap.Config.ARGB_8888)

    private fun run(filter: ImageFilter): List<Int> {
        // A one-slot queue takes the bitmap on whichever thread calls onFiltered. poll returns
        // null after 5 seconds, and the !! then fails the test.
        val result = ArrayBlockingQueue<Bitmap>(1)
        filter.setListener(object : ImageFilter.Callback {
            override fun onFiltered(bitmap: Bitmap) {
                result.put(bitmap)
            }
        })
        filter.start()
        val bitmap = result.poll(5, TimeUnit.SECONDS)!!
        return listOf(bitmap.getPixel(0, 0), bitmap.getPixel(1, 0))
    }

    @Test
    fun eachFilterMapsEveryPixel() {
        // Invert takes 255 minus each channel: (10, 100, 250) becomes (245, 155, 5), and black
        // becomes white.
        assertEquals(listOf(Color.rgb(245, 155, 5), Color.WHITE), run(InvertFilter(source)))
        // Matches the 0.299, 0.587, 0.114 luminance weights: 2.99 + 58.7 + 28.5 is about 90.19,
        // which gives 90. A plain average would give 120.
        assertEquals(listOf(Color.rgb(90, 90, 90), Color.BLACK), run(GreyScaleFilter(source)))
        // Each channel filter keeps only its own channel and sets the other two to zero, so black
        // stays black.
        assertEquals(listOf(Color.rgb(10, 0, 0), Color.BLACK), run(RedFilter(source)))
        assertEquals(listOf(Color.rgb(0, 100, 0), Color.BLACK), run(GreenFilter(source)))
        assertEquals(listOf(Color.rgb(0, 0, 250), Color.BLACK), run(BlueFilter(source)))
    }
}
