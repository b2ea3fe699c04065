/*
 * Clips the image to a circle centred in the view, with a radius of half the smaller side. For
 * example, a 120×80 view shows a circle of radius 40 centred at (60, 40), and the corners stay
 * transparent. One Path is reused and rebuilt on every draw, so a size change is picked up at
 * once.
 */
package com.valdalin.machine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view drawn inside a circle, used for avatars. */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Reset first so the previous draw's circle does not add to the new one.
        path.reset()
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
