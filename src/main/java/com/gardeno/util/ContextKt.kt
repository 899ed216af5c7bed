@file:JvmName("ContextKt")

package com.gardeno.util

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

// Kotlin forms of the Java facade ContextKtKt; Java callers reach them as ContextKt.

@ColorInt
fun Context.fetchColorAttribute(@AttrRes attr: Int): Int = ContextKtKt.fetchColorAttribute(this, attr)

@ColorInt
@JvmName("fetchColorAttributeOf")
fun fetchColorAttribute(context: Context, @AttrRes attr: Int): Int = ContextKtKt.fetchColorAttribute(context, attr)

/**
 * Callers hold the result as non-null; an attribute the theme lacks throws here.
 */
fun Context.fetchColorListAttribute(@AttrRes attr: Int): ColorStateList = ContextKtKt.fetchColorListAttribute(this, attr)!!
