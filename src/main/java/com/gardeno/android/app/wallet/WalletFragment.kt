/*
 * Shows the wallet screen: a list of wallet items handled by the shared items base class, plus a
 * second list of pre-orders, a pull-to-refresh gesture and an add button. The view model owns all
 * data; this fragment observes its categories, snackbar events and pre-orders and forwards clicks
 * and reloads back to it. The pre-orders observer uses preOrdersAdapter, which is only assigned in
 * setupRecyclerView, so that must run before a pre-orders value arrives. While the fragment is
 * resumed, a handler reloads pre-orders every five seconds, and onPause stops that loop.
 */
package com.gardeno.android.app.wallet

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.WalletItem
import com.gardeno.android.app.core.network.PreOrder
import com.gardeno.android.app.place.PreOrdersAdapter
import com.gardeno.android.app.ui.base.ClickableViewHolder
import com.gardeno.android.app.ui.base.ItemsFragment
import com.gardeno.android.app.ui.base.ItemsViewModel
import com.gardeno.android.app.ui.widget.SpaceItemDecoration
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.livedata.EventObserver
import com.gardeno.util.DebugLog
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_wallet.*

class WalletFragment : ItemsFragment<WalletItem>(), ClickableViewHolder.OnViewHolderClickListener<WalletViewHolder> {

    companion object {
        private const val TAG = "WalletFragment"
    }

    // Must be injected before viewModel is first read, because the viewModels delegate builds the
    // view model lazily with this factory.
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: WalletViewModel by viewModels { viewModelFactory }

    // Passing this fragment as the listener routes every wallet row tap to onViewHolderClick.
    override val adapter = WalletAdapter(this)
    override val recyclerViewBottomPadding: Int
        get() = resources.getDimensionPixelOffset(R.dimen.first_key_line)

    override val titleText: CharSequence
        get() = getString(R.string.title_wallet)

    override fun getScreenName() = "wallet"
    override val searchQueryHint: CharSequence
        get() = getString(R.string.wallet_query_hint)

    override val itemsViewModel: ItemsViewModel<WalletItem>
        get() = viewModel

    override fun onViewHolderClick(holder: WalletViewHolder) {
        viewModel.clickOnItem(holder.item)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Categories are only logged here; nothing on screen depends on them.
        viewModel.categories.observe(viewLifecycleOwner, Observer { items ->
            DebugLog.debug(TAG, "onChange(categories): ${items}")
        })
        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            coordinator.makeSnackbar(it).show()
        })

        viewModel.preOrders.observe(viewLifecycleOwner, Observer { items ->
            refresh_layout.let {
                if (it.isRefreshing) {
                    refresh_layout.setRefreshing(false)
                }
            }
            // When the list equals previousPreOrders, the adapter is left as it is and only the
            // empty-state content is toggled.
            if(previousPreOrders == items){
                if (!(recycler_view.adapter!= null && recycler_view.adapter!!.itemCount == 0)){
                    scroll_content.visibility = View.GONE
                } else {
                    scroll_content.visibility = View.VISIBLE
                }
            } else if (items == null || !items.any{
                    it.status != "canceled"
                }){
                    // No orders, or all of them canceled: show an empty list
                    preOrdersAdapter.submitList(emptyList())
                    preOrdersAdapter.notifyDataSetChanged()
                    // scroll_content is shown only when the main list has an adapter reporting
                    // zero items; otherwise it is hidden.
                    if (!(recycler_view.adapter!= null && recycler_view.adapter!!.itemCount == 0)){
                        scroll_content.visibility = View.GONE
                    } else {
                        scroll_content.visibility = View.VISIBLE
                    }
            } else {
                preOrdersAdapter.submitList(items)
                preOrdersAdapter.notifyDataSetChanged()
                // This branch always has at least one non-canceled order, so items is never empty
                // here and scroll_content ends up hidden.
                if (items.isEmpty() && (recycler_view.adapter!= null && recycler_view.adapter!!.itemCount == 0)){
                    scroll_content.visibility = View.VISIBLE
                } else {
                    scroll_content.visibility = View.GONE
                }
            }

        })
        // A pull gesture only asks for a reload; the spinner is cleared by the pre-orders observer
        // above.
        refresh_layout.setOnRefreshListener {
            viewModel.loadPreOrders()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Create fab
        fab = FloatingActionButton(app_bar.context).apply {
            setImageResource(R.drawable.ic_add)
            setOnClickListener { viewModel.clickOnAdd() }
        }

        val fabParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(R.dimen.padding_normal)
        fabParams.setMargins(margin, margin, margin, margin)
        fabParams.gravity = Gravity.BOTTOM or Gravity.END

        coordinator.addView(fab, fabParams)
    }

    // Read by reloadData so a run already in progress does not reschedule itself after onPause.
    private var shouldStopLoop = false
    private lateinit var fab: FloatingActionButton
    private var previousPreOrders: List<PreOrder>? = null

    private lateinit var preOrdersAdapter: PreOrdersAdapter

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        val itemPadding = recyclerViewBottomPadding
        val itemDecorationVerticalSpace = resources.getDimensionPixelOffset(R.dimen.item_space)
        // Twice the item space serves as both the gap between rows and the bottom padding of the
        // pre-orders list.
        val verticalSpace = itemDecorationVerticalSpace * 2
        // Preorder
        preorders_list_wallet.setPadding(itemPadding, itemPadding, itemPadding, verticalSpace)
        preorders_list_wallet.addItemDecoration(SpaceItemDecoration(verticalSpace))
        preorders_list_wallet.visibility = View.VISIBLE
        preorders_list_wallet.layoutManager = LinearLayoutManager(context)
        preOrdersAdapter = PreOrdersAdapter { id -> viewModel.clickOnPreOrder(id) }
        preorders_list_wallet.adapter = preOrdersAdapter

        // First pre-orders load; onResume starts the polling loop as well.
        viewModel.loadPreOrders()

        // Adding navigationHeight keeps the last wallet row clear of the bottom navigation.
        recyclerView.setPadding(itemPadding, itemPadding, itemPadding,
            navigationHeight + itemPadding)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(SpaceItemDecoration(verticalSpace))
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
    private var handler: Handler = Handler()
    private val reloadData = object: Runnable {
        override fun run() {
            // reload the data and schedule the next run unless the loop was stopped
            viewModel.loadPreOrders()
            if(!shouldStopLoop){
               // Reposts itself every 5000 ms, so pre-orders are reloaded about every five seconds
               // while resumed.
               handler.postDelayed(this, 5000)
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        shouldStopLoop = true
        // Removing the pending run keeps any load from firing while paused; the flag covers a run
        // that is executing right now.
        handler.removeCallbacks(reloadData)
    }

    override fun onResume() {
        super.onResume()
        shouldStopLoop = false
        // Posting without delay loads pre-orders right away on resume, then the runnable keeps its
        // five-second cycle.
        handler.post(reloadData)
    }

}
