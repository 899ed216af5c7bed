/*
 * Shows a list of countries, given as ISO codes, sorted by their display name in the default
 * locale, with at most one row marked as selected. setIsoCountries rebuilds and re-sorts the whole
 * list and redraws every row. setSelectedIsoCountry rebinds only the previously and newly selected
 * rows with a payload, so the holder updates just the selection mark and animates it. Country
 * codes are matched case-insensitively throughout.
 */
package com.gardeno.android.app.home.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.ClickableViewHolder
import java.util.Locale

class CountriesAdapter(
    private val clickListener: ClickableViewHolder.OnViewHolderClickListener<CountryViewHolder>
) : RecyclerView.Adapter<CountryViewHolder>() {
    companion object {
        /**
         * A bare object used as a payload marker; the check in payloads matches only this
         * instance, since Any() has identity equality.
         */
        private val PAYLOAD_SELECTED_CHANGED = Any()
    }

    /**
     * Keeps one Locale per ISO code across calls to setIsoCountries; entries are added but never
     * removed.
     */
    private val localesCache = mutableMapOf<String, Locale>()

    private var locales: List<Locale> = emptyList()

    /**
     * Compared ignoring case with Locale.country, so "de" selects a locale whose country is "DE".
     */
    private var selectedIsoCountry: String? = null

    override fun getItemCount(): Int = locales.count()

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        locales[position].let { locale ->
            holder.bindLocale(locale)
            holder.bindSelected(
                isSelected = locale.country.equals(selectedIsoCountry, true)
            )
        }
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // With the marker present only the selection is rebound, animated; any other payload
            // list falls through to super, which does the full two-argument bind.
            PAYLOAD_SELECTED_CHANGED in payloads -> {
                locales[position].let { locale ->
                    holder.bindSelected(
                        isSelected = locale.country.equals(selectedIsoCountry, true),
                        animate = true
                    )
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false).let { itemView ->
            CountryViewHolder(itemView, clickListener)
        }
    }

    internal fun setIsoCountries(isoCountries: List<String>) {
        // Each code serves as both language and country of the cached Locale.
        val locales = isoCountries.map { iso ->
            localesCache[iso] ?: Locale(iso, iso).also { locale ->
                localesCache[iso] = locale
            }
        }
        // Sorting uses names in the current default locale, e.g. in English "Austria" comes before
        // "Germany" whatever the input order.
        this.locales = locales.sortedBy { locale -> locale.getDisplayCountry(Locale.getDefault()) }
        notifyDataSetChanged()
    }

    internal fun setSelectedIsoCountry(selectedIsoCountry: String?) {
        if (this.selectedIsoCountry != selectedIsoCountry) {
            // Both positions are found before the field changes; -1 means no selection or a code
            // not in the list.
            val oldSelectedPosition = this.selectedIsoCountry?.let { iso ->
                locales.indexOfFirst { locale -> locale.country.equals(iso, true) }
            } ?: -1

            val newSelectedPosition = selectedIsoCountry?.let { iso ->
                locales.indexOfFirst { locale -> locale.country.equals(iso, true) }
            } ?: -1

            this.selectedIsoCountry = selectedIsoCountry

            // If the old code is absent from the list, only the new row is refreshed, and the
            // other way round.
            if (oldSelectedPosition != -1) {
                notifyItemChanged(oldSelectedPosition, PAYLOAD_SELECTED_CHANGED)
            }

            if (newSelectedPosition != -1) {
                notifyItemChanged(newSelectedPosition, PAYLOAD_SELECTED_CHANGED)
            }
        }
    }
}
