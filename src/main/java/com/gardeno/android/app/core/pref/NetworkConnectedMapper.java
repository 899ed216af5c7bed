/*
 * Maps a NetworkInfo to a connected flag and treats null as not connected. The untyped invoke
 * casts its argument and boxes the boolean so it can be used as a Function1.
 */
package com.gardeno.android.app.core.pref;

import android.net.NetworkInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class NetworkConnectedMapper extends Lambda implements Function1 {

    public static final NetworkConnectedMapper INSTANCE = new NetworkConnectedMapper();

    @Override
    public Object invoke(Object input) {
        return invoke((NetworkInfo) input);
    }

    public final boolean invoke(@Nullable NetworkInfo input) {

        return input != null && input.isConnected();
    }

    NetworkConnectedMapper() {
        super(1);
    }
}
