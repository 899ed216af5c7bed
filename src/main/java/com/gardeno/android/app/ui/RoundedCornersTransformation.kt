package com.gardeno.android.app.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners named in cornerMask: 1 top left, 2 top right,
 * 4 bottom left, 8 bottom right (15 rounds all four, 3 the top two).
 */
class RoundedCornersTransformation(private val radius: Int, private val cornerMask: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val r = radius.toFloat()
        fun corner(bit: Int) = if (cornerMask and bit != 0) r else 0f
        // Pairs of x/y radii, clockwise from the top left.
        val radii = floatArrayOf(
            corner(1), corner(1), corner(2), corner(2),
            corner(8), corner(8), corner(4), corner(4)
        )
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radii, Path.Direction.CW)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawPath(path, paint)
        source.recycle()
        return output
    }

    override fun key(): String = "rounded_corners(radius=$radius, mask=$cornerMask)"
}
