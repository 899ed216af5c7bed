/*
 * Fills one recycled row with a PlaceOffer: a promo image at the promo's aspect ratio, loaded by
 * Picasso over an opaque placeholder color, a type icon, the title, an icon for offers ending
 * within seven days, and a grayscale image with a disabled title once the offer has expired.
 * bindOffer sets or clears every one of these views on each call, so nothing from an offer bound
 * earlier to this holder stays visible.
 */
package com.gardeno.android.app.place

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.core.model.PlaceOffer
import com.gardeno.android.app.ui.RoundedCornersTransformation
import com.gardeno.android.app.ui.base.ClickableViewHolder

import java.util.Locale
import java.util.concurrent.TimeUnit

internal class PlaceOfferViewHolder(itemView: View, listener: ClickableViewHolder.OnViewHolderClickListener<PlaceOfferViewHolder?>?) : ClickableViewHolder<PlaceOfferViewHolder?>(
    itemView, listener
) {
    /**
     * Last offer passed to bindOffer, null included; only this class can change it.
     */
    internal var offer: PlaceOffer? = null
        private set
    private val promoView: ImageView = itemView.findViewById(R.id.img_promo)
    private val labelView: ImageView
    private val titleView: TextView
    private val expiryView: ImageView
    private val cardCornerRadius: Int = itemView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    /**
     * Zero saturation turns the promo grayscale; it is built lazily, so only once an expired offer
     * is bound.
     */
    private val grayColorMatrix: ColorMatrix by lazy {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        cm
    }

    internal fun bindOffer(offer: PlaceOffer?) {
        this.offer = offer
        // Cancelled first so that a load started for an earlier offer in this reused view cannot
        // finish later and replace what this call sets.
        Picasso.get().cancelRequest(promoView)
        if (offer == null) {
            promoView.setImageBitmap(null)
            labelView.setImageBitmap(null)
            titleView.text = null
            expiryView.visibility = View.GONE
        } else {
            val promo = offer.promo
            val lp = promoView.layoutParams as ConstraintLayout.LayoutParams
            // A 800x600 promo gives "800:600"; Locale.US keeps ASCII digits in the ratio string,
            // and a zero or negative side falls back to 4:3.
            lp.dimensionRatio = if (promo.width > 0 && promo.height > 0) String.format(
                Locale.US,
                "%d:%d", promo.width, promo.height
            ) else "4:3"
            // force an opaque alpha channel on the promo color
            val color = if (promo.color != 0) (0xFF000000L or promo.color.toLong()).toInt() else 0
            if (promo.url.isNullOrBlank()) {
                val drawable = if (color != 0) ColorDrawable(
                    color
                ) else null
                promoView.setImageDrawable(drawable)
            } else {
                val creator = Picasso.get().load(promo.url)
                if (color != 0)
                    creator.placeholder(ColorDrawable(color))
                else
                    creator.noPlaceholder()

                // Only before Lollipop are the corners rounded into the bitmap itself, using the
                // card radius.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    creator.transform(
                        RoundedCornersTransformation(
                            cardCornerRadius,
                            3
                        )
                    )
                }

                creator.into(promoView)
            }
            // A null or unlisted type clears the label so no icon from an earlier offer is left
            // behind.
            offer.type?.let {
                when (it) {
                    Offer.Type.SIMPLE -> labelView.setImageResource(R.drawable.ic_simple)
                    Offer.Type.COUPON -> labelView.setImageResource(R.drawable.ic_coupon)
                    Offer.Type.PREPAID -> labelView.setImageResource(R.drawable.ic_coins)
                    else -> labelView.setImageBitmap(null)
                }
            } ?: labelView.setImageBitmap(null)
            titleView.text = offer.title
            val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // Remaining seconds below 604800 show the icon: an expiry 3 days ahead leaves 259200
            // and shows it, and a past expiry gives a negative remainder and shows it too.
            expiryView.visibility = if (offer.dateExpiry > 0 && offer.dateExpiry - now < TimeUnit.DAYS.toSeconds(
                    7
                )
            ) View.VISIBLE else View.GONE
            // A zero or negative dateExpiry counts as never expiring.
            val offerValid = offer.dateExpiry <= 0 || offer.dateExpiry > now
            if (offerValid) {
                promoView.clearColorFilter()
            } else {
                promoView.colorFilter = ColorMatrixColorFilter(grayColorMatrix)
            }
            titleView.isEnabled = offerValid
        }
    }

    /**
     * Runs after the property initializers above it, so every view is found before bindOffer can
     * be called.
     */
    init {
        labelView = itemView.findViewById(R.id.img_label)
        titleView = itemView.findViewById(R.id.txt_title)
        expiryView = itemView.findViewById(R.id.img_expiry)
    }
}
