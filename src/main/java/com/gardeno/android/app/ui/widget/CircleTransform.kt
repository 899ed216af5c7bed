/*
 * Crops a bitmap to its centred square and paints that square through a clamped shader into a
 * circle on a transparent ARGB bitmap. Picasso caches the result under the key "circle".
 */
package com.gardeno.android.app.ui.widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to a centred circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // A 300×200 source gives size 200 and a crop at x 50, y 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val r = size / 2f
        Canvas(output).drawCircle(r, r, r, paint)
        // When the crop covers the whole source, createBitmap can return the source itself, so
        // only a distinct square is recycled here.
        if (square != source) {
            square.recycle()
        }
        source.recycle()
        return output
    }

    override fun key(): String = "circle"
}
