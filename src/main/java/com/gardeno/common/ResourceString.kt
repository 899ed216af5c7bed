/*
 * Pairs an Android string resource id with optional format arguments and resolves them to text
 * against a Resources instance. Arguments that are themselves ResourceStrings are resolved first,
 * so messages can nest. Equality and hashing use the argument array's content.
 */
package com.gardeno.common

import android.content.res.Resources

data class ResourceString @JvmOverloads constructor(val resId: Int, val formatArgs: Array<Any?>? = null) {

    constructor(resId: Int, formatArg: CharSequence) : this(resId, arrayOf<Any?>(formatArg))

    private fun unwrapArgs(args: Array<out Any?>, res: Resources): Array<Any?> = args.map {
        when (it) {
            is ResourceString -> it.getString(res)
            else -> it
        }
    }.toTypedArray()

    /**
     * With no argument array the plain resource string is returned; any array, even an empty one,
     * goes through the formatting overload.
     */
    fun getString(res: Resources): String = formatArgs?.let { res.getString(resId, *unwrapArgs(it, res)) }
        ?: res.getString(resId)

    // Compares format arguments by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceString) return false

        if (resId != other.resId) return false
        if (formatArgs != null) {
            if (other.formatArgs == null) return false
            if (!formatArgs.contentEquals(other.formatArgs)) return false
        } else if (other.formatArgs != null) return false

        return true
    }

    /**
     * Combines the id with the arguments' content hash, so instances that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + (formatArgs?.contentHashCode() ?: 0)
        return result
    }
}
