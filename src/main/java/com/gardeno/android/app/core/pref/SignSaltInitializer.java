/*
 * Supplies the sign salt on demand. invoke decrypts a fixed encoded string with a key pad derived
 * from generatePassword's result. The single shared INSTANCE backs a Kotlin lazy delegate, which
 * calls invoke on first access and caches the string.
 */
package com.gardeno.android.app.core.pref;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.gardeno.android.app.utils.CryptUtils;
import com.gardeno.android.app.utils.StringUtils;

final class SignSaltInitializer extends Lambda implements Function0 {

    public static final SignSaltInitializer INSTANCE = new SignSaltInitializer();

    @NotNull
    public final String invoke() {
        return CryptUtils.decrypt("k1+NPDFjhXVlwVnAMyjFSQ==]i4wLBW5zxPv6ND9TyO5yJo4CC7yzyq5gQBRKF/oAfijt5TcG9PXME7Y5NRsyumwnBS6y1ezmzUX9otmMok96sg==",
                CryptUtils.deriveKeyPad(StringUtils.generatePassword()));
    }

    SignSaltInitializer() {
        super(0);
    }
}
