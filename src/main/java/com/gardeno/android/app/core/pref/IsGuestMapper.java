package com.gardeno.android.app.core.pref;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Mapping from the stored user id to the guest flag, used by SharedUserPreferences.isGuest.
 */
final class IsGuestMapper extends Lambda implements Function1 {

    public static final IsGuestMapper INSTANCE = new IsGuestMapper();

    IsGuestMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object userId) {
        // Boxed entry point. It unboxes through Number, so a null value throws
        // NullPointerException.
        return this.invoke(((Number)userId).longValue());
    }

    // No stored user id (zero or less) means the user is a guest
    public final boolean invoke(long userId) {
        return userId <= 0L;
    }

}
