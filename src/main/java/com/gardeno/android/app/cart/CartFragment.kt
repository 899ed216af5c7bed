/*
 * Shows a place's cart as a list and turns each user action into a call on CartViewModel, which
 * holds all cart state. onCreate reads the place id from the arguments and builds the adapter,
 * whose delegates send item clicks to the view model. onViewStateRestored then observes the view
 * model's LiveData and one-shot events to refresh the list and the total and to open pickers and
 * dialogs. Dialog results come back through the date, time, click and dismiss callbacks, matched
 * by the tag each dialog was shown with. Price text uses priceFormat, which is rebuilt whenever
 * the currency or the configuration changes.
 */
package com.gardeno.android.app.cart

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gardeno.android.app.R
import com.gardeno.android.app.cart.CartItemAdapterKt.*
import com.gardeno.android.app.survey.DatePickerDFragment
import com.gardeno.android.app.survey.TimePickerDFragment
import com.gardeno.android.app.ui.base.BaseDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.SafeDismissDFragment
import com.gardeno.android.app.ui.widget.EmptyRecyclerView
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.util.DebugLog
import com.gardeno.livedata.EventObserver
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class CartFragment : BaseFragment(),
                     DatePickerDialog.OnDateSetListener,
                     TimePickerDialog.OnTimeSetListener,
                     BaseDFragment.OnClickListener,
                     SafeDismissDFragment.OnDismissListener {

    companion object {
        private const val TAG = "CartFragment"
        /**
         * Stores the id under "extra_id". onCreate reads it through requireArguments, so an
         * instance built without arguments throws there.
         */
        fun create(id: Long): CartFragment =
            CartFragment().apply {
                arguments = Bundle().apply {
                    putLong("extra_id", id)
                }
            }
    }
    override fun getScreenName() = "place_cart"

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    private lateinit var adapter: CartItemAdapter

    /**
     * The three formats below are assigned in setupNumberFormats before any read. priceFormat is
     * always one of the other two, chosen by updatePriceFormat.
     */
    private lateinit var currencyFormat: NumberFormat
    private lateinit var numberFormat: NumberFormat
    private lateinit var priceFormat: NumberFormat

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CartViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The place id is set before anything else asks the view model for cart data.
        viewModel.setPlaceId(requireArguments().getLong("extra_id"))

        val clickedListener = { it: ICartItem -> viewModel.clickOnItem(it) }
        val addClickedListener = { it: ICartItem -> viewModel.clickOnAddItem(it) }
        val removeClickedListener = { it: ICartItem -> viewModel.clickOnRemoveItem(it) }
        val deleteClickedListener = { it: ICartItem -> viewModel.clickOnDeleteItem(it) }

        // The adapter is built once per fragment instance, so it outlives each view. The price
        // delegate gets a lambda rather than a format, so it reads whichever priceFormat is
        // current when it binds.
        adapter = CartItemAdapter(
            cartHeaderAdapterDelegate(),
            cartMessageAdapterDelegate { viewModel.changeMessage(it) },
            cartPickUpDateAdapterDelegate(clickedListener),
            cartPickUpTimeAdapterDelegate(clickedListener),
            cartProductAdapterDelegate(
                clickedListener,
                addClickedListener,
                removeClickedListener,
                deleteClickedListener
            ),
            cartSelectableAddonAdapterDelegate(),
            cartQuantitativeAddonAdapterDelegate(addClickedListener, removeClickedListener, deleteClickedListener),
            cartProductPriceAdapterDelegate { priceFormat }
        )

        // Runs after the adapter exists, so rebindPrice's isInitialized check passes. No view
        // exists yet, so the amount text lookup returns null and is skipped.
        setupNumberFormats()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        setupRecyclerView()
        setupActions()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Every observer uses viewLifecycleOwner. It is removed when the view is destroyed and
        // registered again for each new view.
        viewModel.iCartItems.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        viewModel.currencyAmount.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChanged(currencyAmount): $it")

            // The format is updated before the rebind, so the rebind already uses the new
            // currency.
            updatePriceFormat(it?.currency)
            rebindPrice()

            // A null amount leaves the button's state as it was. An amount of 0 disables it, and
            // any positive amount enables it.
            if (it != null) {
                val amount = it.amount
                requireView().findViewById<FrameLayout>(R.id.layout_place_order).apply {
                    isEnabled = amount > 0
                }
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChanged(loading): $it")
        })

        viewModel.createdPreOrder.observe(viewLifecycleOwner, EventObserver { order ->
            DebugLog.debug(TAG, "onChanged(createdPreOrder): $order")

            // A null order means creating the pre-order failed. The dialog title falls back from
            // name to companyName and then to an empty string.
            if (order == null) {
                val place = viewModel.place.value
                val placeName = place?.name ?: place?.companyName ?: ""
                PreOrderErrorDialogFragment.newInstance(placeName)
                    .showSafely(childFragmentManager, "PreOrderErrorDialogFragment")
                return@EventObserver
            }

            // With no pick-up time set, 0 is passed. The cart is emptied only on this success
            // path, after the dialog is shown.
            val pickUpTime = viewModel.pickUpTimeMillis.value ?: 0
            PreOrderDialogFragment.newInstance(order.id.toString(), pickUpTime)
                .showSafely(childFragmentManager, "PreOrderDialogFragment")

            viewModel.deleteAllItems()
        })

        viewModel.timePickerEvent.observe(viewLifecycleOwner, EventObserver {
            TimePickerDFragment.create(timeFormat = "", currentTime = it).showSafely(childFragmentManager, "change_pickup_time")
        })

        viewModel.datePickerEvent.observe(viewLifecycleOwner, EventObserver {
            // Pick-up date can be chosen from today up to one week ahead
            val today = Calendar.getInstance()
            // One Calendar is read and then moved forward. minDate is therefore the current
            // moment, and maxDate is the same time of day seven days later.
            val minDate = today.timeInMillis
            today.add(Calendar.DAY_OF_MONTH, 7)
            val maxDate = today.timeInMillis
            requireView().hideKeyboard()
            DatePickerDFragment.create("", it, maxDate, minDate).showSafely(
                childFragmentManager, "change_pickup_date"
            )
        })

        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            DebugLog.debug(TAG, "onChanged(snackbarMessage): $it")
            requireView().findViewById<CoordinatorLayout>(R.id.coordinator).makeSnackbar(it).show()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the adapter drops the view's reference to it, because the adapter lives as long
        // as the fragment.
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view).apply {
            adapter = null
        }
    }

    /**
     * The result is whatever the view model reports as handled.
     */
    override fun onBackPressed(): Boolean =
        viewModel.clickOnBack()

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.changePickUpDate(year, month, dayOfMonth)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        viewModel.changePickUpTime(hourOfDay, minute)
    }

    /**
     * Only the pick-up confirmation dialog is handled. Positive places the order, and negative
     * reopens the time picker at the current pick-up time, or 0 if none is set. Other tags and
     * buttons are ignored.
     */
    override fun onClick(by: String?, which: Int) {
        when (by) {
            "ConfirmPickupTimeFragment" ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        viewModel.clickOnPlaceOrder()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        val pickupTimeMillis = viewModel.pickUpTimeMillis.value ?: 0
                        TimePickerDFragment.create(timeFormat = "", currentTime = pickupTimeMillis).showSafely(
                            childFragmentManager,
                            "change_pickup_time"
                        )
                    }
                }
        }
    }

    /**
     * Both pre-order dialogs trigger the same view-model action when dismissed. Other tags are
     * ignored.
     */
    override fun onDismiss(by: String?) {
        when (by) {
            "PreOrderDialogFragment",
            "PreOrderErrorDialogFragment" ->
                viewModel.clickOnDialogAction()
        }
    }

    /**
     * The formats come from the default locale, so they are rebuilt here in case the configuration
     * change altered it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupNumberFormats()
    }

    private fun setupActions() {
        requireView().findViewById<FrameLayout>(R.id.layout_place_order).apply {
            setOnClickListener {
                confirmPickupTime()
            }
        }
    }

    private fun setupNumberFormats() {
        // Fresh instances drop any currency set earlier. updatePriceFormat then reapplies the
        // currency from the current amount, if one is loaded.
        currencyFormat = NumberFormat.getCurrencyInstance()
        numberFormat = NumberFormat.getNumberInstance()

        val amount = viewModel.currencyAmount.value
        updatePriceFormat(amount?.currency)
        rebindPrice()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view).apply {
            setHasFixedSize(true)
        }

        // The fragment's long-lived adapter is attached to each newly created recycler view.
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view).apply {
            adapter = this@CartFragment.adapter
        }
    }

    private fun rebindPrice() {
        if (this::adapter.isInitialized)
            // The payload asks the delegates to refresh only currency-dependent content instead of
            // fully rebinding every row.
            this.adapter.notifyItemRangeChanged(0, adapter.itemCount, CartItemAdapter.PAYLOAD_CURRENCY_CHANGED)
        val amount = viewModel.currencyAmount.value?.amount
        if (amount != null) {
            val txtAmount = view?.findViewById<TextView>(R.id.txt_amount_cart)
            if (txtAmount != null) {
                val formattedValue = priceFormat.format(amount)
                // The text is written only when it differs from what is shown, which avoids
                // needless updates.
                if (!formattedValue.contentEquals(txtAmount.text)) {
                    txtAmount.text = formattedValue
                }
            }
        }
    }

    private fun confirmPickupTime() {
        val pickupTime = viewModel.pickUpTimeMillis.value
        // If no pick-up time is set yet, pressing place order does nothing.
        if (pickupTime != null) {
            ConfirmPickupTimeFragment.newInstance(pickupTime)
                .showSafely(childFragmentManager, "ConfirmPickupTimeFragment")
        }
    }

    private fun updatePriceFormat(currency: Currency?) {
        // Fraction digits are reset only when the currency code changes. For example, a EUR amount
        // on a USD-default format switches to EUR with EUR's default fraction digits. A null
        // currency against a USD format picks the plain number format. When the codes match,
        // including both null, currencyFormat is kept as it is.
        if (currencyFormat.currency?.currencyCode != currency?.currencyCode) {
            if (currency != null) {
                currencyFormat.currency = currency
                currencyFormat.minimumFractionDigits = currency.defaultFractionDigits
                currencyFormat.maximumFractionDigits = currency.defaultFractionDigits
                priceFormat = currencyFormat
            } else {
                priceFormat = numberFormat
            }
        } else {
            priceFormat = currencyFormat
        }
    }
}
