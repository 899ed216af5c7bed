package com.gardeno.common

// Kotlin forms of the helpers in the Java facade EitherKt.

fun <R> Either<*, R>.getOrDefault(def: R): R = EitherKt.getOrDefault(this, def)

@JvmName("getOrDefaultOf")
fun <R> getOrDefault(either: Either<*, R>, def: R): R = EitherKt.getOrDefault(either, def)

fun <L, R> Either<L, R>.onLeft(action: (L) -> Unit): Either<L, R> = EitherKt.onLeft(this, action)

fun <L, R> Either<L, R>.onRight(action: (R) -> Unit): Either<L, R> = EitherKt.onRight(this, action)
