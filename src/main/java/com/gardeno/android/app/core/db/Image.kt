/*
 * Holds an image's nullable URL plus its width, height and color.
 */
package com.gardeno.android.app.core.db

data class Image(
        val url: String?,
        val width: Int,
        val height: Int,
        val color: Int)
