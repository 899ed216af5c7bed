package com.gardeno.android.app.chats

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.gardeno.android.app.core.SimpleItemCallback
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.ui.base.ClickableViewHolder

/**
 * The chats list. Rows are matched by chat id and compared by content; a row click reaches the
 * listener with its [ChatViewHolder].
 */
class ChatsAdapter(
    private val listener: ClickableViewHolder.OnViewHolderClickListener<ChatViewHolder>
) : ListAdapter<LastMessageChat, ChatViewHolder>(SimpleItemCallback<LastMessageChat>()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bindChat(getItem(position))
    }
}
