/*
 * Binds one offer card in a list: a promo image sized by its aspect ratio, a company logo, a type
 * label, a title, a company name, an expiry badge and a distance line. bindOffer fills every view
 * from a CompanyOffer, or clears them when given null, and keeps that offer in the offer property.
 * bindDistance is a separate call that formats a distance in meters as miles or kilometers. On
 * Lollipop and later the init block clips the logo to its background outline, and on older
 * versions the Picasso loads apply a RoundedCornersTransformation instead.
 */
package com.gardeno.android.app.offers

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.core.model.CompanyOffer
import com.gardeno.android.app.model.DistanceUnit
import com.gardeno.android.app.ui.RoundedCornersTransformation
import com.gardeno.android.app.ui.base.ClickableViewHolder

import java.util.Locale
import java.util.concurrent.TimeUnit

class OfferViewHolder(itemView: View, listener: ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder>?): ClickableViewHolder<OfferViewHolder>(itemView, listener), View.OnClickListener {
    private val promoView: ImageView = itemView.findViewById(R.id.img_promo)
    private val logoView: ImageView = itemView.findViewById(R.id.img_logo)
    private val labelView: ImageView = itemView.findViewById(R.id.img_label)
    private val titleView: TextView = itemView.findViewById(R.id.txt_title)
    private val nameView: TextView = itemView.findViewById(R.id.txt_name)
    private val expiryView: ImageView = itemView.findViewById(R.id.img_expiry)
    private val distanceView: TextView = itemView.findViewById(R.id.txt_distance)
    private val logoCornerRadius = itemView.resources.getDimensionPixelSize(R.dimen.logo_corner_radius_small)
    private val cardCornerRadius = itemView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    /**
     * Built on first use, the first time an expired offer is bound, and then reused for every
     * later rebind of this holder.
     */
    private val grayColorMatrix: ColorMatrix by lazy {
        ColorMatrix().apply { setSaturation(0f) }
    }

    /**
     * Holds the offer from the last bindOffer call, or null after binding null, and only bindOffer
     * can set it.
     */
    internal var offer: CompanyOffer? = null
        private set

    /**
     * The logo's rounded background drawable also serves as its outline, and clipping to that
     * outline rounds any loaded image without a bitmap transform.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logoView.setBackgroundResource(R.drawable.logo_background_small)
            logoView.elevation = logoView.resources.getDimension(R.dimen.logo_elevation)
            logoView.outlineProvider = ViewOutlineProvider.BACKGROUND
            logoView.clipToOutline = true
        }
    }

    /**
     * The distance is in meters, and any unit other than "mile" is shown as kilometers. The line
     * is hidden when the unit is null, the distance is negative or it equals Int.MAX_VALUE. The
     * converted value is clamped to the range 0.1 to 99.49, so 50 m becomes 0.05 km, is raised to
     * 0.1 and shows as "<0.1". 2500 m shows as "2.5", and 150000 m is cut to 99.49 and shows as
     * "99+".
     */
    internal fun bindDistance(distance: Int, unit: String?) {
        if (unit != null && distance >= 0 && distance < Int.MAX_VALUE) {
            val convertedDistance = when (unit) {
                "mile" ->
                    DistanceUnit.convert(distance.toFloat(), "meter", "mile")
                else ->
                    DistanceUnit.convert(distance.toFloat(), "meter", "kilometer")
            }.coerceAtMost(MAX_DISPLAYED_DISTANCE).coerceAtLeast(MIN_DISPLAYED_DISTANCE)

            // The plural form is picked from the truncated value, so 2.5 selects the form for 2.
            // The plural string must contain a placeholder for the number that is formatted below.
            val distanceText = distanceView.resources.getQuantityString(
                when (unit) {
                    "mile" -> R.plurals.distance_unit_mile
                    else -> R.plurals.distance_unit_km
                }, convertedDistance.toInt())

            // Values below 10 keep one decimal and larger values are rounded to whole numbers.
            // Only a value sitting exactly on a clamp bound gets the "<" prefix or the "+" suffix.
            val format = when {
                convertedDistance < MAX_DISTANCE_FRACTION_SHOW -> {
                    if (convertedDistance != MIN_DISPLAYED_DISTANCE) "%.1f" else "<%.1f"
                }
                else -> {
                    if (convertedDistance != MAX_DISPLAYED_DISTANCE) "%.0f" else "%.0f+"
                }
            }

            val locale = Locale.getDefault()
            distanceView.text = String.format(locale, distanceText,
                String.format(locale, format, convertedDistance))
            distanceView.setVisibility(View.VISIBLE)
        } else {
            distanceView.setVisibility(View.GONE)
        }
    }

