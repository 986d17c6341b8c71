/*
 * Resolves a remote file named by its MD5 hash to a local Uri and downloads it when it is not
 * already cached. getDataUri checks the shared FileCache and then the local cache file through
 * getCachedUri, and calls download only when neither holds the file. download resumes into a
 * ".temp" file beside the cache file, reports throttled percentages on the main dispatcher and
 * stops when cancel has been called. After a complete transfer the temp file gets the cache name
 * if its MD5 matches; otherwise it is deleted.
 */
package app.remote

import android.content.Context
import android.net.Uri
import app.cache.CacheLocator
import app.cache.FileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.security.MessageDigest

class RemoteData(var remoteUrl: String, var md5: String, var totalSize: Long) {

    /**
     * Set by cancel and checked after each chunk is written; download clears it when it starts, so
     * a cancel made before download runs has no effect.
     */
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    /**
     * Both the local cache file and the FileCache entry (with a "cache/" prefix) come from this
     * key, so instances with the same md5 share one file.
     */
    val cacheKey: String
        get() = "rd/$md5"

    fun getCacheFile(context: Context): File {
        return CacheLocator.fileFor(context, cacheKey)
    }

    fun getTempFile(context: Context): File {
        // Holds a partial download, and its length is the offset the next download resumes from.
        return File(getCacheFile(context).absolutePath + ".temp")
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    // 0: done, 1: failed, 2: cancelled
    private suspend fun download(context: Context, onProgress: (Int) -> Unit): Int {
        cancelled = false
        return withContext(Dispatchers.IO) {
            val cacheFile = getCacheFile(context)
            val cacheDir = cacheFile.parentFile!!
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return@withContext 1
            }
            val tempFile = getTempFile(context)

            var downloadedSize = 0L
            // Bytes left from an interrupted or cancelled run are kept; for example, 1000 bytes
            // already on disk give the header "bytes=1000-", and writing starts at offset 1000.
            if (tempFile.exists()) {
                downloadedSize = tempFile.length()
            }

            var result = 0
            var stream: InputStream? = null
            var randomAccessFile: RandomAccessFile? = null

            try {
                randomAccessFile = RandomAccessFile(tempFile, "rw")
                randomAccessFile.seek(downloadedSize)

                // resume from the bytes already in the temp file
                val interceptor = Interceptor { chain ->
                    val request: Request = chain.request()
                        .newBuilder()
                        .addHeader("RANGE", "bytes=" + downloadedSize + "-")
                        .build()
                    chain.proceed(request)
                }

                val client = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()

                val retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl("https://cdn.example")
                    .build()
                val downloadService = retrofit.create(RangeService::class.java)
                val response = downloadService.fetch(this@RemoteData.remoteUrl).execute()
                if (!response.isSuccessful) {
                    return@withContext 1
                }

                // A missing body counts as a failure, the same as an unsuccessful status.
                val body = response.body() ?: return@withContext 1

                // This local shadows the property. When the server sends a length, the total is
                // the resumed bytes plus the rest, for example 1000 + 4000 = 5000.
                var totalSize = totalSize
                if (body.contentLength() > 0) {
                    totalSize = downloadedSize + body.contentLength()
                }

                stream = body.byteStream()
                val buffer = ByteArray(4096)
                var read: Int
                var lastProgressUpdate = 0L

                while (stream.read(buffer).also { read = it } != -1) {
                    randomAccessFile.write(buffer, 0, read)
                    downloadedSize += read

                    // GUIの更新頻度制限 (200ms)
                    val now = System.currentTimeMillis()
                    // Progress is posted at most once every 200 ms, so the last chunk may go
                    // unreported. For example, 2500 of 5000 bytes gives 50.
                    if (now - lastProgressUpdate > 200) {
                        lastProgressUpdate = now
                        val progress = (downloadedSize * 100 / totalSize).toInt()
                        withContext(Dispatchers.Main) {
                            onProgress(progress)
                        }
                    }

                    // On cancel the written bytes stay in the temp file, so a later call resumes
                    // from them.
                    if (cancelled) {
                        result = 2
                        break
                    }
                }
            } catch (e: Exception) {
                result = 1
            } finally {
                stream?.close()
                // Syncs the written bytes to disk before closing, so the temp file's length is
                // correct for the next resume.
                randomAccessFile?.fd?.sync()
                randomAccessFile?.close()
            }

            if (result == 0) {
                // An error while reading the file for hashing is treated as a mismatch.
                val matches = try {
                    md5Of(tempFile).equals(md5, ignoreCase = true)
                } catch (e: Exception) {
                    false
                }
                if (matches) {
                    tempFile.renameTo(cacheFile)
                } else {
                    // A mismatched file is removed completely, so the next attempt starts from
                    // byte zero.
                    tempFile.delete()
                    result = 1
                }
            }

            result
        }
    }

    /** Looks in FileCache, then the local cache file; null when the file is not at hand. */
    fun getCachedUri(context: Context): Uri? {
        // FileCache統合キャッシュをチェック
        if (FileCache.exists(context, "cache/$cacheKey")) {
            return FileCache.uriOf("cache/$cacheKey")
        }

        val cacheFile = getCacheFile(context)
        return if (cacheFile.exists()) Uri.fromFile(cacheFile) else null
    }

    /**
     * The file at hand, else downloads it; returns null when the download fails or is cancelled.
     */
    suspend fun getDataUri(context: Context, onProgress: (Int) -> Unit): Uri? {
        // A cache hit returns at once, without network access or any onProgress call.
        getCachedUri(context)?.let { return it }

        // Both failure (1) and cancellation (2) give null.
        return if (download(context, onProgress) == 0) {
            Uri.fromFile(getCacheFile(context))
        } else {
            null
        }
    }
}
