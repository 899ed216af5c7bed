/*
 * Fills one recycled row with a PlaceOffer: a promo image at the promo's aspect ratio, loaded by
 * Picasso over an opaque placeholder color, a type icon and the title. bindOffer sets or clears
 * each of these views on every call, so a reused holder shows nothing of its earlier offer; unlike
 * PlaceOfferViewHolder it marks no expiry state.
 */
package com.gardeno.android.app.place.offers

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

internal class OfferViewHolder(itemView: View, listener: ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder?>?) : ClickableViewHolder<OfferViewHolder?>(
    itemView, listener
) {
    private val promoView: ImageView = itemView.findViewById(R.id.img_promo)
    private val labelView: ImageView
    private val titleView: TextView
    private val cardCornerRadius: Int = itemView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    /**
     * Last offer passed to bindOffer, null included; writable only from this class.
     */
    internal var offer: PlaceOffer? = null
        private set

    internal fun bindOffer(offer: PlaceOffer?) {
        this.offer = offer
        if (offer == null) {
            // The request is cancelled in the branches that set the image directly, so a pending
            // load for an earlier offer cannot overwrite the cleared or color-only view.
            Picasso.get().cancelRequest(promoView)
            promoView.setImageBitmap(null)
            labelView.setImageBitmap(null)
            titleView.text = null
        } else {
            val promo = offer.promo
            val lp = promoView.layoutParams as ConstraintLayout.LayoutParams
            // Same ratio rule: 1200x900 gives "1200:900", and a zero or negative side gives 4:3.
            lp.dimensionRatio = if (promo.width > 0 && promo.height > 0) String.format(
                Locale.US,
                "%d:%d", promo.width, promo.height
            ) else "4:3"
            // force an opaque alpha channel on the promo color
            val color = if (promo.color != 0) (0xFF000000L or promo.color.toLong()).toInt() else 0
            // A promo color 0x336699 reaches here as 0xFF336699; with no URL that color alone
            // fills the view, and a zero color leaves it empty.
            if (promo.url.isNullOrBlank()) {
                Picasso.get().cancelRequest(promoView)
                val drawable = if (color != 0) ColorDrawable(
                    color
                ) else null
                promoView.setImageDrawable(drawable)
            } else {
                val creator = Picasso.get().load(promo.url)
                // Without a color no placeholder drawable is requested.
                if (color != 0)
                    creator.placeholder(ColorDrawable(color))
                else
                    creator.noPlaceholder()

                // Rounded corners are baked into the bitmap only before Lollipop.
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
            // Null or unlisted types clear the label rather than keep an old icon.
            offer.type?. let {
                when (it) {
                    Offer.Type.SIMPLE -> labelView.setImageResource(R.drawable.ic_simple)
                    Offer.Type.COUPON -> labelView.setImageResource(R.drawable.ic_coupon)
                    Offer.Type.PREPAID -> labelView.setImageResource(R.drawable.ic_coins)
                    else -> labelView.setImageBitmap(null)
                }
            } ?: labelView.setImageBitmap(null)
            titleView.text = offer.title
        }
    }

    /**
     * Assigned after the property initializers above, before any bind.
     */
    init {
        labelView = itemView.findViewById(R.id.img_label)
        titleView = itemView.findViewById(R.id.txt_title)
    }
}
