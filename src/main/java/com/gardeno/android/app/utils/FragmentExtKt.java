/*
 * Finds the nearest ancestor fragment that implements listenerClass, or else the fragment's
 * context if that does, or else null; the receiver fragment itself is never tested.
 */
package com.gardeno.android.app.utils;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtKt {
    public static final <T> T findListener(Fragment $receiver, Class<T> listenerClass) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$findListener");
        Intrinsics.checkParameterIsNotNull(listenerClass, "listenerClass");
        Fragment parent = $receiver.getParentFragment();
        do {
            if (listenerClass.isInstance(parent)) {
                return (T) listenerClass.cast(parent);
            }
            Fragment current = parent;
            // A fragment with no parent gives null at once, and isInstance(null) is false, so the
            // loop ends after one pass.
            parent = current != null ? current.getParentFragment() : null;
        } while (parent != null);
        return listenerClass.isInstance($receiver.getContext())
                ? (T) listenerClass.cast($receiver.getContext())
                : null;
    }
}