    /**
     * Pending Picasso requests are cancelled first, so that an image still loading for a recycled
     * holder's previous offer cannot land on this one. On null the distance text is cleared, but
     * its visibility is left as it was.
     */
    internal fun bindOffer(offer: CompanyOffer?) {
        this.offer = offer
        Picasso.get().cancelRequest(promoView)
        Picasso.get().cancelRequest(logoView)
        if (offer == null) {
            promoView.setImageBitmap(null)
            logoView.setImageBitmap(null)
            labelView.setImageBitmap(null)
            titleView.text = null
            nameView.text = null
            distanceView.text = null
            expiryView.setVisibility(View.GONE)
            return
        }
        val promo = offer.promo
        // Locale.US keeps the digits ASCII for the ratio string, so an 800x600 promo gives
        // "800:600". A missing or zero dimension falls back to "4:3".
        val promoLayoutParams = promoView.layoutParams as ConstraintLayout.LayoutParams
        if (promo.width > 0 && promo.height > 0) {
            promoLayoutParams.dimensionRatio = String.format(Locale.US, "%d:%d", promo.width, promo.height)
        } else {
            promoLayoutParams.dimensionRatio = "4:3"
        }

        // A nonzero color is forced fully opaque, so 0x336699 becomes 0xFF336699, while zero means
        // there is no color.
        val cardBackgroundColor = if (promo.color != 0) (0xFF000000L or promo.color.toLong()).toInt() else 0
        if (!promo.url.isNullOrBlank()) {
            Picasso.get().load(promo.url).apply {
                when {
                    cardBackgroundColor != 0 -> placeholder(ColorDrawable(cardBackgroundColor))
                    else -> noPlaceholder()
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    transform(RoundedCornersTransformation(cardCornerRadius, 3))
            }.into(promoView)
        } else {
            if (cardBackgroundColor != 0) {
                promoView.setImageDrawable(ColorDrawable(cardBackgroundColor))
            } else {
                promoView.setImageDrawable(null)
            }
        }

        if (!offer.companyLogo.isNullOrBlank()) {
            Picasso.get().load(offer.companyLogo).apply {
                placeholder(R.drawable.placeholder_logo)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    transform(RoundedCornersTransformation(logoCornerRadius, 15))
            }.into(logoView)
        } else {
            logoView.setImageResource(R.drawable.placeholder_logo)
        }

        // Any type other than the three listed gets the lock icon.
        labelView.setImageResource(
            when (offer.type) {
                Offer.Type.SIMPLE -> R.drawable.ic_simple
                Offer.Type.COUPON -> R.drawable.ic_coupon
                Offer.Type.PREPAID -> R.drawable.ic_coins
                else -> R.drawable.ic_lock
            })

        titleView.text = offer.title
        nameView.text = offer.companyName

        // dateExpiry is compared in epoch seconds. The badge shows whenever the expiry is less
        // than seven days (604800 s) away, so an offer expiring in 3 days (259200 s) shows it. An
        // offer that has already expired also shows it, because the difference is then negative.
        val currentDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        if (offer.dateExpiry > 0L && offer.dateExpiry - currentDate < TimeUnit.DAYS.toSeconds(7)) {
            expiryView.setVisibility(View.VISIBLE)
        } else {
            expiryView.setVisibility(View.GONE)
        }

        // Expired offers are shown with a grayscale promo image
        val enabled = offer.dateExpiry <= 0L || offer.dateExpiry > currentDate

        // A dateExpiry of zero or below counts as never expiring, and an expiry equal to the
        // current second already counts as expired. The title's enabled state follows the same
        // rule.
        if (enabled) {
            promoView.clearColorFilter()
        } else {
            promoView.colorFilter = ColorMatrixColorFilter(grayColorMatrix)
        }
        titleView.isEnabled = enabled
    }

    /**
     * These bounds are in the displayed unit, miles or kilometers, not in meters.
     */
    companion object {
        private const val MAX_DISTANCE_FRACTION_SHOW = 10f
        private const val MIN_DISPLAYED_DISTANCE = 0.1f
        private const val MAX_DISPLAYED_DISTANCE = 99.49f
    }
}
