/*
 * Immutable value holding one participant's ids, display fields, chat id and mute, read and block
 * flags.
 */
package com.gardeno.android.app.core.model

data class DetailParticipant(
    val participantId: Long,
    val entityId: Long,
    val type: String,
    val name: String?,
    val logo: String?,
    val chatId: Long,
    val isMuted: Boolean,
    val isRead: Boolean,
    val isBlocked: Boolean
)
