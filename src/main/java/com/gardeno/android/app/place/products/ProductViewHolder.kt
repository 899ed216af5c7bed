/*
 * Fills one list row with a PlaceProduct: a promo image, a title and a price. The holder keeps the
 * last bound product and one NumberFormat that is reused from bind to bind. bindProduct first
 * cancels any pending Picasso load on the image view, then either clears all three views for null
 * or fills them. Filling means sizing the image to the promo's aspect ratio, showing a colour or
 * loading the promo URL, and formatting the price.
 */
package com.gardeno.android.app.place.products

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.PlaceProduct
import com.gardeno.android.app.ui.RoundedCornersTransformation
import com.gardeno.android.app.ui.base.ClickableViewHolder

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ProductViewHolder(
        itemView: View,
        listener: ClickableViewHolder.OnViewHolderClickListener<ProductViewHolder>
) : ClickableViewHolder<ProductViewHolder>(itemView, listener)  {

    private val promoView: ImageView = itemView.findViewById(R.id.img_promo)
    private val titleView: TextView = itemView.findViewById(R.id.txt_title)
    private val priceView: TextView = itemView.findViewById(R.id.txt_price)
    private val cardCornerRadius = itemView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    /**
     * Currency formatter for the default locale; bindProduct changes its currency and fraction
     * digits in place, so these settings carry over to later binds.
     */
    private val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance()

    /**
     * Last value passed to bindProduct, null when the row was cleared.
     */
    internal var product: PlaceProduct? = null
        private set

    internal fun bindProduct(product: PlaceProduct?) {
        this.product = product
        // A load still running for the previous product would otherwise finish into this reused
        // view.
        Picasso.get().cancelRequest(promoView)

        if (product == null) {

            promoView.setImageBitmap(null)
            titleView.text = null
            priceView.text = null

        } else {

            // A 600x400 promo gives the ratio "600:400"; a zero or negative side falls back to
            // "3:2".
            val promo = product.promo
            (promoView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    if (promo.width > 0 && promo.height > 0) "%d:%d".format(Locale.US, promo.width, promo.height)
                    else "3:2"

            // Promo color is made fully opaque
            val placeholderColor = if (promo.color != 0) promo.color.or(0xFF000000.toInt()) else 0
            // A colour of 0 means no placeholder at all, so the view stays empty while loading.
            val promoUrl = promo.url
            if (promoUrl.isNullOrBlank()) {

                promoView.setImageDrawable(if (placeholderColor != 0) ColorDrawable(placeholderColor) else null)

            } else {

                val creator = Picasso.get().load(promo.url)

                if (placeholderColor != 0) creator.placeholder(ColorDrawable(placeholderColor)) else creator.noPlaceholder()

                // Below API 21, corners are rounded on the bitmap itself, with radius
                // cardCornerRadius.
                if (Build.VERSION.SDK_INT < 21) {
                    creator.transform(RoundedCornersTransformation(cardCornerRadius, 3))
                }

                creator.into(promoView)
            }

            titleView.text = product.title

            // Without a currency the raw price string is shown; with one, a null or unparsable
            // price such as "abc" is formatted as 0.
            priceView.text =
                    if (product.currency == null) product.price
                    else {
                        // Currency.getInstance throws IllegalArgumentException for a code it does
                        // not know.
                        if (numberFormat.currency.currencyCode != product.currency) {
                            val currency = Currency.getInstance(product.currency)
                            numberFormat.currency = currency
                            numberFormat.minimumFractionDigits = currency.defaultFractionDigits
                            numberFormat.maximumFractionDigits = currency.defaultFractionDigits
                        }
                        val price = product.price?.toDoubleOrNull() ?: 0.0
                        numberFormat.format(price) ?: product.price
                    }
        }
    }
}
