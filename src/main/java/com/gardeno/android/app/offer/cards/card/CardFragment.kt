/*
 * Shows one card's stamps in a grid inside a parent fragment, with a lazily inflated buy panel,
 * reminder dialogs and a payment launch. The parent's shared CardsViewModel supplies the offer and
 * card list, which onCreate forwards into this fragment's own CardViewModel through setOffer and
 * setCard. The fragment then observes CardViewModel's LiveData against the view lifecycle, and
 * those observers drive the grid layout, the adapter's enabled state and the buy panel.
 * setupRecyclerView must run in onViewCreated before the observers in onViewStateRestored, because
 * they use adapter and spaceItemDecoration. A purchase goes out as request code 9100 and comes
 * back through onActivityResult into onCardPurchased.
 */
package com.gardeno.android.app.offer.cards.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Card
import com.gardeno.android.app.core.db.Stamp
import com.gardeno.android.app.core.model.DetailOffer
import com.gardeno.android.app.offer.cards.CardsViewModel
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.ClickableViewHolder
import com.gardeno.android.app.ui.base.SimpleDFragment
import com.gardeno.android.app.ui.widget.SpaceItemDecoration
import com.gardeno.util.debug
import com.gardeno.livedata.EventObserver
import com.gardeno.stripepayments.PaymentActivity

