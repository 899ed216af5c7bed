/*
 * Observer of Event wrappers that passes the content of each event not yet handled to the handler
 * given at construction; null events and handled ones are skipped.
 */
package com.gardeno.livedata;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final Function1<T, Unit> handler;

    public void onChanged(Event<? extends T> event) {
        dispatchEvent(event);
    }

    public void dispatchEvent(@Nullable Event<? extends T> event) {
        T t;
        if (event != null && !event.hasBeenHandled()) {
            Function1<T, Unit> function1 = handler;
            t = event.getContentIfNotHandled();
            // Fall back to the event's content when nothing was returned.
            if (t == null) t = event.peekContent();
            // The handler can receive null when the event's content itself is null.
            function1.invoke(t);
        }
    }

    public EventObserver(@NotNull Function1<? super T, Unit> onEventUnconsumedContent) {
        Intrinsics.checkParameterIsNotNull(onEventUnconsumedContent, "onEventUnconsumedContent");
        // The cast lets the stored handler take T, since a function accepting any supertype of T
        // accepts T.
        handler = (Function1<T, Unit>) onEventUnconsumedContent;
    }
}
