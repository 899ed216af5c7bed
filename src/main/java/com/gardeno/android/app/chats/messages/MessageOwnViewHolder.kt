/*
 * Binds the current user's own chat messages into a RecyclerView row. Text goes into a text view,
 * and image messages load through Picasso into a photo view shaped by the image's aspect ratio.
 * Every row shows its send time. bindMessage also takes the previous message, so a date header
 * appears only above the first message of each calendar day. The companion create inflates the row
 * layout, whose resource id doubles as the view type, and bindMessage is called again each time
 * the holder is reused.
 */
package com.gardeno.android.app.chats.messages

import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MessageOwnViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val photoView: ImageView = view.findViewById(R.id.img_photo)
    private val messageContainerView: View = view.findViewById(R.id.container_message)
    private val messageView: TextView = view.findViewById(R.id.txt_message)
    private val timeView: TextView = view.findViewById(R.id.txt_time)
    private val dateView: TextView = view.findViewById(R.id.txt_date)

    /**
     * Corner radius in pixels, read once per holder and handed to the rounded-corner transform for
     * photos.
     */
    private val messageCornerRadius: Int = itemView.resources.getDimensionPixelSize(
        R.dimen.message_corner_radius)
    /**
     * Short time style in the device locale as it was at construction, for example 3:05 PM in US
     * English; reused for every bind.
     */
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(
        DateFormat.SHORT, Locale.getDefault())

    internal var message: ChatMessage? = null
        private set

    /**
     * Compares era, year and day of year in each Calendar's time zone, so 23:59 on 31 December and
     * 00:01 on 1 January differ in year and count as different days.
     */
    private fun isSameDay(day1: Calendar, day2: Calendar): Boolean {
        return day1.get(Calendar.ERA) == day2.get(Calendar.ERA)
            && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
            && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
    }

    fun bindMessage(message: ChatMessage?, prevMessage: ChatMessage?) {
        DebugLog.debug("MessageOwnViewHolder", "bindMessage: message=$message")
        DebugLog.debug("MessageOwnViewHolder", "bindMessage: prevMessage=$prevMessage")
        // A null message returns before any view is touched, so the row keeps whatever the last
        // bind put there.
        if (message == null) {
            return
        }
        when (message.type) {
            Message.Type.TEXT -> {
                photoView.visibility = View.GONE
                messageView.visibility = View.VISIBLE
                messageView.text = message.content
            }
            Message.Type.IMAGE -> {
                messageView.visibility = View.GONE
                val url = message.content
                if (url.isNullOrBlank()) {
                    photoView.visibility = View.GONE
                } else {
                    photoView.visibility = View.VISIBLE
                    // Clears the bitmap left from an earlier bind so a reused row shows no old
                    // photo while the new load runs.
                    photoView.setImageBitmap(null)
                    val imageWidth = message.imageWidth
                    val imageHeight = message.imageHeight
                    val layoutParams = (photoView.layoutParams as ConstraintLayout.LayoutParams)
                    // Sets the ConstraintLayout ratio from the stored pixel size, e.g. 1200 by 900
                    // gives "1200:900". Locale.US keeps the digits ASCII for the ratio parser, and
                    // a zero or negative side falls back to 4:3.
                    layoutParams.dimensionRatio = if (imageWidth > 0 && imageHeight > 0) {
                        String.format(Locale.US, "%d:%d", imageWidth, imageHeight)
                    } else {
                        "4:3"
                    }
                    var imageColor = 0
                    // ORing with 0xFF000000 forces full alpha, e.g. 0x336699 becomes opaque
                    // 0xFF336699; a stored 0 means no color and leaves the placeholder off.
                    if (message.imageColor != 0) {
                        imageColor = (0xFF000000 or message.imageColor.toLong()).toInt()
                    }
                    val creator = Picasso.get().load(message.content)
                    if (imageColor != 0) {
                        creator.placeholder(ColorDrawable(imageColor))
                    } else {
                        creator.noPlaceholder()
                    }
                    creator.transform(RoundedCornersTransformation(messageCornerRadius, 7))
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
        // The date header shows for a message with no previous one, or when the previous message
        // fell on another calendar day.
        if (previousTime == null || !isSameDay(previousTime, messageTime)) {
            val now = Calendar.getInstance()
            // Difference in day of year from today: 0 for today and 1 for yesterday get a relative
            // label at day resolution. 2 or more uses a plain date, with equal start and end so
            // formatDateRange prints one date.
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
         * The layout id serves as the RecyclerView view type, so an adapter can return it as the
         * item type and pass it straight to inflation.
         */
        const val VIEW_TYPE: Int = R.layout.item_message_own

        fun create(parent: ViewGroup): MessageOwnViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself, while the
            // parent still supplies the layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(VIEW_TYPE, parent, false)
            return MessageOwnViewHolder(view)
        }
    }
}
