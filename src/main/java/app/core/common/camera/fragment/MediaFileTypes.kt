/*
 * Image extensions in upper case, so a comparison must upper-case the file's extension first.
 */
package app.core.common.camera.fragment

object MediaFileTypes {
    val imageTypes = listOf("JPG", "JPEG", "PNG")
}
