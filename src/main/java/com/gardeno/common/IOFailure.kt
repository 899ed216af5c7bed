/*
 * Input/output failure kinds; only HTTP errors carry data: a status code and an optional message.
 */
package com.gardeno.common

sealed class IOFailure : Failure() {
    object StorageError : IOFailure()
    object ParseError : IOFailure()
    object NetworkError : IOFailure()
    object AuthError : IOFailure()
    data class HttpError(val code: Int, val message: String? = null) : IOFailure()
}
