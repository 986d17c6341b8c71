/*
 * Immutable: count and remote are private and only read through the two accessors.
 */
package app.core.media.data.remote.template.model

import app.remote.RemoteData

/** A collage template for [count] photos; its file comes through [remote]. */
class Template(private val count: Int, private val remote: RemoteData) {
    fun count() = count

    fun remote() = remote
}
