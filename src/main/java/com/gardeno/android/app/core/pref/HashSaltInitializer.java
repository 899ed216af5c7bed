/*
 * Supplies the hash salt on demand. invoke decrypts a fixed encoded string with a key pad derived
 * from generatePassword's result. The single shared INSTANCE is handed to a Kotlin lazy delegate,
 * which calls invoke on first access and caches the result.
 */
package com.gardeno.android.app.core.pref;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.gardeno.android.app.utils.CryptUtils;
import com.gardeno.android.app.utils.StringUtils;

final class HashSaltInitializer extends Lambda implements Function0 {

    public static final HashSaltInitializer INSTANCE = new HashSaltInitializer();

    @NotNull
    public final String invoke() {
        return CryptUtils.decrypt("zVfe8nT5OA4tFCg0Z/YG0w==]EALFVHSYqdkN4ayVwt9jB05nfCnOnZm5PmZZsmZd18Cvn+hgy8nrlOHLT4L4nTQ1",
                CryptUtils.deriveKeyPad(StringUtils.generatePassword()));
    }

    HashSaltInitializer() {
        super(0);
    }
}
