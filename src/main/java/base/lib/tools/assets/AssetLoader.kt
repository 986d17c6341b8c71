/*
 * Reads an asset fully into a direct buffer in the platform's byte order. The stream is closed
 * even when reading throws.
 */
package base.lib.tools.assets

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AssetLoader {
    companion object {
        // The whole asset in a direct buffer, for native code
        fun loadModel(context: Context, name: String): ByteBuffer {
            val bytes = context.assets.open(name).use { it.readBytes() }
            // put leaves the position at the end, so rewinding lets readers start at byte zero.
            return ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).put(bytes).apply { rewind() }
        }
    }
}
