/*
 * Observer that passes each changed value to a Kotlin function; onChanged throws
 * IllegalStateException if that function returns null.
 */
package com.gardeno.livedata;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaObserver implements Observer {
    private final Function1 callback;

    public final void onChanged(Object result) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(result), "invoke(...)");
    }

    LambdaObserver(Function1 callback) {
        this.callback = callback;
    }
}
