/*
 * Runs a Retrofit call synchronously, blocking the calling thread, and wraps the outcome in an
 * Either: the body on success, a Failure otherwise.
 */
package com.gardeno.android.app.utils;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.FailureKt;
import com.gardeno.common.IOFailure;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;

public final class CallExtKt {
    public static final <T> Either<Failure, T> toEither(Call<T> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$toEither");
        try {
            Response<T> response = $receiver.execute();
            if (response.isSuccessful()) {
                T body = response.body();
                if (body != null) {
                    return (Either) Either.Companion.right(body);
                }
                // A successful response without a body, such as a 204, still counts as a failure.
                return (Either) Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
            }
            // This is thrown only to be caught by the Throwable branch below, which converts it
            // through ThrowableExtKt.toFailure.
            throw ((Throwable) new HttpException(response));
        } catch (IOException e) {
            // Any IOException from execute, such as a dropped connection, maps to the single
            // network error value.
            return (Either) Either.Companion.left(IOFailure.NetworkError.INSTANCE);
        } catch (Throwable e2) {
            return (Either) Either.Companion.left(ThrowableExtKt.toFailure(e2));
        }
    }
}
