/*
 * Supplies chaining and extraction helpers over Either, each taking the Either as its first
 * argument. Each helper tests whether the value is a Left or a Right and acts on only one side,
 * passing the other through as the same object with its generic type widened by a cast. An Either
 * that is neither Left nor Right causes a NoWhenBranchMatchedException in the helpers that branch
 * on both sides. The on-helpers return their input so calls can be chained.
 */
package com.gardeno.common;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EitherKt {

    /**
     * A Left is returned unchanged and transform is skipped; a Right's value is handed to
     * transform, whose Either becomes the result, so a failing step stops the chain.
     */
    public static final <L, R, S> Either<L, S> flatMap(Either<? extends L, ? extends R> $this$flatMap,
            Function1<? super R, ? extends Either<? extends L, ? extends S>> transform) {
        Intrinsics.checkParameterIsNotNull($this$flatMap, "$this$flatMap");
        Intrinsics.checkParameterIsNotNull(transform, "transform");

        if (!($this$flatMap instanceof Either.Left)) {
            if (!($this$flatMap instanceof Either.Right)) {
                throw new NoWhenBranchMatchedException();
            }
            $this$flatMap = (Either) transform.invoke((R) ((Either.Right) $this$flatMap).getValue());
        }

        return (Either<L, S>) $this$flatMap;
    }

    /**
     * Mirror of flatMap: transform runs only on a Left, which lets a failure be recovered into a
     * Right or mapped to another failure type.
     */
    public static final <F, L, R> Either<F, R> flatMapLeft(Either<? extends L, ? extends R> $this$flatMapLeft,
            Function1<? super L, ? extends Either<? extends F, ? extends R>> transform) {
        Intrinsics.checkParameterIsNotNull($this$flatMapLeft, "$this$flatMapLeft");
        Intrinsics.checkParameterIsNotNull(transform, "transform");

        if ($this$flatMapLeft instanceof Either.Left) {
            $this$flatMapLeft = (Either) transform.invoke((L) ((Either.Left) $this$flatMapLeft).getValue());
        } else if (!($this$flatMapLeft instanceof Either.Right)) {
            throw new NoWhenBranchMatchedException();
        }

        return (Either<F, R>) $this$flatMapLeft;
    }

    /**
     * On a Left the given default is returned; on a Right its value replaces def, so a Right
     * holding null still yields null.
     */
    public static final <R> R getOrDefault(Either<?, ? extends R> $this$getOrDefault, R def) {
        Intrinsics.checkParameterIsNotNull($this$getOrDefault, "$this$getOrDefault");

        if (!($this$getOrDefault instanceof Either.Left)) {
            if (!($this$getOrDefault instanceof Either.Right)) {
                throw new NoWhenBranchMatchedException();
            }
            def = (R) ((Either.Right) $this$getOrDefault).getValue();
        }

        return def;
    }

    /**
     * Unlike getOrDefault, the fallback is computed only when the value is a Left, so ifLeft is
     * never invoked for a Right.
     */
    public static final <R> R getOrElse(Either<?, ? extends R> $this$getOrElse, Function0<? extends R> ifLeft) {
        Intrinsics.checkParameterIsNotNull($this$getOrElse, "$this$getOrElse");
        Intrinsics.checkParameterIsNotNull(ifLeft, "ifLeft");

        if ($this$getOrElse instanceof Either.Left) {
            return ifLeft.invoke();
        }
        if (!($this$getOrElse instanceof Either.Right)) {
            throw new NoWhenBranchMatchedException();
        }
        return (R) ((Either.Right) $this$getOrElse).getValue();
    }

    /**
     * Runs action for its side effect on a Left's value and returns the same Either, leaving a
     * Right untouched.
     */
    public static final <L, R> Either<L, R> onLeft(Either<? extends L, ? extends R> $this$onLeft, Function1<? super L, Unit> action) {
        Intrinsics.checkParameterIsNotNull($this$onLeft, "$this$onLeft");
        Intrinsics.checkParameterIsNotNull(action, "action");

        if ($this$onLeft instanceof Either.Left) {
            action.invoke((L) ((Either.Left) $this$onLeft).getValue());
        }

        return (Either<L, R>) $this$onLeft;
    }

    public static final <L, R> Either<L, R> onRight(Either<? extends L, ? extends R> $this$onRight, Function1<? super R, Unit> action) {
        Intrinsics.checkParameterIsNotNull($this$onRight, "$this$onRight");
        Intrinsics.checkParameterIsNotNull(action, "action");

        if ($this$onRight instanceof Either.Right) {
            action.invoke((R) ((Either.Right) $this$onRight).getValue());
        }

        return (Either<L, R>) $this$onRight;
    }
}
