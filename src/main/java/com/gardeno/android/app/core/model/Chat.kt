/*
 * Models a chat summary with its last message, plus nested participant and message types. Each
 * type enum keeps a map of lower-case string keys that is used both ways: parsing tries the exact
 * key, then the lower-cased key, then the constant name, and returns null for null or unmatched
 * input; formatting maps a constant back to its key.
 */
package com.gardeno.android.app.core.model

import java.util.Locale

data class Chat(
    val id: Long,
    val logo: String?,
    val name: String?,
    val lastMessageType: Message.Type,
    val lastMessageContent: String?,
    val lastParticipantId: Long,
) {
    data class Participant(
        val id: Long,
        val type: Type,
        val name: String?,
        val logo: String?,
    ) {
        enum class Type {
            COMPANY, PLACE, USER;

            companion object {
                private val enumMap = mapOf("company" to COMPANY, "place" to PLACE, "user" to USER)

                /** Looks up the key as given, then lower-cased, then falls back to the constant name. */
                @JvmStatic
                fun fromString(value: String?): Type? {
                    if (value == null) return null
                    // Lower-casing with Locale.US keeps the result the same on any device locale;
                    // for example, "User" misses the exact lookup but hits "user".
                    val mapped = enumMap[value] ?: enumMap[value.toLowerCase(Locale.US)]
                    return try {
                        // valueOf throws IllegalArgumentException for unknown names, so input like
                        // "bot" returns null instead of crashing the caller.
                        mapped ?: Type.valueOf(value)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }

                @JvmStatic
                fun toString(type: Type?): String? =
                    type?.let { enumMap.entries.firstOrNull { entry -> entry.value == type }?.key }
            }
        }
    }

    data class Message(
        val id: Long,
        val participantId: Long,
        val type: Type,
        val content: String?,
    ) {
        enum class Type {
            TEXT, PHOTO, IMAGE;

            companion object {
                private val enumMap = mapOf("text" to TEXT, "photo" to PHOTO, "image" to IMAGE)

                /** Looks up the key as given, then lower-cased, then falls back to the constant name. */
                @JvmStatic
                fun fromString(value: String?): Type? {
                    if (value == null) return null
                    // Uses the same three-step parse as Participant.Type, so "Photo" resolves to
                    // PHOTO.
                    val mapped = enumMap[value] ?: enumMap[value.toLowerCase(Locale.US)]
                    return try {
                        mapped ?: Type.valueOf(value)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }

                @JvmStatic
                fun toString(type: Type?): String? =
                    type?.let { enumMap.entries.firstOrNull { entry -> entry.value == type }?.key }
            }
        }
    }
}
