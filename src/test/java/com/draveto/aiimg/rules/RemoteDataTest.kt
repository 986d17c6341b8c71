/*
 * Tests RemoteData against MockWebServer with a 1000-byte payload and its lowercase hex MD5.
 * RemoteData keeps a temp file for a partial download and a cache file for the finished one. The
 * fetch helper runs getDataUri on the main scope, polls until it completes, and then reads the
 * Uri, which is null when the download is rejected.
 */
package com.draveto.aiimg.rules

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.remote.RemoteData
import com.draveto.aiimg.Screens.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class RemoteDataTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Values count up from 0 and wrap past 127 through toByte.
     */
    private val bytes = ByteArray(1000) { it.toByte() }
    private val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun fetch(remote: RemoteData): Uri? {
        // MainScope runs the coroutine on the main looper. The test polls until the coroutine has
        // completed and only then calls runBlocking, so the await never blocks while the work is
        // still pending.
        val result = MainScope().async { remote.getDataUri(app) {} }
        waitFor { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun downloadResumesAfterTheBytesAlreadyKept() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(206).setBody(Buffer().write(bytes, 400, 600)))
            val remote = RemoteData(server.url("/a").toString(), md5, 1000)
            // Pre-filling the temp file with the first 400 bytes simulates a download that stopped
            // partway.
            remote.getTempFile(app).apply { parentFile!!.mkdirs() }.writeBytes(bytes.copyOf(400))
            val uri = fetch(remote)!!
            // The Range header starts at the kept length, 400, and has no end.
            assertEquals("bytes=400-", server.takeRequest().getHeader("Range"))
            assertArrayEquals(bytes, File(uri.path!!).readBytes())
            assertFalse(remote.getTempFile(app).exists())
        }
    }

    @Test
    fun wrongMd5GivesNothingAndTheNextTryStartsAfresh() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
            // Thirty-two zeros never match the payload's digest, so the fetch returns null and
            // both files are removed.
            val remote = RemoteData(server.url("/b").toString(), "0".repeat(32), 1000)
            assertNull(fetch(remote))
            assertFalse(remote.getTempFile(app).exists())
            assertFalse(remote.getCacheFile(app).exists())
        }
    }
}
