/*
 * Shows a dialog where the user picks a country from a list, with a suggested country pinned above
 * the list and an action button that passes control to a host listener. onCreate gets
 * SelectCountryViewModel through the injected factory, which onAttach has already filled.
 * onViewStateRestored then observes the view model's country list and selected country against the
 * view lifecycle, feeding both the adapter and the suggested row. List rows and the suggested row
 * share one click listener. It saves the choice in the view model and closes the dialog after a
 * short delay.
 */
package com.gardeno.android.app.home.countries

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.ClickableViewHolder
import com.gardeno.android.app.ui.base.NoTitleDFragment
import com.gardeno.android.app.ui.widget.EmptyRecyclerView
import com.gardeno.android.app.utils.Utils
import com.gardeno.android.app.utils.findListener
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class SelectCountryDFragment : NoTitleDFragment() {

    /**
     * Must be implemented by the host context or the parent fragment, otherwise onAttach throws.
     */
    internal interface OnEnableLocationListener {
        fun onEnableLocation()
    }

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var enableLocationListener: OnEnableLocationListener
    private lateinit var viewModel: SelectCountryViewModel

    private var suggestedIsoCountry: String? = null
    private lateinit var adapter: CountriesAdapter
    /**
     * One instance is used for every adapter row and for the suggested row, so both paths store a
     * choice the same way.
     */
    private val holderClickListener = object :
        ClickableViewHolder.OnViewHolderClickListener<CountryViewHolder> {
        override fun onViewHolderClick(holder: CountryViewHolder) {
            // A holder with no bound locale ignores the tap; only the locale's country part is
            // passed on.
            holder.locale?.let { locale ->
                viewModel.onSelectCountry(locale.country)
                // Dismiss once the selection animation has had time to play
                view?.postDelayed({ this@SelectCountryDFragment.safeDismiss() },
                        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            }
        }
    }
    /**
     * Built on first use from the inflated view, so it must not be touched before onViewCreated;
     * NONE skips synchronization because only the main thread reads it.
     */
    private val countryViewHolder: CountryViewHolder by lazy(NONE) {
        CountryViewHolder(view!!.findViewById(R.id.layout_country), holderClickListener)
    }

    companion object {
        fun create() = SelectCountryDFragment()
    }
    
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // findListener yields null when neither candidate implements the interface, and the dialog
        // cannot work without it.
        this.enableLocationListener = findListener(OnEnableLocationListener::class.java)
                ?: throw ClassCastException("$context or $parentFragment must implement ${OnEnableLocationListener::class.java
                        .simpleName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialSelectedIsoCountry = arguments?.getString("selected_country")
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SelectCountryViewModel::class.java)
        // Back-press cancelling is allowed only when the arguments carry a preselected country, so
        // a first-time choice cannot be skipped.
        isCancelable = initialSelectedIsoCountry != null
        adapter = CountriesAdapter(holderClickListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Outside taps start disabled; the selectedIsoCountry observer turns them on once a
        // country exists.
        return super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_country, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar acts as the list's empty view, so it shows until the first non-empty
        // country list arrives.
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view)
                .setEmptyView(requireView().findViewById<ProgressBar>(R.id.progress))
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@SelectCountryDFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Direction -1 asks whether content lies above, 1 whether it lies below, so each
                // shadow is lit only while there is more to scroll that way.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    requireView().findViewById<View>(R.id.top_shadow)
                            .isActivated = recyclerView.canScrollVertically(-1)
                    requireView().findViewById<View>(R.id.bottom_shadow)
                            .isActivated = recyclerView.canScrollVertically(1)
                }
            })
        }

        // Dismisses right after notifying the host, with no delay, unlike a country tap.
        requireView().findViewById<Button>(R.id.btn_action).setOnClickListener {
            enableLocationListener.onEnableLocation()
            safeDismiss()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with the view and registered
     * again for each new view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null list is treated as empty, and every new list also recomputes whether the
        // suggested row is shown.
        viewModel.isoCountries.observe(viewLifecycleOwner, Observer { countries ->
            adapter.setIsoCountries(countries ?: emptyList())
            updateSuggestedIsoCountry(countries ?: emptyList())
        })
        // For example, a null selection hides the button and keeps outside taps from closing the
        // dialog; "FR" shows the button and enables them.
        viewModel.selectedIsoCountry.observe(viewLifecycleOwner, Observer { selectedIsoCountry ->
            requireView().findViewById<Button>(R.id.btn_action)
                    .visibility = if (selectedIsoCountry != null) View.VISIBLE else View.GONE
            dialog?.setCanceledOnTouchOutside(selectedIsoCountry != null)
            adapter.setSelectedIsoCountry(selectedIsoCountry)
            // The suggested row is rebound only while visible, meaning the suggestion is in the
            // current list.
            if (requireView().findViewById<View>(R.id.layout_country).visibility == View.VISIBLE)
                countryViewHolder.bindSelected(suggestedIsoCountry == selectedIsoCountry)
        })
    }

    /**
     * For example, a code "de" becomes "DE"; with "DE" in the list the header, divider and row
     * appear, otherwise all three are hidden.
     */
    private fun updateSuggestedIsoCountry(isoCountries: List<String>) {
        // Upper-cased with Locale.US to match the view model's codes, since the comparisons below
        // are exact.
        this.suggestedIsoCountry = context?.let { Utils.getCountryCode(it) }?.toUpperCase(Locale.US)
        val suggestedIsoCountry = this.suggestedIsoCountry
        if (suggestedIsoCountry != null && suggestedIsoCountry in isoCountries) {
            countryViewHolder.apply {
                // The code serves as both language and country, e.g. Locale("DE", "DE").
                bindLocale(Locale(suggestedIsoCountry, suggestedIsoCountry))
                bindSelected(suggestedIsoCountry == viewModel.selectedIsoCountry.value)
            }
            requireView().findViewById<View>(R.id.divider).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_header).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_country).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.divider).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txt_header).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_country).visibility = View.GONE
        }
    }
}
