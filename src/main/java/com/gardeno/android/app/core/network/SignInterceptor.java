/*
 * OkHttp interceptor that stamps each request with the current time in a Date header and a
 * signature in an S header, derived from that time and the session's salt. Both headers come from
 * one formatted string, so the signed value is exactly the Date that is sent.
 */
package com.gardeno.android.app.core.network;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.utils.StringUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {

    private final Session session;

    /**
     * Built once with an HTTP-date style pattern, US locale and the GMT time zone, and used only
     * through clones.
     */
    private final SimpleDateFormat dateFormat;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request originRequest = chain.request();
        DateFormat.getDateTimeInstance();
        // SimpleDateFormat is not thread-safe and interceptors may run on several threads at once,
        // so each call formats with its own clone.
        String date = ((SimpleDateFormat) dateFormat.clone()).format(System.currentTimeMillis());
        // Requests are signed with the SHA-1 of the date header plus the session salt
        String signature = StringUtils.sha1Hash(date + session.getSignSalt());
        // A null hash falls back to an empty S header instead of failing the request.
        if (signature == null) {
            signature = "";
        }
        // header() replaces any Date or S header already on the request.
        Request request = originRequest.newBuilder()
            .header("Date", date)
            .header("S", signature)
            .build();
        Response response = chain.proceed(request);
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
        return response;
    }

    public SignInterceptor(Session session) {
        Intrinsics.checkParameterIsNotNull(session, "session");
        this.session = session;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.dateFormat = format;
    }

}
