/*
 * Builds the dialog's row of colour swatches. On confirm it renders the typed text into a bitmap
 * and hands it to the shared activity view model as a sticker element centred on the canvas. The
 * chosen colour lives in a field that swatch taps update and confirm reads, starting as black.
 */
package app.text.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.core.module.collage.viewmodel.EditViewModel
import app.editor.kit.collage.element.BitmapElement
import app.editor.kit.collage.item.ElementItem
import app.editor.kit.collage.sticker.element.StickerElement
import app.media.ui.databinding.DialogEditAddTextBinding
import com.draveto.aiimg.R

/** Asks for a text and its colour; the text, drawn as a picture, becomes an item in the middle of the document. */
class AddTextDialogFragment : DialogFragment() {
    private val editViewModel: EditViewModel by activityViewModels()
    private lateinit var binding: DialogEditAddTextBinding
    private var color = Color.BLACK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEditAddTextBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        // One swatch is made for each colour in normal_text_colors. Tapping a swatch stores its
        // colour for rendering and recolours the input so the typed text previews it.
        resources.getIntArray(R.array.normal_text_colors).forEach { c ->
            val swatch = inflater.inflate(R.layout.list_item_edit_text_color, binding.colorList, false)
            swatch.setBackgroundColor(c)
            swatch.setOnClickListener {
                color = c
                binding.textInput.setTextColor(c)
            }
            binding.colorList.addView(swatch)
        }
        return binding.root
    }

    fun confirm() {
        val text = binding.textInput.text.toString()
        // Empty text adds nothing, but the dialog is dismissed either way.
        if (text.isNotEmpty()) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
                it.color = color
                it.textSize = TEXT_SIZE
            }
            val metrics = paint.fontMetricsInt
            // The width is the measured advance, truncated, plus one pixel so the last glyph is
            // not cut. The height is descent minus the negative ascent: an ascent of -90 and a
            // descent of 24 give 114 pixels.
            val bitmap = Bitmap.createBitmap(paint.measureText(text).toInt() + 1, metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888)
            // Drawing at a baseline of minus the ascent puts the top of the tallest glyph at y =
            // 0.
            Canvas(bitmap).drawText(text, 0f, -metrics.ascent.toFloat(), paint)
            val cx = editViewModel.canvasWidth() / 2f
            val cy = editViewModel.canvasHeight() / 2f
            // The rectangle is the bitmap's size centred on the canvas middle. A 300 by 114 bitmap
            // on a 1000 by 1000 canvas spans 350 to 650 across and 443 to 557 down.
            editViewModel.addElement(ElementItem(StickerElement(BitmapElement(bitmap)),
                RectF(cx - bitmap.width / 2f, cy - bitmap.height / 2f, cx + bitmap.width / 2f, cy + bitmap.height / 2f)))
            editViewModel.finishLoading()
        }
        dismiss()
    }

    companion object {
        const val TEXT_SIZE = 96f
    }
}
