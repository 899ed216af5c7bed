/*
 * OkHttp interceptor that turns a redirect to a dedicated error host into a plain error response.
 * It runs the request first and then inspects the result. Any other response, including redirects
 * to other hosts, is returned untouched, so callers see the encoded status as if the server had
 * sent it directly.
 */
package com.gardeno.android.app.core.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request request = chain.request();
        Response originResponse = chain.proceed(request);
        Intrinsics.checkExpressionValueIsNotNull(originResponse, "response");
        if (originResponse.isRedirect()) {
            String locationHeader = originResponse.header("Location");
            // A missing or unparsable Location header gives a null URL, and the original response
            // is returned.
            HttpUrl location = locationHeader != null ? HttpUrl.parse(locationHeader) : null;
            // A redirect to the error host carries the HTTP status code as its path
            if (Intrinsics.areEqual(location != null ? location.host() : null, "failure-codes.example")) {
                // Example: an encoded path of /404 loses its leading slash, leaving 404 as the new
                // status code. A path like /abc parses to null, and the redirect is returned as
                // is.
                Integer errorCode = StringsKt.toIntOrNull(StringsKt.drop(location.encodedPath(), 1));
                if (errorCode != null) {
                    // The replacement keeps the original request, protocol, message, headers and
                    // handshake, but gets an empty body.
                    Response response = new Response.Builder()
                        .request(originResponse.request())
                        .protocol(originResponse.protocol())
                        .message(originResponse.message())
                        .headers(originResponse.headers())
                        .handshake(originResponse.handshake())
                        .body(ResponseBody.create(null, ""))
                        .code(errorCode)
                        .build();
                    Intrinsics.checkExpressionValueIsNotNull(response, "Response.Builder()\n     …                 .build()");
                    // Closing the original releases its body and connection, since only the
                    // rebuilt response reaches the caller.
                    originResponse.close();
                    return response;
                } else {
                    return originResponse;
                }
            } else {
                return originResponse;
            }
        } else {
            return originResponse;
        }
    }

}
