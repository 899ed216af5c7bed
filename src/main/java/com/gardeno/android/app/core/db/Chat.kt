/*
 * Chat summary with an optional name, the last message's type and content, participant and update
 * time.
 */
package com.gardeno.android.app.core.db

data class Chat(
        val id: Long,
        val name: String?,
        val lastMessageType: String,
        val lastMessageContent: String?,
        val lastParticipantId: Long,
        val updateTime: Long
)
