/*
 * ChatsAdapter builds each row through create and fills it with bindChat every time the row is
 * bound or rebound. The three child views are looked up once, when the holder is built. Each call
 * to bindChat then overwrites the name, its weight, the message and the logo, so nothing from a
 * recycled row's earlier chat is left behind.
 */
package com.gardeno.android.app.chats

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Message
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.ui.base.ClickableViewHolder

/**
 * One row of the chats list: the place's logo and name, and the last message (a photo shows as a
 * word). An unread chat shows its name in bold. The bound chat is kept for the click listener.
 */
class ChatViewHolder(
    itemView: View,
    listener: ClickableViewHolder.OnViewHolderClickListener<ChatViewHolder>?
) : ClickableViewHolder<ChatViewHolder>(itemView, listener) {
    private val logoView: ImageView = itemView.findViewById(R.id.img_logo)
    private val nameView: TextView = itemView.findViewById(R.id.txt_name)
    private val messageView: TextView = itemView.findViewById(R.id.txt_message)

    /**
     * The click listener reads this to learn which chat was tapped, and only bindChat can set it.
     */
    internal var chat: LastMessageChat? = null
        private set

    fun bindChat(chat: LastMessageChat?) {
        this.chat = chat
        nameView.text = chat?.name
        // A null chat gets normal weight, the same as a read chat.
        nameView.setTypeface(null, if (chat != null && !chat.isRead) Typeface.BOLD else Typeface.NORMAL)
        // Only IMAGE messages are replaced by the photo label. Any other type shows its content as
        // is, and a null chat shows null text.
        messageView.text = when (chat?.lastMessageType) {
            Message.Type.IMAGE -> itemView.context.getString(R.string.chats_photo)
            else -> chat?.lastMessageContent
        }
        val logo = chat?.logo
        if (logo.isNullOrBlank()) {
            // Cancelling matters for recycled rows: an earlier load into this view could finish
            // later and draw the previous chat's logo over the placeholder.
            Picasso.get().cancelRequest(logoView)
            logoView.setImageResource(R.drawable.placeholder_logo)
        } else {
            Picasso.get().load(logo).placeholder(R.drawable.placeholder_logo).into(logoView)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ClickableViewHolder.OnViewHolderClickListener<ChatViewHolder>?): ChatViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the row gets its layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)
            return ChatViewHolder(view, listener)
        }
    }
}
