/*
 * Binds messages from other senders into a RecyclerView row, adding a sender logo and grouping
 * consecutive messages by entityId. When the previous message has the same sender, the logo is
 * hidden but keeps its space, and the bubble and photo corners use the continuation style.
 * Otherwise the logo loads and the first-message background is used. Text and image content, the
 * time label and the per-day date header work as in the own-message holder, with the time color
 * switched between the text and photo cases. On Lollipop and later the logo is rounded by an
 * outline set once in init; older versions use a Picasso transform on each load.
 */
package com.gardeno.android.app.chats.messages

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Message
import com.gardeno.android.app.core.model.ChatMessage
import com.gardeno.android.app.ui.RoundedCornersTransformation
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorListAttribute
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MessageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val logoView: ImageView = view.findViewById(R.id.img_logo)
    private val photoView: ImageView = view.findViewById(R.id.img_photo)
    private val messageContainerView: View = view.findViewById(R.id.container_message)
    private val messageView: TextView = view.findViewById(R.id.txt_message)
    private val timeView: TextView = view.findViewById(R.id.txt_time)
    private val dateView: TextView = view.findViewById(R.id.txt_date)

    private val logoCornerRadius: Int = itemView.resources.getDimensionPixelSize(
        R.dimen.logo_corner_radius)
    private val messageCornerRadius: Int = itemView.resources.getDimensionPixelSize(
        R.dimen.message_corner_radius)
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(
        DateFormat.SHORT, Locale.getDefault())
    /**
     * Resolved once from the theme: the normal secondary color is for the time under a text
     * bubble, and the inverse one is for a photo row.
     */
    private val secondaryTextColorList: ColorStateList =
        itemView.context.fetchColorListAttribute(android.R.attr.textColorSecondary)
    private val secondaryInverseTextColorList: ColorStateList =
        itemView.context.fetchColorListAttribute(android.R.attr.textColorSecondaryInverse)

    init {
        // On API 21 and later the logo is clipped to its background drawable's outline and given
        // elevation. This is set once per holder because it doesn't depend on the message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logoView.setBackgroundResource(R.drawable.logo_background)
            logoView.elevation = logoView.resources.getDimension(R.dimen.logo_elevation)
            logoView.outlineProvider = ViewOutlineProvider.BACKGROUND
            logoView.clipToOutline = true
        }
    }

    internal var message: ChatMessage? = null
        private set

    /**
     * Same calendar-day test as in the own-message holder; the date header decision below depends
     * on it.
     */
    private fun isSameDay(day1: Calendar, day2: Calendar): Boolean {
        return day1.get(Calendar.ERA) == day2.get(Calendar.ERA)
            && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
            && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
    }

    fun bindMessage(message: ChatMessage?, prevMessage: ChatMessage?) {
        DebugLog.debug("MessageViewHolder", "bindMessage: message=$message")
        DebugLog.debug("MessageViewHolder", "bindMessage: prevMessage=$prevMessage")
        if (message == null) {
            return
        }
        // A null previous message counts as a new sender, so a row with no predecessor shows its
        // logo and the first-message background.
        val sameSender = (prevMessage != null && prevMessage.entityId == message.entityId)
        if (sameSender) {
            // INVISIBLE rather than GONE keeps the logo's space in the layout.
            logoView.visibility = View.INVISIBLE
        } else {
            logoView.visibility = View.VISIBLE
            // Cancelling first stops a pending load from an earlier bind landing in this reused
            // view. This matters most when the new logo URL is blank and no new request replaces
            // the old one.
            Picasso.get().cancelRequest(logoView)
            logoView.setImageResource(R.drawable.placeholder_logo)
            val url = message.entityLogo
            if (!url.isNullOrBlank()) {
                val creator = Picasso.get().load(message.entityLogo)
                creator.placeholder(R.drawable.placeholder_logo)
                // Before Lollipop there is no outline clipping, so rounding is done on the bitmap
                // with the logo radius.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    creator.transform(RoundedCornersTransformation(logoCornerRadius, 15))
                }
                creator.into(logoView)
            }
        }

        // The background follows the same grouping test as the logo, so a run from one sender
        // starts with the first-message drawable.
        messageContainerView.setBackgroundResource(
            if (sameSender) R.drawable.message_background else R.drawable.message_first_background)

        when (message.type) {
            Message.Type.TEXT -> {
                photoView.visibility = View.GONE
                messageView.visibility = View.VISIBLE
                messageView.text = message.content
                // Each content branch sets the time color, because a reused holder may have shown
                // the other message type before.
                timeView.setTextColor(secondaryTextColorList)
            }
            Message.Type.IMAGE -> {
                messageView.visibility = View.GONE
                timeView.setTextColor(secondaryInverseTextColorList)
                val url = message.content
                if (url.isNullOrBlank()) {
                    photoView.visibility = View.GONE
                } else {
                    photoView.visibility = View.VISIBLE
                    // Clears any earlier photo so a recycled row stays empty until the new load or
                    // placeholder arrives.
                    photoView.setImageBitmap(null)
                    val imageWidth = message.imageWidth
                    val imageHeight = message.imageHeight
                    val layoutParams = (photoView.layoutParams as ConstraintLayout.LayoutParams)
                    // Ratio is width:height from the stored pixel size, defaulting to 4:3 when
                    // either side is not positive.
                    layoutParams.dimensionRatio = if (imageWidth > 0 && imageHeight > 0) {
                        String.format(Locale.US, "%d:%d", imageWidth, imageHeight)
                    } else {
                        "4:3"
                    }
                    var imageColor = 0
                    if (message.imageColor != 0) {
                        // Full alpha is forced onto the stored RGB; a stored 0 leaves no
                        // placeholder, so the view stays blank until the image loads.
                        imageColor = (0xFF000000 or message.imageColor.toLong()).toInt()
                    }
                    val creator = Picasso.get().load(message.content)
                    if (imageColor != 0) {
                        creator.placeholder(ColorDrawable(imageColor))
                    } else {
                        creator.noPlaceholder()
                    }
                    // The first message of a sender's run gets a different corner mask
                    val cornerMask = if (sameSender) {
                        15
                    } else {
                        14
                    }
                    creator.transform(RoundedCornersTransformation(messageCornerRadius, cornerMask))
                    creator.into(photoView)
                }
            }
            else -> {
            }
        }

        timeView.text = timeFormat.format(message.createTime)

        val messageTime = Calendar.getInstance().apply { timeInMillis = message.createTime }
        val previousTime = prevMessage?.let {
            Calendar.getInstance().apply { timeInMillis = prevMessage.createTime }
        }
        // Same rule as for own messages: a header sits only above the first message of each day,
        // labelled relatively for today and yesterday and as a date otherwise.
        if (previousTime == null || !isSameDay(previousTime, messageTime)) {
            val now = Calendar.getInstance()
            val daysAgo = now[Calendar.DAY_OF_YEAR] - messageTime[Calendar.DAY_OF_YEAR]
            if (daysAgo < 2) {
                dateView.text = DateUtils.getRelativeTimeSpanString(message.createTime,
                    System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE)
            } else {
                dateView.text = DateUtils.formatDateRange(itemView.context,
                    message.createTime, message.createTime, DateUtils.FORMAT_SHOW_DATE)
            }
            dateView.visibility = View.VISIBLE
        } else {
            dateView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Uses the incoming-message layout id as the view type, which differs from the own-message
         * holder's, so an adapter can tell the two row kinds apart.
         */
        const val VIEW_TYPE: Int = R.layout.item_message

        fun create(parent: ViewGroup): MessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(VIEW_TYPE, parent, false)
            return MessageViewHolder(view)
        }
    }
}
