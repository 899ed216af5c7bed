/*
 * Holds a message record that stores its type as a raw string. The nested Type enum parses that
 * string into TEXT or IMAGE and maps each constant back to its lowercase key.
 */
package com.gardeno.android.app.core.db

import java.util.Locale

data class Message(
        val id: Long,
        val chatId: Long,
        val participantId: Long,

        val type: String,
        val content: String?,

        val createTime: Long) {
    enum class Type {
        TEXT,
        IMAGE;

        companion object {
            private val enumMap: Map<String, Type> = mapOf(
                    "text" to TEXT,
                    "image" to IMAGE)

            @JvmStatic
            fun fromString(v: String?): Type? {
                return v?.let {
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
                // Scans the map entries for the key whose value is this constant, so IMAGE gives
                // "image"; a null type gives null.
                return type?.let { t -> enumMap.entries.firstOrNull { t == it.value }?.key }
            }
        }
    }
}
