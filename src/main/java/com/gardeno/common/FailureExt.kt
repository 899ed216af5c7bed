package com.gardeno.common

/**
 * Kotlin name of FailureKt's shared error for a successful response without a body.
 */
val EMPTY_BODY_HTTP_ERROR: IOFailure.HttpError
    get() = FailureKt.getEMPTY_BODY_HTTP_ERROR()
