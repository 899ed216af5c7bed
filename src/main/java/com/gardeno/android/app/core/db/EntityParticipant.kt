/*
 * Holds a participant record (ids, name, logo) whose type is kept as a raw string. The nested Type
 * enum turns that string into a constant and back. A string that matches none of the accepted
 * forms maps to null instead of throwing.
 */
package com.gardeno.android.app.core.db

import java.util.Locale

data class EntityParticipant(
        val participantId: Long,
        val id: Long,

        val type: String,
        val name: String?,
        val logo: String?) {
    enum class Type {
        COMPANY,
        PLACE,
        USER;

        companion object {
            private val enumMap: Map<String, Type> = mapOf(
                    "company" to COMPANY,
                    "place" to PLACE,
                    "user" to USER)

            @JvmStatic
            fun fromString(v: String?): Type? {
                return v?.let {
                    // Tries the exact key, then its US-locale lowercase form (so "Place" gives
                    // PLACE), then the constant name; a null input returns null.
                    enumMap[v] ?: enumMap[v.toLowerCase(Locale.US)]
                    ?: try {
                        valueOf(v)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            }

            @JvmStatic
            fun toString(type: Type?): String? {
                return type?.let { t -> enumMap.entries.firstOrNull { t == it.value }?.key }
            }
        }
    }
}
