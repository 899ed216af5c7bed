/*
 * Hex and SHA-1 helpers. hexToByteArray parses pairs of hex digits, toHexString writes uppercase
 * hex, and sha1Hash hashes the UTF-8 bytes of a string and returns lowercase hex.
 */
package com.gardeno.android.app.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

@Throws(IllegalArgumentException::class)
fun String.hexToByteArray() : ByteArray {
	if (length % 2 != 0) {
        throw IllegalArgumentException("HexBinary needs to be even-length: $length")
    }

    val out = ByteArray(length / 2)

    // Each pair gives the high nibble, then the low one. Example: "1aF0" gives 0x1A and 0xF0, and
    // toByte wraps 240 to -16.
    for (i in 0 until length step 2) {
        val h = hexToInt(get(i))
        val l = hexToInt(get(i + 1))
        out[i / 2] = ((h shl 4) + l).toByte()
    }

    return out
}

@Throws(IllegalArgumentException::class)
private fun hexToInt(ch: Char): Int {
    // Digits of either case are accepted; any other character throws.
    return when(ch) {
        in '0'..'9' -> ch - '0'
        in 'A'..'F' -> ch - 'A' + 10
        in 'a'..'f' -> ch - 'a' + 10
        else -> throw IllegalArgumentException("Illegal hex character for convert to binary: $ch")
    }
}

fun String.sha1Hash() : String? {
    try {
        val md = MessageDigest.getInstance("SHA-1")
        val bytes = this.toByteArray(Charset.forName("UTF-8"))
        md.update(bytes, 0, bytes.size)
        // toHexString produces uppercase, so the result is lowercased with a fixed Locale.US to
        // avoid locale-dependent case mapping.
        return md.digest().toHexString().toLowerCase(Locale.US)
    }
    catch (ex: NoSuchAlgorithmException) {
        return null;
    }
    catch (ex: UnsupportedEncodingException) {
        return null
    }
}

private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
fun ByteArray.toHexString(): String {
    val out = StringBuilder(size * 2)
    for (b in this) {
        // toInt sign-extends negative bytes, so the mask keeps the index in 0..15. Example: -16
        // gives index 15, then 0, which is "F0".
        out.append(HEX_ARRAY[(b.toInt() shr 4) and 0x0F])
        out.append(HEX_ARRAY[b.toInt() and 0x0F])
    }
    return out.toString()
}
