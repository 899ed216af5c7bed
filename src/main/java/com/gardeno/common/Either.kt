package com.gardeno.common

/**
 * Either represents a value of one of two possible types (a disjoint union)
 * An instance of [Either] is either an instance of [Left] or [Right]
 */
sealed class Either<out L, out R> {
    /** * Represents the left side of [Either] class */
    data class Left<out L>(val value: L) : Either<L, Nothing>() {
        /**
         * Lets a call with two type arguments return Either<L, R> directly rather than the
         * narrower Left<L>.
         */
        companion object {
            operator fun <L, R> invoke(value: L): Either<L, R> = Left(value)
        }
    }
    /** * Represents the right side of [Either] class */
    data class Right<out R>(val value: R) : Either<Nothing, R>() {
        companion object {
            operator fun <L, R> invoke(value: R): Either<L, R> = Right(value)
        }
    }

    val isLeft get() = this is Left
    fun isRight() = this is Right

    fun <F, S> bimap(leftTransform: (L) -> F, rightTransform: (R) -> S): Either<F, S> = when (this) {
        is Left -> Left(leftTransform((this as Left<L>).value))
        is Right -> Right(rightTransform((this as Right<R>).value))
    }

    /**
     * A Left passes through untouched; the cast holds because Left's right type is Nothing.
     */
    fun <S> map(transform: (R) -> S): Either<L, S> = when (this) {
        is Left -> this as Either<L, S>
        is Right -> Right(transform((this as Right<R>).value))
    }

    fun <F> mapLeft(transform: (L) -> F): Either<F, R> = when (this) {
        is Left -> Left(transform((this as Left<L>).value))
        is Right -> this as Either<F, R>
    }

    /**
     * A Right holding null also yields null, so null alone does not tell the sides apart.
     */
    fun getOrNull(): R? =
        when (this) {
            is Left -> null
            is Right -> value
        }

    /**
     * Both branches must produce the same type X, so every case is handled.
     */
    fun <X> fold(ifLeft: (L) -> X, ifRight: (R) -> X): X = when (this) {
        is Left -> ifLeft((this as Left<L>).value)
        is Right -> ifRight((this as Right<R>).value)
    }

    companion object {
        fun <L, R> left(value: L): Either<L, R> = Left(value)
        fun <L, R> right(value: R): Either<L, R> = Right(value)
    }
}
