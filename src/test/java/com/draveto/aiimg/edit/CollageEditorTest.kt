package com.draveto.aiimg.edit

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.core.module.collage.viewmodel.EditViewModel
import app.media.editor.ui.screen.free.FreeTabFragment
import com.draveto.aiimg.R
import com.draveto.aiimg.edit.fragment.normalcollage.NormalCollageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** EditActivity as the gallery starts it, with [count] photos, once its document is loaded. */
    private fun open(count: Int): EditActivity {
        val uris = ArrayList<Uri>()
        for (i in 0 until count) {
            val file = File(app.cacheDir, "photo$i.png")
            val bitmap = Bitmap.createBitmap(120 + 40 * i, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60 * i, 100, 200)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            uris.add(Uri.fromFile(file))
        }
        val intent = Intent(app, EditActivity::class.java).putExtra("extra_mode", 0).putParcelableArrayListExtra("extra_data", uris)
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        waitFor { model(activity).getEditInfo().value?.items?.all { it.image.bitmap != null } == true }
        return activity
    }

    private fun model(activity: EditActivity) = ViewModelProvider(activity)[EditViewModel::class.java]

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun collage(activity: EditActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.edit_container) as NormalCollageFragment

    @Test
    fun editorOpensWithPhotosPlacedAndTheFreeScreen() {
        val activity = open(3)
        val info = model(activity).getEditInfo().value!!
        assertEquals(3, info.items.size)
        assertEquals(setOf("photo0.png", "photo1.png", "photo2.png"), info.items.map { it.image.uri.lastPathSegment }.toSet())
        assertTrue(collage(activity).childFragmentManager.findFragmentById(R.id.fragment_container) is FreeTabFragment)
    }
}
