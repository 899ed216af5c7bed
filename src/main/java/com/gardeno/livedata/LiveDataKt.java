/*
 * Kotlin-style LiveData helpers for removing repeated values, mapping and switch-mapping through
 * androidx Transformations, combining two sources, and attaching a source to a mediator. Each
 * builds on MediatorLiveData or Transformations, so results only pull from their sources while
 * they have active observers. Each helper checks its arguments for null first.
 */
package com.gardeno.livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class LiveDataKt {

    @NotNull
    public static final <T> LiveData<T> distinct(@NotNull LiveData<T> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$distinct");
        MediatorLiveData result = new MediatorLiveData<T>();
        result.addSource($receiver, (Observer) (new Observer<T>() {
            public final void onChanged(T newValue) {
                // Compares against the mediator's current value, so repeats are dropped. Because
                // the result starts at null, a first null from the source is also dropped.
                if (!Intrinsics.areEqual(newValue, (Object)result.getValue()))
                    result.setValue(newValue);
            }
        }));
        return (LiveData) result;
    }


    @NotNull
    public static final <T, R> LiveData<R> switchMap(@NotNull LiveData<T> $receiver, @NotNull final Function1<? super T, ? extends LiveData<R>> transform) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$switchMap");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        LiveData<R> data = Transformations.switchMap($receiver, (Function<T, LiveData<R>>) new TransformFunction(transform));
        Intrinsics.checkExpressionValueIsNotNull(data, "Transformations.switchMap(this, transform)");
        return data;
    }


    @NotNull
    public static final <T, R> LiveData<R> map(@NotNull LiveData<T> $receiver, @NotNull final Function1<? super T, ? extends R> transform) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$map");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        LiveData<R> data = Transformations.map($receiver, (Function<T, R>) new TransformFunction(transform));
        Intrinsics.checkExpressionValueIsNotNull(data, "Transformations.map(this, transform)");
        return data;
    }


    public static final <T, S, R> LiveData<R> combineWith(@NotNull LiveData<T> $receiver, @NotNull LiveData<S> source, @NotNull final Function2<? super T, ? super S, ? extends R> combiner) {
        final MediatorLiveData result;
        final Ref.IntRef firstCount;
        final Ref.IntRef secondCount;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$combineWith");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(combiner, "combiner");
        result = new MediatorLiveData<T>();
        // Both counters start at -1 and reach 0 on each source's first emission, so nothing is
        // emitted until both sources have emitted at least once.
        firstCount = new Ref.IntRef();
        firstCount.element = -1;
        secondCount = new Ref.IntRef();
        secondCount.element = -1;
        result.addSource($receiver, (Observer) (new Observer<T>() {
            public final void onChanged(T t) {
                ++firstCount.element;
                // Example: the receiver emits first, making firstCount 0 while secondCount is
                // still -1, so nothing is set. When source then emits, secondCount becomes 0, and
                // combiner gets the receiver's latest value and the new one.
                if (secondCount.element >= 0)
                    result.setValue(combiner.invoke(t, (S)source.getValue()));
            }
        }));
        result.addSource(source, (Observer)(new Observer<S>() {
            public final void onChanged(S s) {
                ++secondCount.element;
                if (firstCount.element >= 0)
                    result.setValue(combiner.invoke((T)$receiver.getValue(), s));
            }
        }));
        return (LiveData)result;
    }


    public static final <T> void addAsSourceTo(@NotNull LiveData<T> $receiver, @NotNull MediatorLiveData<?> mediator, @NotNull final Function1<? super T, Unit> observer) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$addAsSourceTo");
        Intrinsics.checkParameterIsNotNull(mediator, "mediator");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // MediatorLiveData rejects adding the same source again with a different observer, and
        // each call here creates a new LambdaObserver.
        mediator.addSource($receiver, (Observer)(new LambdaObserver(observer)));
    }
}
