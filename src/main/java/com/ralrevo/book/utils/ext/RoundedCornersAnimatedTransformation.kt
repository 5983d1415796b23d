package com.ralrevo.book.utils.ext

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import coil.transform.AnimatedTransformation
import coil.transform.PixelOpacity

/**
 * Rounds the corners of every frame of an animated image by radius pixels, by clipping the canvas
 * to a rounded rectangle before the frame is drawn.
 */
class RoundedCornersAnimatedTransformation(private val radius: Float) : AnimatedTransformation {

    private val path = Path()

    override fun transform(canvas: Canvas): PixelOpacity {
        path.reset()
        path.addRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            radius,
            radius,
            Path.Direction.CW
        )
        canvas.clipPath(path)
        // The cut corners are transparent.
        return PixelOpacity.TRANSLUCENT
    }
}
