/*
 * A home entry's title, its cover, and a payload whose type follows kind.
 */
package app.core.media.home.model

/** A home material: kind 1 carries a Template, kind 2 an image Uri. */
class MaterialItem(val title: String, val cover: String, private val kind: Int, private val payload: Any) {
    fun kind() = kind

    fun payload() = payload
}
