/*
 * Adapts a Kotlin one-argument function to the androidx Function interface, returning whatever the
 * function returns.
 */
package com.gardeno.livedata;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

final class TransformFunction implements Function {
    private final Function1 transform;

    public final Object apply(Object input) { return this.transform.invoke(input); }

    TransformFunction(Function1 transform) {
        this.transform = transform;
    }
}
