/*
 * Holds one chat message for an entity: its type, optional content and creation time, with image
 * width, height and color defaulting to zero.
 */
package com.gardeno.android.app.core.model

import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Message

data class ChatMessage(
    override val id: Long,
    val entityId: Long,
    val entityLogo: String?,
    val type: Message.Type,
    val content: String?,
    val createTime: Long,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val imageColor: Int = 0
) : Identifiable
