/*
 * Builds the cart screen's state for one place. setPlaceId drives two switchMaps, one loading the
 * cart items and one loading the place, and a MediatorLiveData merges them with the pick-up time
 * and the note into one flat row list: an optional date row, a time row, a message row, then each
 * product with its addons and price. The pick-up time lives in pickUpTimeMillis, which reconciles
 * the user's desired time with the place's lead time and is re-checked by a once-a-minute ticker.
 * Quantity clicks write changed cart items to the repository, and placing an order checks the lead
 * time once more before creating the pre-order.
 */
package com.gardeno.android.app.cart

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.core.model.CartItemAddon
import com.gardeno.android.app.core.model.DetailCartItem
import com.gardeno.android.app.core.model.DetailPlace
import com.gardeno.android.app.core.model.DetailProduct
import com.gardeno.android.app.core.network.PreOrder
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.CartsRepository
import com.gardeno.android.app.domain.repository.PlacesRepository
import com.gardeno.android.app.domain.repository.PreOrdersRepository
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router
import java.util.Calendar
import java.util.Currency
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal class CartViewModel(
    app: Application,
    private val cartsRepo: CartsRepository,
    private val placesRepo: PlacesRepository,
    private val preOrdersRepo: PreOrdersRepository,
    private val session: Session,
    private val router: Router
) : AndroidViewModel(app) {

    /**
     * Quantity limits are inclusive: addons range 0..9 and products 0..99. The default lead time
     * is in minutes.
     */
    private companion object {
        private const val TAG = "CartViewModel"
        private const val DEFAULT_LEAD_TIME = 5L // [min]
        private const val MIN_QUANTITY_ADDON = 0
        private const val MAX_QUANTITY_ADDON = 9
        private const val MIN_QUANTITY_PRODUCT = 0
        private const val MAX_QUANTITY_PRODUCT = 99
    }

    private val placeId = MutableLiveData<Long>()

    /**
     * Each new place id raises the loading flag here, and only the detailCartItems source in init
     * lowers it when a list arrives. A null id yields an empty cart.
     */
    private val detailCartItems = placeId.switchMap { id ->
        DebugLog.debug(TAG, "onChanged(placeId): $id")
        _loading.value = true

        id?.let { cartsRepo.loadDetailCartItems(id) } ?: MutableLiveData(emptyList())
    }

    internal val place: LiveData<DetailPlace> = placeId.switchMap { id ->
        id?.let { placesRepo.loadPlace(id) } ?: MutableLiveData<DetailPlace>(null)
    }

    /**
     * The place's lead time is in minutes and falls back to 5 when the place or its value is null.
     * For example, 15 becomes 900000 ms.
     */
    private val preOrderLeadTimeMillis = place.map {
        TimeUnit.MINUTES.toMillis(it?.preOrderLeadTime?.toLong() ?: DEFAULT_LEAD_TIME)
    }

    /**
     * Sums calculateAmount over all items and takes the currency from the first item only. An
     * empty cart gives 0.0 with a null currency, and a code that Currency rejects also gives null
     * instead of throwing.
     */
    internal val currencyAmount: LiveData<CurrencyAmount> = detailCartItems.map { items ->
        val amount = items.fold(0.0) { acc, item -> acc + item.calculateAmount() }
        val currencyCode = items.firstOrNull()?.currency

        CurrencyAmount(
            amount,
            if (currencyCode != null) {
                try {
                    Currency.getInstance(currencyCode)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else null
        )
    }

    /**
     * Row list shown by the screen. It is only replaced through the sources added in init, so
     * repository writes appear once detailCartItems emits again.
     */
    private val _iCartItems = MediatorLiveData<List<ICartItem>>()

    private val message = MutableLiveData<String>()

    private val defaultLeadTimeMillis = TimeUnit.MINUTES.toMillis(DEFAULT_LEAD_TIME)

    private val networkObserver = Observer<Boolean> { isConnected ->
        DebugLog.debug(TAG, "onChanged(network): isConnected = $isConnected")

        isNetworkConnected = isConnected
    }

    private var isNetworkConnected = true

    // Emits whenever the wall-clock minute changes
    private val pickUpTimeUpdateSource = liveData<Unit> {
        // Waits until the next whole minute first, so that the later one-minute delays land near
        // minute boundaries.
        val cal = Calendar.getInstance()
        var prevMinute = cal.get(Calendar.MINUTE)

        val currSecond = cal.get(Calendar.SECOND)

        // At 12:30:45 this waits 15 s, the minute then reads 31, and one tick is emitted. At
        // second 0 or 1 there is no wait, the minute is unchanged, and the first tick comes after
        // the loop's first one-minute delay.
        if (currSecond > 1) delay(TimeUnit.SECONDS.toMillis(60L - currSecond))

        cal.timeInMillis = System.currentTimeMillis()
        var currMinute = cal.get(Calendar.MINUTE)

        if (currMinute != prevMinute) emit(Unit)

        while (true) {
            delay(TimeUnit.MINUTES.toMillis(1L))

            prevMinute = currMinute

            cal.timeInMillis = System.currentTimeMillis()
            currMinute = cal.get(Calendar.MINUTE)

            if (currMinute != prevMinute) emit(Unit)
        }
    }

    /**
     * Raw time the user picked. pickUpTimeMillis holds the validated value that the rows and the
     * order use.
     */
    private val desiredPickUpTimeMillis = MutableLiveData<Long>()

    internal val pickUpTimeMillis = MediatorLiveData<Long>()

    private val _loading = MutableLiveData<Boolean>()

    private val _timePickerEvent = MutableLiveData<Event<Long>>()

    private val _datePickerEvent = MutableLiveData<Event<Long>>()

    private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()

    internal val createdPreOrder: LiveData<Event<PreOrder>> = preOrdersRepo.createdPreOrder

    init {
        // Registered with observeForever, so it must be removed in onCleared.
        session.isNetworkConnected().observeForever(networkObserver)

        // When the place changes and rows already exist, adds the date row at index 0 if future
        // pre-orders are active and the row is missing. If they are not active, it removes the
        // row. With no rows yet nothing happens, because the detailCartItems source builds the
        // full list.
        _iCartItems.addSource(place) { p ->
            _iCartItems.value?.let { currItems ->
                if (currItems.isNotEmpty()) {
                    val currIndex = currItems.indexOfFirst { it is CartPickUpDate }
                    val cond = p?.isFuturePreOrderActive == true

                    when {
                        cond && (currIndex == -1) -> {
                            val pickUpTime = pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis)

                            _iCartItems.value = currItems.toMutableList().apply {
                                add(0, CartPickUpDate("cart_pick_up_date", pickUpTime))
                            }
                        }
                        !cond && (currIndex != -1) -> {
                            _iCartItems.value = currItems.toMutableList().apply { removeAt(currIndex) }
                        }
                    }
                }
            }
        }

        // Rebuilds the whole list on every cart change, reusing the current pick-up time and
        // message so those rows survive the rebuild.
        _iCartItems.addSource(detailCartItems) { detailCartItems ->
            _loading.value = false

            _iCartItems.value = mutableListOf<ICartItem>().apply {
                val pickUpTime = pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis)

                if (place.value?.isFuturePreOrderActive == true) add(0, CartPickUpDate("cart_pick_up_date", pickUpTime))

                add(CartPickUpTime("cart_pick_up_time", pickUpTime))
                add(CartMessage("cart_message", message.value))

                detailCartItems.forEach { addAll(it.toICartItems()) }
            }
        }

        // Copies the new time into the date and time rows and leaves every other row as it is.
        _iCartItems.addSource(pickUpTimeMillis) { pickUpTime ->
            _iCartItems.value?.let { currItems ->
                _iCartItems.value = currItems.toMutableList().apply {
                    forEachIndexed { index, item ->
                        when (item) {
                            is CartPickUpDate -> set(index, item.copy(timeMillis = pickUpTime))
                            is CartPickUpTime -> set(index, item.copy(timeMillis = pickUpTime))
                        }
                    }
                }
            }
        }

        // Writes the new text into the message row of a copied list, so observers receive a new
        // list instance.
        _iCartItems.addSource(message) { message ->
            _iCartItems.value?.let { currItems ->
                currItems.forEachIndexed { index, item ->
                    if (item is CartMessage) _iCartItems.value = currItems.toMutableList().apply {
                        set(index, item.apply { this.message = message })
                    }
                }
            }
        }

        // Shared across minute ticks so the refresh below alternates between +1 and -1 ms.
        var hacked = false

        // When the lead time becomes known or changes, keeps the desired time only if it is still
        // more than the lead time ahead. Otherwise it falls back to the earliest allowed time, and
        // no snackbar is shown on this path.
        pickUpTimeMillis.addSource(preOrderLeadTimeMillis) { pickUpDiff ->
            val pickUpTime = desiredPickUpTimeMillis.value?.let {
                if ((it - System.currentTimeMillis()) <= pickUpDiff) null else it
            } ?: getMinPickUpTimeMillis(pickUpDiff)

            pickUpTimeMillis.value = pickUpTime
        }

        // A desired time within the lead time is replaced by the earliest allowed time, and a
        // snackbar gives that time relative to now. Before the place has loaded, the lead time is
        // null and the desired value is ignored in favour of the default earliest time.
        pickUpTimeMillis.addSource(desiredPickUpTimeMillis) { pickUpTime ->
            val currTimeMillis = System.currentTimeMillis()
            val pickUpDiff = preOrderLeadTimeMillis.value

            val validPickUpTime = pickUpDiff?.let {
                if ((pickUpTime - currTimeMillis) <= it) {
                    getMinPickUpTimeMillis(it).let { minPickUpTime ->
                        val pickUpTimeStr = DateUtils.getRelativeTimeSpanString(getApplication(), minPickUpTime)
                        val message = ResourceString(R.string.cart_alert_pickup_time, pickUpTimeStr)
                        val snackbarMessage = SnackbarMessage(message)

                        _snackbarMessage.value = Event(snackbarMessage)

                        minPickUpTime
                    }
                } else pickUpTime
            } ?: getMinPickUpTimeMillis(defaultLeadTimeMillis)

            pickUpTimeMillis.value = validPickUpTime
        }

        pickUpTimeMillis.addSource(pickUpTimeUpdateSource) {
            // Nothing to refresh before a pick-up time exists.
            pickUpTimeMillis.value ?: return@addSource

            // If the chosen time has fallen within the lead time of now, it moves to the earliest
            // allowed time. Otherwise `1.also { ... }` yields 1 while flipping hacked, so
            // successive ticks give p+1, p, p+1 and the value never drifts more than one
            // millisecond.
            val pickUpDiff = preOrderLeadTimeMillis.value ?: defaultLeadTimeMillis

            // Shifts the value by one millisecond back and forth so that observers are notified every minute
            pickUpTimeMillis.value = pickUpTimeMillis.value!!.let { p ->
                if ((p - System.currentTimeMillis()) < pickUpDiff) getMinPickUpTimeMillis(pickUpDiff)
                else if (hacked) p - 1.also { hacked = false }
                else p + 1.also { hacked = true }
            }
        }
    }

    /**
     * Earliest allowed pick-up is now plus the lead time plus one extra minute, so a 5-minute lead
     * gives now + 6 minutes. The extra minute keeps the result beyond the lead time when it is
     * checked again up to a minute later.
     */
    private fun getMinPickUpTimeMillis(pickUpLeadTime: Long) =
        System.currentTimeMillis() + pickUpLeadTime + TimeUnit.SECONDS.toMillis(60L)

    /**
     * Searches the items in order and returns the first item whose addons contain a match, paired
     * with the match's index inside that item's addons. Returns null when no addon matches.
     */
    private inline fun Iterable<DetailCartItem>.indexOfFirstAddon(predicate: (CartItemAddon) -> Boolean): Pair<DetailCartItem, Int>? {
        forEach { item ->
            item.addons.indexOfFirst(predicate).takeIf { it != -1 }?.let { return item to it }
        }

        return null
    }

    /**
     * Add buttons are enabled below the maximum and remove buttons above the minimum, so a product
     * at 99 cannot grow and an addon at 0 cannot shrink.
     */
    private fun isAddonAddEnabled(quantity: Int) = quantity < MAX_QUANTITY_ADDON

    private fun isAddonRemoveEnabled(quantity: Int) = quantity > MIN_QUANTITY_ADDON

    private fun isProductAddEnabled(quantity: Int) = quantity < MAX_QUANTITY_PRODUCT

    private fun isProductRemoveEnabled(quantity: Int) = quantity > MIN_QUANTITY_PRODUCT

    /**
     * A null title becomes an empty string, and the enable flags come from the product limits.
     */
    private fun DetailCartItem.toCartProduct() = CartProduct(
        uuid,
        title ?: "",
        quantity,
        isProductAddEnabled(quantity),
        isProductRemoveEnabled(quantity)
    )

    private fun DetailCartItem.toCartProductPrice() = CartProductPrice(uuid, calculateAmount())

    private fun CartItemAddon.toCartQuantitativeAddon() = CartQuantitativeAddon(
        uuid,
        title ?: "",
        quantity,
        isAddonAddEnabled(quantity),
        isAddonRemoveEnabled(quantity)
    )

    /**
     * Selectable addons carry their group id and have no quantity controls.
     */
    private fun CartItemAddon.toCartSelectableAddon() = CartSelectableAddon(uuid, groupId, title ?: "")

    private fun DetailCartItem.toICartItems() = mutableListOf<ICartItem>().apply {
        add(toCartProduct())
        // Grouped addons (groupId > 0) come first in ascending group order. Ungrouped ones map to
        // Long.MAX_VALUE and follow, and the stable sort keeps their original order. Each cart
        // item thus yields a product row, its addon rows, then a price row.
        addons.sortedBy { if (it.groupId > 0) it.groupId else Long.MAX_VALUE }.forEach {
            add(
                if (it.groupId > 0) it.toCartSelectableAddon()
                else it.toCartQuantitativeAddon()
            )
        }
        add(toCartProductPrice())
    }

    private fun updateAddonQuantity(addon: CartQuantitativeAddon, delta: Int) {
        // Only ungrouped addons change quantity. The result is clamped to 0..9, and when clamping
        // leaves it unchanged (for example 9 plus 1) nothing is written. The item is written with
        // a copied addon list, so the loaded item itself is not modified.
        detailCartItems.value?.indexOfFirstAddon { it.uuid == addon.id }?.let { (item, index) ->
            item.addons.getOrNull(index)?.takeIf { it.groupId <= 0 }?.let { itemAddon ->
                val quantity = if (delta > 0) {
                    Math.min(MAX_QUANTITY_ADDON, itemAddon.quantity + delta)
                } else {
                    Math.max(MIN_QUANTITY_ADDON, itemAddon.quantity + delta)
                }

                if (itemAddon.quantity != quantity) cartsRepo.putCartItem(
                    item.copy(addons = item.addons.toMutableList().apply { set(index, itemAddon.copy(quantity = quantity)) })
                )
            }
        }
    }

    private fun updateProductQuantity(product: CartProduct, delta: Int) {
        // Clamped to 0..99. Reaching 0 removes the whole cart item instead of storing a zero
        // quantity, so 1 minus 1 removes it.
        detailCartItems.value?.firstOrNull { it.uuid == product.id }?.let { item ->
            val quantity = if (delta > 0) {
                Math.min(MAX_QUANTITY_PRODUCT, item.quantity + delta)
            } else {
                Math.max(MIN_QUANTITY_PRODUCT, item.quantity + delta)
            }

            if (item.quantity != quantity) {
                if (quantity == 0) cartsRepo.removeCartItem(item.uuid)
                else cartsRepo.putCartItem(item.copy(quantity = quantity))
            }
        }
    }

    val snackbarMessage: LiveData<Event<SnackbarMessage>> get() = _snackbarMessage

    internal val datePickerEvent: LiveData<Event<Long>> get() = _datePickerEvent

    internal val iCartItems: LiveData<List<ICartItem>> get() = _iCartItems

    internal val loading: LiveData<Boolean> get() = _loading

    internal fun setPlaceId(placeId: Long) {
        // Skipping an equal id keeps both switchMaps from reloading and the loading flag from
        // being raised again.
        if (this.placeId.value != placeId) this.placeId.value = placeId
    }

    internal val timePickerEvent: LiveData<Event<Long>> get() = _timePickerEvent

    override fun onCleared() {
        // Removes the observer added in init. Without this, the session's LiveData would keep
        // holding the lambda and, through it, this ViewModel.
        session.isNetworkConnected().removeObserver(networkObserver)

        super.onCleared()
    }

    internal fun changeMessage(message: String?) {
        if (this.message.value != message) this.message.value = message
    }

    internal fun changePickUpDate(year: Int, month: Int, dayOfMonth: Int) {
        // Starts from the current pick-up time, so the time of day is kept and only year, month
        // and day change. The month follows Calendar's zero-based numbering. The result goes
        // through desiredPickUpTimeMillis, so it is validated against the lead time.
        desiredPickUpTimeMillis.value = Calendar.getInstance().apply {
            timeInMillis = pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis)
            set(year, month, dayOfMonth)
        }.timeInMillis
    }

    internal fun changePickUpTime(hour: Int, minute: Int) {
        // Keeps the current date and its seconds and milliseconds, replacing only hour and minute.
        desiredPickUpTimeMillis.value = Calendar.getInstance().apply {
            timeInMillis = pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.timeInMillis
    }

    internal fun clickOnAddItem(item: ICartItem) {
        when (item) {
            is CartProduct -> updateProductQuantity(item, +1)
            is CartQuantitativeAddon -> updateAddonQuantity(item, +1)
            else -> Unit
        }
    }

    /**
     * Returns true to report the back press as handled.
     */
    internal fun clickOnBack() = true.also { router.exit() }

    internal fun clickOnDeleteItem(item: ICartItem) {
        cartsRepo.removeCartItem(item.id)
    }

    internal fun clickOnDialogAction() {
        // Returns to the place's details screen when the place is loaded, otherwise just leaves.
        place.value?.let { router.backTo(Screens.PlaceDetails(it)) } ?: router.exit()
    }

    internal fun clickOnItem(item: ICartItem) {
        // Products open product details built from the cart item's own fields with an empty Image.
        // Pick-up rows fire one-shot picker events carrying the current pick-up time or, if none,
        // the earliest allowed time.
        when (item) {
            is CartProduct -> placeId.value?.let { id ->
                detailCartItems.value?.firstOrNull { it.uuid == item.id }?.let { item ->
                    router.navigateTo(
                        Screens.ProductDetails(
                            id,
                            DetailProduct(
                                item.productId,
                                item.title,
                                null,
                                Image(null, 0, 0, 0),
                                item.price,
                                item.currency,
                                item.quantity
                            ),
                            item.uuid
                        )
                    )
                }
            }
            is CartPickUpTime -> _timePickerEvent.value = Event(pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis))
            is CartPickUpDate -> _datePickerEvent.value = Event(pickUpTimeMillis.value ?: getMinPickUpTimeMillis(defaultLeadTimeMillis))
            else -> Unit
        }
    }

    internal fun clickOnPlaceOrder() {
        val userId = session.getUserId()

        // A user id of 0 opens the Auth screen. Otherwise every required value below must already
        // be loaded, or the tap does nothing.
        if (userId == 0L) router.navigateTo(Screens.Auth(false))
        else {
            val placeId = placeId.value ?: return
            val pickUpTime = pickUpTimeMillis.value ?: return
            val items = detailCartItems.value ?: return
            val isPreOrderActive = place.value?.isPreOrderActive ?: return
            val preOrderLeadTime = preOrderLeadTimeMillis.value ?: return
            val message = message.value ?: ""

            // Re-checked here because the chosen time may have slipped within the lead time since
            // the last minute tick. In that case a snackbar gives the earliest allowed time and no
            // order is created.
            if ((pickUpTime - System.currentTimeMillis()) > preOrderLeadTime) {
                preOrdersRepo.createPreOrder(
                    userId,
                    placeId,
                    pickUpTime,
                    message,
                    items,
                    isPreOrderActive
                )
            } else {
                val pickUpTimeStr = DateUtils.getRelativeTimeSpanString(
                    getApplication(),
                    getMinPickUpTimeMillis(preOrderLeadTime)
                )
                val resourceString = ResourceString(R.string.cart_alert_pickup_time, pickUpTimeStr)
                val snackbarMessage = SnackbarMessage(resourceString)

                _snackbarMessage.value = Event(snackbarMessage)
            }
        }
    }

    internal fun clickOnRemoveItem(item: ICartItem) {
        when (item) {
            is CartProduct -> updateProductQuantity(item, -1)
            is CartQuantitativeAddon -> updateAddonQuantity(item, -1)
            else -> Unit
        }
    }

    internal fun deleteAllItems() {
        // Issues a removal for the id of every row currently in the displayed list.
        _iCartItems.value?.forEach { cartsRepo.removeCartItem(it.id) }
    }
}
