/*
 * Checks the toFailure extension. HttpException codes map to fixed ConflictFailure and IOFailure
 * values, and a code outside those lists maps to an HttpError holding the code and message. Other
 * throwables map by their kind. Robolectric runs with a plain Application.
 */
package com.gardeno.android.app.utils

import android.app.Application
import android.database.sqlite.SQLiteException
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToFailureTest {

    /**
     * Builds an HttpException from an error Response with an empty body, so only the status code
     * varies.
     */
    private fun httpFailure(code: Int): Failure =
        HttpException(Response.error<Any>(code, ResponseBody.create(null, ""))).toFailure()

    @Test
    fun httpCodesMapToTheirFailures() {
        val expected = mapOf(
            ConflictFailure.Invalid.INSTANCE to listOf(604, 607, 608, 609, 610),
            ConflictFailure.Duplicate.INSTANCE to listOf(605, 409, 611),
            ConflictFailure.Excess.INSTANCE to listOf(612),
            ConflictFailure.Expired.INSTANCE to listOf(613),
            IOFailure.NetworkError to listOf(408, 504, 598, 599),
            IOFailure.AuthError to listOf(401, 403)
        )
        // Each code is asserted on its own and named in the message, so a failure shows which code
        // was mapped wrongly.
        expected.forEach { (failure, codes) -> codes.forEach { assertEquals("code $it", failure, httpFailure(it)) } }
        // 500 is in none of the lists and falls through to HttpError; "Response.error()" is the
        // message Retrofit's Response.error gives its responses.
        assertEquals(IOFailure.HttpError(500, "Response.error()"), httpFailure(500))
    }

    @Test
    fun otherThrowablesMapByKind() {
        assertEquals(IOFailure.ParseError, JsonParseException("bad").toFailure())
        assertEquals(IOFailure.StorageError, SQLiteException("locked").toFailure())
        // A throwable of no other listed kind becomes RuntimeError with its message.
        assertEquals(Failure.RuntimeError("boom"), IllegalStateException("boom").toFailure())
    }
}
