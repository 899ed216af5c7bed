/*
 * Shows an offer's cards in a horizontally paged view inside a scroll view, with a progress
 * indicator and an optional action panel, all driven by CardsViewModel. The fragment must sit
 * inside a parent fragment whose OfferViewModel pushes offer updates into CardsViewModel, and
 * arguments from create seed the first offer and selected card. Observers bound in
 * onViewStateRestored turn loading, card list, position and action state into view visibility and
 * content. Page swipes flow back to the view model, and the buy action either opens the email
 * picker dialog or starts PaymentActivity for a result.
 */
package com.gardeno.android.app.offer.cards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.DetailOffer
import com.gardeno.android.app.offer.OfferViewModel
import com.gardeno.android.app.offer.OnScrollListener
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.utils.findListener
import com.gardeno.livedata.EventObserver
import com.gardeno.stripepayments.PaymentActivity
import com.gardeno.util.DebugLog

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_offer_cards.view.*

class CardsFragment  : BaseFragment(), GiftPrepaidDFragment.OnEmailSelectListener {

    private lateinit var viewModel: CardsViewModel

    // owned by this
    private lateinit var cardsAdapter: CardsPagerAdapter

    // injected
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // state
    private var pagerScrollState: Int = 0
    // Last page reported by the pager; -1 means no page has been selected yet, and this is what
    // onSaveInstanceState stores.
    private var pagerCurrentItem: Int = -1

    // Null until the first non-null action state inflates the action panel.
    private var layoutAction: View? = null
    private var onScrollListener: OnScrollListener? = null

    // hierarchical ui state
    private lateinit var offerViewModel: OfferViewModel

    // ui configuration
    private var screenName: String? = null

