/*
 * LiveData that runs one Retrofit call and lets subclasses turn its result into the posted value.
 * The call is enqueued when the LiveData gains an active observer and is canceled if it loses all
 * observers before a result arrives. Once a response, or a failure other than a cancel, has been
 * received, later activations do not run it again unless repeat is called.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LiveCall<R, T> extends LiveData<T> implements Callback<R> {

    private Call<R> call;

    /**
     * Set once a response or a non-cancel failure has been delivered; cleared only by repeat.
     */
    private boolean isReceived;

    public abstract void onResponse(Response<R> response);

    public abstract void onFailure(Throwable throwable);

    public LiveCall(Call<R> call) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        this.call = call;
    }

    public final void onResponse(Call<R> call, Response<R> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        isReceived = true;
        onResponse(response);
    }

    public final void onFailure(Call<R> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // Failures caused by the cancel in onInactive or repeat are dropped and leave isReceived
        // false, so the call runs again on the next activation.
        if (call.isCanceled()) {
            return;
        }
        isReceived = true;
        onFailure(t);
    }

    protected void onActive() {
        // Enqueues only when no result has arrived and the call has either never run or was
        // canceled. A call that is still in flight is left alone.
        if (!isReceived && (!call.isExecuted() || call.isCanceled())) {
            // A canceled call cannot be enqueued again, so a fresh copy is used
            if (call.isCanceled()) {
                Call<R> clone = call.clone();
                Intrinsics.checkExpressionValueIsNotNull(clone, "call.clone()");
                call = clone;
            }
            call.enqueue((Callback<R>) this);
        }
    }

    protected void onInactive() {
        if (!isReceived && call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Forces a fresh request: it cancels any in-flight call, clears the received flag, and
     * enqueues a clone at once if there are observers. Otherwise the next onActive enqueues it.
     */
    public final void repeat() {
        if (call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }
        isReceived = false;
        if (hasActiveObservers()) {
            if (call.isCanceled()) {
                Call<R> clone = call.clone();
                Intrinsics.checkExpressionValueIsNotNull(clone, "call.clone()");
                call = clone;
            }
            call.enqueue((Callback<R>) this);
        }
    }

}
