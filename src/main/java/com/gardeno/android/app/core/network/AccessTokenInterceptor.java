/*
 * OkHttp interceptor that puts the session's access token on outgoing requests. It reads the token
 * from the shared Session on every call, so a changed token is used on the next request without
 * rebuilding the client. With no token, the request passes through unchanged.
 */
package com.gardeno.android.app.core.network;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.pref.Session;

import java.io.IOException;
import java.util.Collection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {

    private final Session session;

    /**
     * Throws when session is null. The Session itself is kept and queried on each request; the
     * token is not copied once.
     */
    public AccessTokenInterceptor(Session session) {
        Intrinsics.checkParameterIsNotNull(session, "session");
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request originRequest = chain.request();
        // Read on each call; null means there is no signed-in session.
        String token = session.getAccessToken();
        if (token != null) {
            // Only add the token when the request has no Authorization header of its own
            Collection<String> authHeader = originRequest.headers("Authorization");
            Request authRequest = ((authHeader == null) || authHeader.isEmpty()) ?
                originRequest.newBuilder().header("Authorization", token).build() :
                originRequest;
            Response response = chain.proceed(authRequest);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
        } else {
            Response response = chain.proceed(originRequest);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(originRequest)");
            return response;
        }
    }

}
