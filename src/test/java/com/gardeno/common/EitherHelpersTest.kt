/*
 * Checks the Either helpers on one right (42) and one left (a network failure). getOrDefault falls
 * back to its default only for a left. onLeft and onRight run their action only for their own side
 * and hand back the same instance, so calls can chain.
 */
package com.gardeno.common

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EitherHelpersTest {

    private val right: Either<Failure, Long> = Either.right(42L)
    private val left: Either<Failure, Long> = Either.left(IOFailure.NetworkError)

    @Test
    fun getOrDefaultTakesTheRightValueElseTheDefault() {
        assertEquals(42L, getOrDefault(right, 0L))
        assertEquals(0L, getOrDefault(left, 0L))
        assertEquals(emptyList<String>(), Either.left<Failure, List<String>>(IOFailure.ParseError).getOrDefault(emptyList()))
    }

    @Test
    fun onLeftAndOnRightRunOnlyForTheirSideAndChain() {
        val seen = mutableListOf<Any>()
        assertSame(left, left.onLeft { seen += it }.onRight { seen += it })
        assertSame(right, right.onLeft { seen += it }.onRight { seen += it })
        // One entry per side, with the left's first, shows that each action ran exactly once.
        assertEquals(listOf<Any>(IOFailure.NetworkError, 42L), seen)
    }

}
