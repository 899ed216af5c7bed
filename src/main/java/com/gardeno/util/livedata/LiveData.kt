/*
 * Gives Kotlin callers extension and top-level forms of LiveData helpers. Each one forwards its
 * arguments unchanged to the helper it names.
 */
package com.gardeno.util.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.gardeno.livedata.LiveDataKt

// Kotlin forms of the LiveData helpers in the Java facade com.gardeno.livedata.LiveDataKt.

fun <T> LiveData<T>.distinct(): LiveData<T> = LiveDataKt.distinct(this)

fun <T, R> LiveData<T>.map(transform: (T) -> R): LiveData<R> = LiveDataKt.map(this, transform)

fun <T, R> LiveData<T>.switchMap(transform: (T) -> LiveData<R>): LiveData<R> = LiveDataKt.switchMap(this, transform)

fun <T, S, R> LiveData<T>.combineWith(source: LiveData<S>, combiner: (T, S) -> R): LiveData<R> =
    LiveDataKt.combineWith(this, source, combiner)

/**
 * The extension above compiles to a static combineWith(LiveData, LiveData, Function2), which has
 * the same JVM signature as this function. The separate name avoids the clash.
 */
@JvmName("combineWithOf")
fun <T, S, R> combineWith(first: LiveData<T>, second: LiveData<S>, combiner: (T, S) -> R): LiveData<R> =
    LiveDataKt.combineWith(first, second, combiner)

fun <T> LiveData<T>.addAsSourceTo(mediator: MediatorLiveData<*>, observer: (T) -> Unit) =
    LiveDataKt.addAsSourceTo(this, mediator, observer)
