/*
 * Receives Firebase Cloud Messaging callbacks. A notification payload becomes a local
 * notification, a "filter_distances" data entry is saved to the default shared preferences, and a
 * new token schedules an upload job if a user id is stored. The notification path runs
 * onMessageReceived into build, which copies the payload fields onto a NotificationCompat builder.
 * If an image URL is present, build chains openConnection, readBytes, bitmapOptions, toBitmap and
 * calculateInSampleSize to download and shrink a large icon, and any step that returns null leaves
 * the icon out. One BitmapFactory.Options object is passed along that chain: bitmapOptions fills
 * in the source size and toBitmap reuses it for the real decode.
 */
package com.gardeno.android.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gardeno.android.app.R
import com.gardeno.android.app.home.HomeActivity
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorAttribute
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
        DebugLog.debug(TAG, "onDeletedMessages:")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugLog.debug(TAG, "onMessageReceived: $remoteMessage")
        remoteMessage.notification?.let { notification ->
            DebugLog.debug(TAG, "onMessageReceived: notification=$notification")
            DebugLog.debug(TAG, "onMessageReceived: icon=${notification.icon}")
            DebugLog.debug(TAG, "onMessageReceived: color=${notification.color}")
            DebugLog.debug(TAG, "onMessageReceived: link=${notification.link}")
            DebugLog.debug(TAG, "onMessageReceived: sound=${notification.sound}")
            DebugLog.debug(TAG, "onMessageReceived: tag=${notification.tag}")
            DebugLog.debug(TAG, "onMessageReceived: clickAction=${notification.clickAction}")

            with(NotificationManagerCompat.from(this)) {
                // The payload's channel wins. Otherwise, on Android O and later, a default channel
                // is created, and creating a channel that already exists with the same values does
                // nothing. Older versions ignore channel ids, so an empty string is enough there.
                val channelId =
                    notification.channelId
                        ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channelId = "default_notification_channel_id"
                            val channel =
                                NotificationChannel(channelId, "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
                            channel.description = "Default channel description"
                            createNotificationChannel(channel)
                            channel.id
                        } else ""

                val builder = NotificationCompat.Builder(this@AppFirebaseMessagingService, channelId)
                val messageNotification = build(builder, notification)

                // The id is fixed at 99, so a new message with the same tag, or with no tag as
                // before, replaces the notification already shown rather than adding another.
                notify(notification.tag, 99, messageNotification)
            }
        }

        val data = remoteMessage.data
        DebugLog.debug(TAG, "onMessageReceived: data=$data")
        // This is independent of the notification branch above, so a message can carry both a
        // notification and this data entry, or just one of them.
        if (data.containsKey("filter_distances")) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            preferences.edit().run {
                putString("pref_filter_distances", data["filter_distances"])
                // commit writes synchronously, so the value is stored before this callback
                // returns.
                commit()
            }
        }
    }

    private fun build(
        builder: NotificationCompat.Builder,
        remoteMessage: RemoteMessage.Notification
    ): Notification {
        builder.setSmallIcon(R.drawable.ic_notification)

        builder.setContentTitle(remoteMessage.title)

        val body = remoteMessage.body
        builder.setContentText(body)

        val color = remoteMessage.color
        // A missing color, or a string Color.parseColor rejects with IllegalArgumentException,
        // falls back to the theme's colorAccent.
        val accentColor = when (color) {
            null -> fetchColorAttribute(this, R.attr.colorAccent)
            else -> (try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }) ?: fetchColorAttribute(this, R.attr.colorAccent)
        }

        builder.setColor(accentColor)

        remoteMessage.ticker?.let { builder.setTicker(it) }

        // Each payload flag ORs its bit into one mask; with no flags set, the mask stays 0 and no
        // system defaults are applied.
        var defaults = 0
        if (remoteMessage.defaultSound) defaults = defaults or NotificationCompat.DEFAULT_SOUND
        if (remoteMessage.defaultVibrateSettings) defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
        if (remoteMessage.defaultLightSettings) defaults = defaults or NotificationCompat.DEFAULT_LIGHTS
        builder.setDefaults(defaults)

        // The literal "default" picks the system notification sound. Any other name is looked up
        // as a raw resource in this package, and an unknown name gives id 0, which leaves the
        // sound unset.
        remoteMessage.sound?.also {
            if (it == "default") {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            } else {
                val resource = resources.getIdentifier(it, "raw", packageName)
                if (resource != 0) {
                    builder.setSound(Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}${File.pathSeparator}${File.separator}${File.separator}$packageName/raw/$resource"))
                }
            }
        }

        remoteMessage.lightSettings?.let {
            // The light settings array holds the ARGB color, the on time in ms and the off time in
            // ms, in that order.
            builder.setLights(it[0], it[1], it[2])
        }

        remoteMessage.vibrateTimings?.let { builder.setVibrate(it) }

        remoteMessage.eventTime?.let { builder.setWhen(it) }

        remoteMessage.notificationPriority?.let { builder.setPriority(it) }

        // A count of zero or less is ignored, leaving the badge number unset.
        remoteMessage.notificationCount?.let { if (it > 0) builder.setNumber(it) }

        remoteMessage.visibility?.let { builder.setVisibility(it) }

        // A sticky notification is not auto-cancelled, so it stays after being tapped.
        builder.setAutoCancel(!remoteMessage.sticky)
        builder.setLocalOnly(remoteMessage.localOnly)

        // Tapping opens HomeActivity with CLICK_NOTIFICATION set to true. CLEAR_TOP clears any
        // activities above an existing HomeActivity instead of stacking a new one on top.
        val intent = Intent(applicationContext, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val extras = Bundle().apply { putBoolean("CLICK_NOTIFICATION", true) }
        intent.putExtras(extras)
        builder.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                0
            )
        )

        // The image is downloaded on the calling thread before the notification is built, so the
        // connection timeouts cap how long posting can be delayed.
        remoteMessage.imageUrl?.let { imageUrl ->
            with(imageUrl.toString()) {
                openConnection(this)?.let { connection ->
                    readBytes(connection)?.let { bytes ->
                        bitmapOptions(bytes)?.let { options ->
                            toBitmap(
                                bytes,
                                options,
                                resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                                resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                                true
                            )?.let { bitmap ->
                                builder.setLargeIcon(bitmap)
                            }
                        }
                    }
                }
            }
        }

        // BigTextStyle lets the full body show when the notification is expanded, while the
        // collapsed view keeps the single content line.
        builder.setStyle(
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(remoteMessage.title)
                .bigText(body)
        )

        return builder.build()
    }

    /**
     * A malformed URL or a non-HTTP scheme throws here; the failed cast raises ClassCastException.
     * Either way the result is null, and no icon is set. Timeouts are in milliseconds.
     */
    private fun openConnection(uri: String): HttpURLConnection? = try {
        (URL(uri).openConnection() as HttpURLConnection).apply {
            connectTimeout = 2_000
            readTimeout = 3_000
            useCaches = false
            doInput = true
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Returns the whole response body only for HTTP 200. Other status codes and any I/O error give
     * null, and the finally block disconnects in every case.
     */
    private fun readBytes(connection: HttpURLConnection): ByteArray? {
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                return connection.inputStream.readBytes()
            }
        } catch (ignored: Exception) {
        } finally {
            connection.disconnect()
        }
        return null
    }

    /**
     * Decodes only the image header to learn its size. If the bytes are not a decodable image, the
     * out dimensions stay non-positive and null is returned. Clearing inJustDecodeBounds lets
     * toBitmap reuse the same options for a full decode.
     */
    private fun bitmapOptions(bytes: ByteArray): BitmapFactory.Options? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

        return if (options.outWidth > 0 && options.outHeight > 0) {
            options.inJustDecodeBounds = false
            options
        } else {
            null
        }
    }

    /**
     * After decoding, outWidth and outHeight hold the sampled size. For example, with a 2000x1000
     * source, a 256x256 request and inSampleSize 4, the decoded bitmap is 500x250, giving
     * coefficients 0.512 and 1.024. Fill mode takes 1.024, scales to 512x256 and crops 256x256
     * from x offset 128. Fit mode takes 0.512 and returns 256x128.
     */
    private fun toBitmap(
        bytes: ByteArray,
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
        fill: Boolean = false
    ): Bitmap? {
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)
        DebugLog.debug(TAG, "toBitmap: inSampleSize = ${options.inSampleSize}")

        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        bitmap ?: return null

        val widthCoef = reqWidth.toFloat() / options.outWidth.toFloat()
        val heightCoef = reqHeight.toFloat() / options.outHeight.toFloat()

        return if (fill) {
            // crop scaled bitmap to required size
            val coef = max(widthCoef, heightCoef)
            val scaledWidth = (options.outWidth * coef).roundToInt()
            val scaledHeight = (options.outHeight * coef).roundToInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            // createScaledBitmap may hand back the source itself, so the source is recycled only
            // when a new bitmap was made.
            if (bitmap != scaledBitmap) bitmap.recycle()

            val xOffset = max(0, (scaledWidth - reqWidth) / 2)
            val yOffset = max(0, (scaledHeight - reqHeight) / 2)

            val croppedBitmap = Bitmap.createBitmap(scaledBitmap, xOffset, yOffset, reqWidth, reqHeight)
            if (scaledBitmap != croppedBitmap) scaledBitmap.recycle()
            croppedBitmap
        } else {
            // scale entire bitmap to fit required size
            val coef = min(widthCoef, heightCoef)
            val width = (options.outWidth * coef).roundToInt()
            val height = (options.outHeight * coef).roundToInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            if (bitmap != scaledBitmap) bitmap.recycle()
            scaledBitmap
        }
    }

    /**
     * Picks a power-of-two sample size so the decoded image is not much larger than needed. Both
     * limits are also capped by the shorter display side. Example: source 2000x1000, request
     * 256x256 and a wider display. The halves are 1000 and 500; the loop doubles to 2, then stops
     * because 250 < 256. The area is 1000*1000/2 = 500000, which exceeds 256*256*4 = 262144, so
     * the size doubles to 4 and the area drops to 125000. The result is 4.
     */
    private fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        val metrics = resources.displayMetrics
        val displayMaxWidth = min(metrics.widthPixels, metrics.heightPixels)
        val maxWidth = min(reqWidth, displayMaxWidth)
        val maxHeight = min(reqHeight, displayMaxWidth)
        // If both limits are non-positive, there is nothing to size against, so the image is
        // decoded at full resolution.
        if (maxWidth <= 0 && maxHeight <= 0) return 1

        var inSampleSize = 1
        if (height > maxHeight || width > maxWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // If required dimension equals only one side -
            // calculate only that side to avoid unnecessary losing quality
            if (maxHeight <= 0) {
                while ((halfWidth / inSampleSize) >= maxWidth) {
                    inSampleSize *= 2
                }
            } else if (maxWidth <= 0) {
                while ((halfHeight / inSampleSize) >= maxHeight) {
                    inSampleSize *= 2
                }
            } else {
                while ((halfHeight / inSampleSize) >= maxHeight &&
                    (halfWidth / inSampleSize) >= maxWidth
                ) {
                    inSampleSize *= 2
                }
            }

            val sampleSize = inSampleSize.toLong()
            // Long arithmetic keeps width times height from overflowing Int. Each further doubling
            // of the sample size quarters the pixel area, which is why the area is divided by 4 on
            // each pass.
            var area = width / sampleSize * height / sampleSize
            // required max area * 4
            val restrainedArea = maxWidth.toLong() * maxHeight * 4
            while (area > restrainedArea) {
                inSampleSize *= 2
                area /= 4
            }
        }
        return inSampleSize
    }

    /**
     * The token is uploaded only when a positive user_id is stored in the "transient" preferences.
     * REPLACE drops any pending upload under the same unique name, so only the newest token is
     * sent.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        applicationContext.getSharedPreferences("transient", Context.MODE_PRIVATE).run {
            val userId = getLong("user_id", 0L)
            if (userId > 0L) { // update push token only for logged in users
                WorkManager.getInstance(this@AppFirebaseMessagingService).run {
                    val work = UpdUserPushTokenWorker.build(token)

                    beginUniqueWork(
                        "update_user_push_token",
                        ExistingWorkPolicy.REPLACE,
                        work
                    ).enqueue()
                }
            }
        }
    }

    companion object {
        private val TAG = DebugLog.toLogTag("MyFbMessagingService")
    }
}
