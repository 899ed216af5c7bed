package com.gardeno.android.app.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes; null if the digest is unavailable.
     */
    public static String sha1Hash(String text) {
        return StringExtKt.sha1Hash(text);
    }

    /**
     * The key that decrypts the session salts. It is not part of this source, so this always
     * throws.
     */
    public static String generatePassword() {
        throw new UnsupportedOperationException("The key is not part of this source");
    }
}