import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CardFragment : BaseFragment(),
        ClickableViewHolder.OnViewHolderClickListener<StampViewHolder> {

    companion object {
        private const val TAG = "CardFragment"

        const val AUTH_TAG = "auth_tag"
        const val SYNC_TAG = "sync_tag"
        const val OFFLINE_TAG = "offline_tag"

        /**
         * Position and card are stored only in the arguments; the position and syncHash getters
         * read them back from there.
         */
        fun create(pos: Int, card: Card) = CardFragment().apply {
            arguments = Bundle().apply {
                putInt("position", pos)
                putParcelable("card", card)
            }
        }
    }

    override fun getScreenName(): String? = screenName

    /**
     * This must be set before onCreate runs, because both view models are built with it.
     */
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CardViewModel
    private lateinit var cardsViewModel: CardsViewModel

    private lateinit var adapter: StampsAdapter
    private lateinit var spaceItemDecoration: SpaceItemDecoration
    private var screenName: String? = null
    private var layoutBuy: View? = null
    private var buyButton: Button? = null
    /**
     * One formatter for the default locale, reconfigured with the offer's currency on each
     * updatePriceText call.
     */
    private val numberFormat = NumberFormat.getCurrencyInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug(TAG, message = "onCreate: pos = $position")

        val cardsParent = parentFragment
        if (cardsParent != null) {
            // Scoping to the parent fragment means every sibling card fragment gets the same
            // CardsViewModel instance.
            cardsViewModel = ViewModelProviders.of(cardsParent, viewModelFactory).get(CardsViewModel::class.java)

            // These observers use viewModel, which is assigned below; LiveData delivers values
            // only once this fragment is at least started, and by then it is set.
            cardsViewModel.offer.observe(this, Observer { offer ->
                debug(TAG, message = "onChanged(parent offer): $offer")
                viewModel.setOffer(offer)
            })
            cardsViewModel.cards.observe(this, Observer { cards ->
                val card: Card? = cards?.firstOrNull { it.syncHash == syncHash }
                debug(TAG, message = "onChanged(parent cards): $card")
                viewModel.setCard(card)
            })
        } else {
            // This fragment works only when nested in a parent fragment that holds the shared
            // cards model.
            throw RuntimeException("Invalid Fragment")
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CardViewModel::class.java)
        // This shows the argument card at once, before the parent's list has delivered.
        viewModel.setCard(arguments?.getParcelable("card"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new view brings a new stub, so references into the previous view are dropped.
        layoutBuy = null
        buyButton = null
        setupRecyclerView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewModel.offer.observe(viewLifecycleOwner, Observer { offer ->
            debug(TAG, message = "onChanged(offer): $offer")
            // isActiveNow receives epoch seconds; with no offer the stamps count as inactive.
            val active = offer?.isActiveNow(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) ?: false
            // Stamps are clickable only while the offer is active and the card doesn't have to be bought
            adapter.setEnabled(active && viewModel.shouldBeBought.value == false)

            // buyButton stays null until the buy panel is first inflated, so the price text is
            // only refreshed after that.
            buyButton?.let { updatePriceText(it, offer) }
        })

        viewModel.card.observe(viewLifecycleOwner, Observer { card ->
            debug(TAG, message = "onChanged(card): $card")
            // For example, if stamp_num_columns were 4, a card with 1 stamp gets 1 column, 12
            // stamps keep 4, and 13 stamps (more than 3 × 4) switch to stamp_num_columns_2 with
            // stamp_space_2.
            var spans = resources.getInteger(R.integer.stamp_num_columns)
            var space = resources.getDimensionPixelOffset(R.dimen.stamp_space)
            when {
                card?.stampsCount == 1 -> {
                    // One stamp on card, one column
                    spans = 1
                }
                (card?.stampsCount ?: 0) > 3 * spans -> {
                    // More than three rows, use alternative columns/space
                    spans = resources.getInteger(R.integer.stamp_num_columns_2)
                    space = resources.getDimensionPixelOffset(R.dimen.stamp_space_2)
                }
            }
            with (requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as GridLayoutManager) {
                // Update span count only if different
                if (spanCount != spans) {
                    spanCount = spans
                }
            }
            // Update space size
            if (spaceItemDecoration.verticalSpaceSize != space) {
                spaceItemDecoration.setSpaceSizes(space, space)
                // Decoration offsets are cached per item, so they must be invalidated for the new
                // spacing to take effect.
                requireView().findViewById<RecyclerView>(R.id.recycler_view).invalidateItemDecorations()
            }
        })

        viewModel.cardStamps.observe(viewLifecycleOwner, Observer { stamps ->
            debug(TAG, message = "onChanged(cardStamps): pos = $position, syncHash = $syncHash, stamps = $stamps")
            adapter.submitList(stamps)
        })

        viewModel.shouldBeBought.observe(viewLifecycleOwner, Observer { shouldBeBought ->
            debug(TAG, message = "onChanged(shouldBeBought): $shouldBeBought")

            val layoutBuyRef: View?
            if (shouldBeBought == true) {
                // A ViewStub can be inflated only once and then leaves the hierarchy, so the
                // inflated panel is cached in layoutBuy and reused on later true values. The
                // lambda is invoked immediately.
                layoutBuyRef = layoutBuy ?: { requireView().findViewById<ViewStub>(R.id.layout_buy).inflate().apply {
                    findViewById<Button>(R.id.button_buy).apply {
                        setOnClickListener {
                            viewModel.clickPurchase()
                        }
                        // The price is set from the current offer at inflation time; later offer
                        // changes reach it through buyButton.
                        updatePriceText(this, viewModel.offer.value)

                        buyButton = this
                    }
                } }()
                layoutBuyRef!!.visibility = View.VISIBLE
                layoutBuy = layoutBuyRef
            } else {
                // If the panel was never inflated, there is nothing to hide.
                layoutBuyRef = layoutBuy
                layoutBuyRef?.visibility = View.GONE
            }

            // The same enabled rule as in the offer observer is recomputed here, because
            // shouldBeBought can change without a new offer, and whichever observer fires last
            // decides.
            val active = viewModel.offer.value?.isActiveNow(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) ?: false
            adapter.setEnabled(active && shouldBeBought == false)
        })

        // Reminders
        viewModel.showLockedRewardReminder.observe(viewLifecycleOwner, EventObserver { isLoggedIn ->
            showLockedRewardDialog(isLoggedIn)
        })
        viewModel.showUnverifiedStampReminder.observe(viewLifecycleOwner, EventObserver { isLoggedIn ->
            showUnverifiedStampDialog(isLoggedIn)
        })
        viewModel.showLockedPrepaidReminder.observe(viewLifecycleOwner, EventObserver { isLoggedIn ->
            showLockedPrepaidDialog(isLoggedIn)
        })

        viewModel.navigateToPurchaseEvent.observe(viewLifecycleOwner, EventObserver { request ->
            context?.run {
                val intent = PaymentActivity.launcher.createIntent(this, request)
                // Request code 9100 is the one onActivityResult matches to handle the purchase
                // result.
                startActivityForResult(intent, 9100)
            }
        })

        // Show Stamp Info
        viewModel.showStampInfo.observe(viewLifecycleOwner, EventObserver { stamp ->
            showStampInfoDialog(stamp)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 9100: card payment request
        if (requestCode == 9100 && resultCode == Activity.RESULT_OK) {
            // The purchased card comes back as a parcelable extra; it is null if the payment
            // screen returned no data or no such extra.
            val card: Card? = data?.getParcelableExtra("com.gardeno.stripesources.EXTRA_PRODUCT")
            viewModel.onCardPurchased(card)
        }
    }

    override fun onViewHolderClick(holder: StampViewHolder) {
        viewModel.clickOnStamp(holder.stamp)
    }

    private fun setupRecyclerView() {
        // The grid starts with the default column count and spacing; the card observer later
        // adjusts both for the stamp count.
        with (requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
            setNestedScrollingEnabled(false)
            layoutManager = GridLayoutManager(this@CardFragment.context,
                    this@CardFragment.resources.getInteger(R.integer.stamp_num_columns)).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            spaceItemDecoration = SpaceItemDecoration(this@CardFragment.resources.getDimensionPixelOffset(R.dimen.stamp_space))
                    .setHorizontalEdgesSpacesEnabled(true)
                    .setVerticalEdgesSpacesEnabled(true)
            addItemDecoration(spaceItemDecoration)
            // The grid's size changes with the stamp count and the buy panel, so it is not fixed.
            setHasFixedSize(false)
            // The adapter is set on the RecyclerView and also kept in the field, so observers can
            // submit lists and toggle the enabled state.
            adapter = StampsAdapter(this@CardFragment).also {
                this@CardFragment.adapter = it
            }
        }
    }

    /**
     * This always comes from the card passed to create, and updatePosition does not change it.
     */
    val syncHash: String?
        get() = arguments?.getParcelable<Card?>("card")?.syncHash

    /**
     * The value is -1 when there are no arguments.
     */
    val position: Int
        get() = arguments?.getInt("position") ?: -1

    /**
     * Only the stored position changes here; card and newCard are read just for logging, and the
     * argument card stays as created.
     */
    fun updatePosition(position: Int) {
        arguments?.putInt("position", position)
        debug(TAG, message = "updatePosition: pos = $position")

        val card = arguments?.getParcelable<Card?>("card")
        val newCard: Card? = cardsViewModel.cards.value?.getOrNull(position)
        debug(TAG, message = "updatePosition: card = $card")
        debug(TAG, message = "updatePosition: newCard = $newCard")
    }

    private fun showLockedRewardDialog(isLoggedIn: Boolean) {
        // When isLoggedIn is true, the no_auth message and action and AUTH_TAG are used; otherwise
        // the plain strings and SYNC_TAG are used, so the tag shows which variant was shown.
        SimpleDFragment.create(
                R.string.locked_reward_title,
                if (isLoggedIn) R.string.locked_reward_no_auth_message else R.string.locked_reward_message,
                if (isLoggedIn) R.string.locked_reward_no_auth_action else R.string.locked_reward_action,
                R.string.locked_reward_action_negative
        ).showSafely(fragmentManager, if (isLoggedIn) AUTH_TAG else SYNC_TAG)
    }

    private fun showUnverifiedStampDialog(isLoggedIn: Boolean) {
        SimpleDFragment.create(
                R.string.stamp_not_sync_title,
                if (isLoggedIn) R.string.stamp_not_sync_no_auth_message else R.string.stamp_not_sync_message,
                if (isLoggedIn) R.string.stamp_not_sync_no_auth_action else R.string.stamp_not_sync_action,
                R.string.stamp_not_sync_action_negative
        ).showSafely(fragmentManager, if (isLoggedIn) AUTH_TAG else SYNC_TAG)
    }

    /**
     * Unlike the other two reminders, the not-logged-in variant here is tagged OFFLINE_TAG.
     */
    private fun showLockedPrepaidDialog(isLoggedIn: Boolean) {
        SimpleDFragment.create(
                R.string.locked_prepaid_title,
                if (isLoggedIn) R.string.locked_prepaid_no_auth_message else R.string.locked_prepaid_message,
                if (isLoggedIn) R.string.locked_prepaid_no_auth_action else R.string.locked_prepaid_action,
                R.string.locked_prepaid_action_negative
        ).showSafely(fragmentManager, if (isLoggedIn) AUTH_TAG else OFFLINE_TAG)
    }

    private fun showStampInfoDialog(stamp: Stamp) {
        StampInfoDFragment.Companion.create(stamp).showSafely(fragmentManager, "stamp_info")
    }

    /**
     * Shows the formatted price on the buy button, and falls back to the plain action_buy text on
     * any IllegalArgumentException. This covers a null offer or currency, a price that is missing,
     * unparsable (taken as 0.0) or not positive, and a code that Currency.getInstance rejects. For
     * example, currency "USD" with price "4.5" has 2 default fraction digits and formats as $4.50
     * in a US locale.
     */
    private fun updatePriceText(button: TextView, offer: DetailOffer?) {

        try {
            // Throw exception if the currency is missing or the price is invalid
            val currencyCode = offer?.currency ?: throw IllegalArgumentException("Currency can't be null")
            val price = offer.price?.toDoubleOrNull() ?: 0.0

            require(price > 0) { "Amount can't be zero or less" }
            val currency = Currency.getInstance(currencyCode)
            numberFormat.apply {
                setCurrency(currency)
                // Setting both fraction limits to the currency's default pins the digits, so a
                // currency with 0 default digits, such as JPY, shows no decimals.
                minimumFractionDigits = currency.defaultFractionDigits
                maximumFractionDigits = currency.defaultFractionDigits
            }
            button.text = getString(R.string.offer_detail_buy_action, numberFormat.format(price))
        } catch (e: IllegalArgumentException) {
            button.text = getString(R.string.action_buy)
        }
    }
}
