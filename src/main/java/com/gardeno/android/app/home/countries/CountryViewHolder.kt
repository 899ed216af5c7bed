/*
 * Binds one country row: the country's display name with a flag drawable looked up by resource
 * name, and a selection indicator. The adapter calls bindLocale then bindSelected on a full bind,
 * and only bindSelected with animation when the selection changes. The bound locale is kept
 * readable from outside but settable only here.
 */
package com.gardeno.android.app.home.countries

import android.graphics.drawable.Animatable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.ClickableViewHolder
import java.util.Locale

class CountryViewHolder(
    itemView: View,
    listener: ClickableViewHolder.OnViewHolderClickListener<CountryViewHolder>
) : ClickableViewHolder<CountryViewHolder>(itemView, listener),
    View.OnClickListener {
    /**
     * Null until bindLocale runs for the first time.
     */
    internal var locale: Locale? = null
        private set

    private val countryView = itemView.findViewById<TextView>(R.id.country)

    private val selectView = itemView.findViewById<ImageView>(R.id.select)

    internal fun bindLocale(locale: Locale) {
        this.locale = locale

        val context = countryView.context
        val resources = context.resources

        countryView.text = locale.getDisplayCountry(Locale.getDefault())

        // A missing flag resource yields 0; no drawable is shown then
        resources.getIdentifier(
            "ic_flag_${locale.country.toLowerCase(Locale.US)}",
            "drawable",
            context.packageName
        ).takeIf { identifier -> identifier != 0 }?.let { identifier ->
            AppCompatResources.getDrawable(context, identifier)
        }?.apply {
            // The flag is 20dp tall and 1.5 times as wide; at density 2.0 that gives bounds of 60
            // by 40 pixels, needed because the relative compound-drawable setter uses the
            // drawable's own bounds.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                resources.displayMetrics
            )
            // When no flag is found, null reaches the setter below and clears a flag left by an
            // earlier bind of this reused view.
            setBounds(0, 0, (px * 1.5f).toInt(), px.toInt())
        }.let { drawable ->
            TextViewCompat.setCompoundDrawablesRelative(
                countryView,
                drawable,
                null,
                null,
                null
            )
        }
    }

    internal fun bindSelected(isSelected: Boolean, animate: Boolean = false) {
        selectView.visibility = when {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout doesn't
            // shift when selection changes.
            isSelected -> View.VISIBLE
            else -> View.INVISIBLE
        }

        selectView.drawable.let { drawable ->
            when {
                // The animation starts only when requested and the drawable is Animatable; plain
                // binds show it without restarting.
                animate && drawable is Animatable -> drawable.start()
            }
        }
    }
}
