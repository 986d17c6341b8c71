/*
 * Reads one byte on the IO dispatcher; an empty stream still counts, while a null stream or any
 * thrown exception gives false.
 */
package core.util.uri

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** True when the image behind this Uri can still be opened and read. */
suspend fun Uri.isReadable(context: Context): Boolean = withContext(Dispatchers.IO) {
    try {
        context.contentResolver.openInputStream(this@isReadable)?.use { it.read() } != null
    } catch (e: Exception) {
        false
    }
}
