/*
 * Holds a single colour value as an Int, nothing else.
 */
package app.core.media.edit.workspace.color.entity

class ColorBackgroundInfo(val color: Int)
