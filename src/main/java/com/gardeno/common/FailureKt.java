/*
 * Holds one shared HttpError with code 500, exposed through a getter, used for empty response
 * bodies.
 */
package com.gardeno.common;

public final class FailureKt {
    private static final IOFailure.HttpError EMPTY_BODY_HTTP_ERROR = new IOFailure.HttpError(500, "Empty response body");

    public static final IOFailure.HttpError getEMPTY_BODY_HTTP_ERROR() {
        return EMPTY_BODY_HTTP_ERROR;
    }
}
