/*
 * Per-chat state for one participant: muted, read and blocked flags.
 */
package com.gardeno.android.app.core.db

data class ChatParticipant(
        val participantId: Long,
        val chatId: Long,
        val isMuted: Boolean,
        val isRead: Boolean,
        val isBlocked: Boolean
)