    override fun getScreenName(): String? {
        return screenName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 9100 is the same request code passed to startActivityForResult for purchases, so only a
        // successful payment result shows the toast.
        if ((requestCode == 9100) && (resultCode == Activity.RESULT_OK)) {
            context?.let { c ->
                Toast.makeText(c, "Card purchased", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // May be null when no listener is found, in which case scroll events are not forwarded.
        onScrollListener = findListener(OnScrollListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLog.debug(TAG, "onCreate: savedInstanceState = $savedInstanceState")

        // A parent fragment is required because OfferViewModel is scoped to it; hosting this
        // fragment directly in an activity throws here.
        val fragment = parentFragment ?: throw RuntimeException("Invalid Fragment")
        offerViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(OfferViewModel::class.java)

        // view model
        offerViewModel.offer.observe(this, Observer { offer ->
            DebugLog.debug(TAG, "onChanged(parent offer): " + offer)
            // LiveData delivers only once the fragment is started, so viewModel, assigned just
            // below, is set before this runs.
            viewModel.setOffer(offer)
        })
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CardsViewModel::class.java)

        // init
        viewModel.setOffer(arguments?.getParcelable("extra_data"))
        // On recreation the saved page wins and the card id argument is ignored, so the user's
        // page survives rotation.
        if (savedInstanceState != null) {
            viewModel.setCurrentPosition(savedInstanceState.getInt("pager_current_item", -1))
        } else {
            arguments?.getString("extra_id")?.let { cardId ->
                viewModel.setSelectedCard(cardId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_offer_cards, container, false)
    }

    override fun onDestroyView() {
        if (onScrollListener != null) {
            // Mirrors onViewCreated, which only installs the scroll callback when a listener
            // exists.
            view!!.scroll_view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }

        super.onDestroyView()
    }

    override fun onDetach() {
        onScrollListener = null

        super.onDetach()
    }

    // Called back by the GiftPrepaidDFragment dialog shown from the showEmailSelect event.
    override fun onEmailSelect(email: String) {
        viewModel.onEmailSelected(email)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("pager_current_item", pagerCurrentItem)
    }

    // Scroll changes are forwarded as old minus new, so scrolling down from 100 to 130 reports
    // -30.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set initial state
        this.view!!.scroll_view.apply {
            isNestedScrollingEnabled = false
        }

        // lifecycle
        onScrollListener?.let { listener ->
            this.view!!.scroll_view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                listener.onScrolled(v, oldScrollX - scrollX, oldScrollY - scrollY)
            }
        }

        setupViewPager()

        DebugLog.debug(TAG, "onViewCreated: currentItem = " + this.view!!.view_pager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        DebugLog.debug(TAG, "onViewStateRestored: currentItem = " + view!!.view_pager.currentItem)

        // Observers are bound here with viewLifecycleOwner, so they are dropped with the view and
        // re-bound on each new view.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            DebugLog.debug(TAG, "onChanged(loading): $loading")

            // The spinner only replaces the content on the first load; once the adapter has cards,
            // later reloads leave them visible.
            if (loading == true && cardsAdapter.count == 0) {
                // initial load
                view!!.view_pager.visibility = View.INVISIBLE
                view!!.page_indicator.visibility = View.INVISIBLE
                // Only a visible panel is hidden, so a panel already GONE from a null action state
                // stays GONE.
                layoutAction?.apply {
                    if (visibility == View.VISIBLE) {
                        visibility = View.INVISIBLE
                    }
                }
                view!!.progress.visibility = View.VISIBLE
            } else {
                // make ui visible
                val cardCount = viewModel.cards.value?.size ?: 0
                view!!.progress.visibility = View.GONE
                view!!.view_pager.visibility = if (cardCount > 0) View.VISIBLE else View.INVISIBLE
                // For example, one card shows the pager but hides the page indicator; two or more
                // show both.
                view!!.page_indicator.visibility = if (cardCount > 1) View.VISIBLE else View.INVISIBLE
                layoutAction?.apply {
                    if (visibility == View.INVISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        })

        viewModel.actionState.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                // The panel is inflated on the first non-null state and cached in layoutAction, so
                // the click listener is attached only once.
                val layout = layoutAction ?: view!!.layout_action.inflate().apply {
                    val buttonBuy = findViewById<Button>(R.id.btn_buy)
                    buttonBuy.setOnClickListener {
                        viewModel.clickOnAction()
                    }

                    layoutAction = this
                }

                layout.apply {
                    val iconId = state.iconRes

                    val iconView = findViewById<ImageView>(R.id.iv_icon)
                    // A null icon clears the image with resource 0 and the view is then hidden.
                    iconView.setImageResource(iconId ?: 0)
                    iconView.visibility = if (state.iconRes != null) View.VISIBLE else View.GONE

                    val buttonBuy = findViewById<Button>(R.id.btn_buy)
                    buttonBuy.text = state.action.getString(buttonBuy.resources)

                    val textView = findViewById<TextView>(R.id.tv_info)
                    // The description text and its visibility both follow whether
                    // state.description is null.
                    textView.text = state.description?.getString(textView.resources)
                    textView.visibility = if (state.description != null) View.VISIBLE else View.GONE

                    visibility = View.VISIBLE
                }
            } else {
                layoutAction?.visibility = View.GONE
            }
        })

        viewModel.cards.observe(viewLifecycleOwner, Observer { cards ->
            DebugLog.debug(TAG, "onChanged(cards): $cards")
            DebugLog.debug(TAG, "onChanged(cards): currentItem = " + view!!.view_pager.currentItem)
            DebugLog.debug(TAG, "onChanged(cards): pagerCurrentItem = " + pagerCurrentItem)
            // Visibility is recomputed here as well as in the loading observer, because the card
            // list can change without a loading change.
            cardsAdapter.setCards(cards)
            view!!.view_pager.visibility = if ((cards?.size ?: 0) > 0) View.VISIBLE else View.INVISIBLE
            view!!.page_indicator.visibility = if ((cards?.size ?: 0) > 1) View.VISIBLE else View.INVISIBLE
        })

        viewModel.currentPosition.observe(viewLifecycleOwner, Observer { position ->
            DebugLog.debug(TAG, "onChanged(currentPosition): $position")
            DebugLog.debug(TAG, "onChanged(currentPosition): currentItem = " + view!!.view_pager.currentItem)
            DebugLog.debug(TAG, "onChanged(currentPosition): pagerCurrentItem = " + pagerCurrentItem)
            if (position != null) {
                // Setting the item can come back through onPageSelected as setCurrentPosition with
                // the same position.
                view!!.view_pager.currentItem = position
            }
        })

        viewModel.showEmailSelect.observe(viewLifecycleOwner, EventObserver {
            GiftPrepaidDFragment().showSafely(childFragmentManager, "email_select")
        })

        viewModel.navigateToPurchaseEvent.observe(viewLifecycleOwner, EventObserver { purchase ->
            context?.let { c ->
                startActivityForResult(PaymentActivity.launcher.createIntent(c, purchase), 9100)
            }
        })
    }

    private fun setupViewPager() {
        // Reads the same offer argument as onCreate; it only sets the side padding and ignores
        // later offer updates.
        val cardData: DetailOffer? = arguments?.getParcelable("extra_data")

        view!!.view_pager.setPageTransformer(false, CardsPageTransformer(view!!.view_pager))
        view!!.view_pager.adapter = CardsPagerAdapter(childFragmentManager).also { adapter ->
            cardsAdapter = adapter
        }

        // Offers with exactly one stamp get the narrow padding; a missing offer or any other count
        // uses the regular one.
        val paddingPx = (if ((cardData?.stampsCount == 1))
            resources.getDimensionPixelSize(R.dimen.pager_narrow_card_padding_vertical)
        else
            resources.getDimensionPixelSize(R.dimen.pager_card_padding_vertical))

        // Only left and right padding are replaced; top and bottom keep their layout values.
        view!!.view_pager.setPadding(
                paddingPx,
                view!!.view_pager.paddingTop,
                paddingPx,
                view!!.view_pager.paddingBottom
        )

        view!!.view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                pagerScrollState = state
            }

            override fun onPageSelected(position: Int) {
                // Stored for onSaveInstanceState and forwarded so the view model tracks the
                // visible card.
                pagerCurrentItem = position
                viewModel.setCurrentPosition(position)
            }
        })
    }

    companion object {

        private const val TAG = "CardsFragment"

        fun create(offer: DetailOffer?, cardId: String? = null): CardsFragment {
            return CardsFragment().apply {
                // The offer is only stored when non-null, while the card id is always stored; a
                // null id reads back as null, so no card is preselected.
                this.arguments = Bundle().apply {
                    offer?.let { offer ->
                        this.putParcelable("extra_data", offer)
                    }
                    this.putString("extra_id", cardId)
                }
            }
        }
    }
}
