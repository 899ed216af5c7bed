/*
 * Gives Kotlin callers extension and top-level forms that forward straight to helpers defined
 * elsewhere, adding no logic of their own.
 */
package com.gardeno.android.app.utils

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.gardeno.common.Failure
import com.gardeno.common.ParcelExtKt

// Kotlin forms of the Java facades ThrowableExtKt, FragmentExtKt and com.gardeno.common.ParcelExtKt.

fun Throwable.toFailure(): Failure = ThrowableExtKt.toFailure(this)

fun <T> Fragment.findListener(listenerClass: Class<T>): T? = FragmentExtKt.findListener(this, listenerClass)

/**
 * The extension above compiles to a static findListener(Fragment, Class), which has the same JVM
 * signature as this function. The distinct name keeps the two from clashing.
 */
@JvmName("findListenerOf")
fun <T> findListener(fragment: Fragment, listenerClass: Class<T>): T? = FragmentExtKt.findListener(fragment, listenerClass)

/**
 * This is only another name; values of either name are the same type.
 */
typealias KParcelable = com.gardeno.common.KParcelable

fun Parcel.readBoolean(): Boolean = ParcelExtKt.readBoolean(this)

fun Parcel.writeBoolean(value: Boolean) = ParcelExtKt.writeBoolean(this, value)

fun Parcel.readNullableLong(): Long? = ParcelExtKt.readNullableLong(this)

fun Parcel.writeNullableLong(value: Long?) = ParcelExtKt.writeNullableLong(this, value)

fun Parcel.readNullableDouble(): Double? = ParcelExtKt.readNullableDouble(this)

fun Parcel.writeNullableDouble(value: Double?) = ParcelExtKt.writeNullableDouble(this, value)

fun <T : Enum<T>> Parcel.writeEnum(value: T?) = ParcelExtKt.writeEnum(this, value)
