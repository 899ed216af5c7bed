/*
 * Checks the LiveData helpers and the one-shot event observer by recording every value that a
 * forever observer receives after plain setValue calls.
 */
package com.gardeno.livedata

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.util.livedata.combineWith
import com.gardeno.util.livedata.distinct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveDataHelpersTest {

    /**
     * The observer is never removed. setValue delivers at once, so the list is current after each
     * assignment.
     */
    private fun <T> LiveData<T>.record(): List<T> = mutableListOf<T>().also { values -> observeForever { values += it } }

    @Test
    fun combineWithWaitsForBothSourcesThenCombinesEachChange() {
        val count = MutableLiveData<Int>()
        val unit = MutableLiveData<String>()
        val values = count.combineWith(unit) { c, u -> "$c$u" }.record()
        count.value = 1
        // Only count is set, so nothing is combined yet.
        assertEquals(emptyList<String>(), values)
        unit.value = "km"
        count.value = 2
        unit.value = "mi"
        // Each later change pairs with the other source's latest value.
        assertEquals(listOf("1km", "2km", "2mi"), values)
    }

    @Test
    fun distinctDropsRepeatedValues() {
        val source = MutableLiveData<Int>()
        val values = source.distinct().record()
        listOf(1, 1, 2, 2, 1).forEach { source.value = it }
        assertEquals(listOf(1, 2, 1), values)
    }

    @Test
    fun eventObserverHandlesEachEventOnce() {
        val events = MutableLiveData<Event<String>>()
        val handled = mutableListOf<String>()
        events.observeForever(EventObserver<String> { handled += it })
        events.value = Event("home")
        // The late observer is replayed the already handled home event and must skip it. The auth
        // event, seen by both observers, is taken only once.
        events.observeForever(EventObserver<String> { handled += it })
        events.value = Event("auth")
        assertEquals(listOf("home", "auth"), handled)
        assertEquals("auth", events.value!!.peekContent())
    }
}
