/*
 * OkHttp interceptor that turns per-request timeout headers into chain timeouts before the call
 * proceeds. intercept copies the request into a builder. changeTimeouts then reads the headers
 * from the original request, adjusts the chain and removes each header it used from the builder.
 * Finally, intercept proceeds on the adjusted chain with the rebuilt request.
 */
package com.gardeno.android.app.core.network;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeoutsInterceptor implements Interceptor {


    // Applies timeouts given in request headers (milliseconds) and strips those headers.
    // "Timeout" is split evenly across connect, read and write.
    private Chain changeTimeouts(Chain chain, Request.Builder requestBuilder) {

        Request request = chain.request();
        String timeout;
        Integer timeoutVal;

        // Handled first so that the Connect-, Read- and Write-Timeout headers below override its
        // share. For example, Timeout 30000 with Read-Timeout 5000 gives connect 10000, read 5000
        // and write 10000.
        timeout = request.header("Timeout");
        if (timeout != null) {
            // A value that is not an integer yields null; the header then stays on the request and
            // the timeouts are unchanged.
            timeoutVal = StringsKt.toIntOrNull(timeout);
            if (timeoutVal != null) {
                requestBuilder.removeHeader("Timeout");
                // Integer division drops the remainder: Timeout 10000 gives 3333 for each of the
                // three.
                int newTimeouts = timeoutVal / 3;
                chain = chain.withConnectTimeout(newTimeouts, TimeUnit.MILLISECONDS)
                        .withReadTimeout(newTimeouts, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(newTimeouts, TimeUnit.MILLISECONDS);
            }
        }

        timeout = request.header("Connect-Timeout");
        if (timeout != null) {
            timeoutVal = StringsKt.toIntOrNull(timeout);
            if (timeoutVal != null) {
                requestBuilder.removeHeader("Connect-Timeout");
                chain = chain.withConnectTimeout(timeoutVal, TimeUnit.MILLISECONDS);
            }
        }

        timeout = request.header("Read-Timeout");
        if (timeout != null) {
            timeoutVal = StringsKt.toIntOrNull(timeout);
            if (timeoutVal != null) {
                requestBuilder.removeHeader("Read-Timeout");
                chain = chain.withReadTimeout(timeoutVal, TimeUnit.MILLISECONDS);
            }
        }

        timeout = request.header("Write-Timeout");
        if (timeout != null) {
            timeoutVal = StringsKt.toIntOrNull(timeout);
            if (timeoutVal != null) {
                requestBuilder.removeHeader("Write-Timeout");
                chain = chain.withWriteTimeout(timeoutVal, TimeUnit.MILLISECONDS);
            }
        }

        return chain;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        // The request is built only after changeTimeouts has removed the headers it used, so the
        // stripped version is what goes out.
        okhttp3.Response proceed = changeTimeouts(chain, requestBuilder)
                .proceed(requestBuilder.build());
        return proceed;
    }

}
