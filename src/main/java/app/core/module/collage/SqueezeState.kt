package app.core.module.collage

import base.lib.tools.edit.EditItem

/**
 * The editor panel is open for this item; the canvas makes room for it.
 */
class SqueezeState(val item: EditItem)
