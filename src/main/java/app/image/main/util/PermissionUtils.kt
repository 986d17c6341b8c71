/*
 * Holds one fixed answer about media location access.
 */
package app.image.main.util

object PermissionUtils {
    /** The gallery reads no photo locations, so ACCESS_MEDIA_LOCATION is never asked for. */
    @JvmStatic
    fun isMediaLocationUnneeded(): Boolean = true
}
