/*
 * Holds the state of a product detail screen: a product loaded by id, an optional existing cart
 * item being edited, and the cart items of a place. The user's quantities for the product, for
 * free addons and for the chosen addon of each group live in plain fields. applyQuantities folds
 * them into a copy of the DetailProduct, which is pushed into the detailProduct mediator, and the
 * exposed product, action, currencyAmount and iAddons LiveData are all derived from it. Callers
 * set the place id, the product and, if editing, a cart uuid; clicks then change quantities, and
 * clickOnAction either writes a cart item through cartsRepo or opens the cart.
 */
package com.gardeno.android.app.product

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.cart.CurrencyAmount
import com.gardeno.android.app.core.model.CartItemAddon
import com.gardeno.android.app.core.model.DetailCartItem
import com.gardeno.android.app.core.model.DetailProduct
import com.gardeno.android.app.core.model.ProductAddon
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.CartsRepository
import com.gardeno.android.app.domain.repository.ProductsRepository
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import com.gardeno.util.livedata.addAsSourceTo
import com.gardeno.util.livedata.combineWith
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router
import java.util.Currency
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class ProductViewModel(
        private val productsRepo: ProductsRepository,
        private val cartsRepo: CartsRepository,
        private val session: Session,
        private val router: Router
) : ViewModel() {

    companion object {
        private const val TAG = "ProductViewModel"
        /**
         * Bounds for productQuantity, clamped in clickOnAdd and clickOnRemove; the product row
         * disables its plus button at 99 and its minus button at 0.
         */
        private const val MIN_QUANTITY_PRODUCT = 0
        private const val MAX_QUANTITY_PRODUCT = 99
        /**
         * Bounds for each free addon's count, clamped in clickOnAddAddon and clickOnRemoveAddon;
         * the addon row disables plus at 9.
         */
        private const val MIN_QUANTITY_ADDON = 0
        private const val MAX_QUANTITY_ADDON = 9
    }

    private val productId: MutableLiveData<Long> = MutableLiveData()

    /**
     * Each new productId switches to a fresh repository load and raises loading, and
     * distinctUntilChanged drops equal repeats. Every loaded product gets missing group selections
     * filled and the local quantities applied before it replaces the mediator value, so repository
     * data does not overwrite the user's counts. A null id yields a null product.
     */
    private val detailProduct: MediatorLiveData<DetailProduct?> = MediatorLiveData<DetailProduct?>().also { mediator ->
        productId.switchMap { productId ->
            DebugLog.debug(TAG, "onChanged(productId): $productId")
            _loading.value = true
            return@switchMap productId?.let { productsRepo.loadDetailProduct(it) } ?: MutableLiveData(null)
        }.distinctUntilChanged().addAsSourceTo(mediator) { product ->
            DebugLog.debug(TAG, "onChanged(product): $product")
            _loading.value = false
            product?.addons?.also { addons ->
                fillGroupAddonsIfNeeded(addons)
            }
            mediator.value = product?.applyQuantities()
        }
    }

    private val productCartUuid: MutableLiveData<String> = MutableLiveData()

    /**
     * Stays without data until setProductCartUuid supplies a uuid; it feeds the one-shot source
     * added there and clickOnAction, which reuses the item's uuids.
     */
    private val detailCartItem: LiveData<DetailCartItem?> = productCartUuid.switchMap { productCartUuid ->
        return@switchMap productCartUuid?.let { cartsRepo.loadDetailCartItem(it) } ?: MutableLiveData(null)
    }

    private val placeId: MutableLiveData<Long> = MutableLiveData()

    /**
     * Cart contents for the current place, or an empty list for a null id; feeds cartItemsCount,
     * currencyAmount and the cart navigation checks.
     */
    private val detailCartItems: LiveData<List<DetailCartItem>> = placeId.switchMap { placeId ->
        DebugLog.debug(TAG, "onChanged(placeId): $placeId")
        return@switchMap placeId?.let { cartsRepo.loadDetailCartItems(it) } ?: MutableLiveData(emptyList())
    }

    private var isNetworkConnected: Boolean = true

    /**
     * Registered with observeForever in init, so it receives updates regardless of any lifecycle
     * and must be removed in onCleared.
     */
    private val networkObserver: Observer<Boolean> = Observer { isConnected ->
        DebugLog.debug(TAG, "onChanged(network): isConnected = $isConnected")
        isNetworkConnected = isConnected
    }

    /**
     * The user's chosen product count; applyQuantities always writes it into
     * DetailProduct.quantity.
     */
    private var productQuantity: Int = 0
    /**
     * Counts for addons without a group, keyed by addon id; ids that are absent read as 0.
     */
    private val addonQuantities: LongSparseArray<Int> = LongSparseArray()

    /**
     * Selected addon id per group id; holding one entry per group makes group addons behave like
     * radio buttons.
     */
    private val groupAddons: LongSparseArray<Long> = LongSparseArray()

    internal val cartItemsCount: LiveData<Int> = detailCartItems.map { cartItems ->
        cartItems.size
    }

    internal val product: LiveData<ProductVO?> = detailProduct.map { product ->
        product?.toProductVO()
    }

    /**
     * Any positive quantity shows an add-to-cart label with the count, so 3 gives
     * product_add_to_cart with 3; zero or a null product shows view-cart, matching the branch
     * clickOnAction takes.
     */
    internal val action: LiveData<ResourceString> = detailProduct.map { product ->
        when (product?.quantity ?: 0) {
            in 1..Int.MAX_VALUE -> ResourceString(R.string.product_add_to_cart, arrayOf(product?.quantity ?: 0))
            else -> ResourceString(R.string.product_view_cart)
        }
    }

    /**
     * While the product quantity is positive the total is that product's own amount; otherwise it
     * is the sum over all cart items, so items of 4.5 and 2.0 give 6.5. The currency comes only
     * from the product, and an unknown code makes Currency.getInstance throw
     * IllegalArgumentException, which becomes a null currency.
     */
    internal val currencyAmount: LiveData<CurrencyAmount> = combineWith(detailProduct, detailCartItems) { detailProduct, detailCartItems ->
        val amount = detailProduct?.takeIf { it.quantity > 0 }?.calculateAmount()
            ?: detailCartItems.fold(0.0) { acc, detailCartItem -> acc + detailCartItem.calculateAmount() }
        val currency = detailProduct?.currency?.let { currencyCode ->
            try {
                Currency.getInstance(currencyCode)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        CurrencyAmount(amount, currency)
    }

    /**
     * Rebuilt from the whole product on every detailProduct emission, so any quantity change
     * redraws the full list.
     */
    private val _iAddons: MediatorLiveData<List<IAddon>> = MediatorLiveData<List<IAddon>>().also { mediator ->
        mediator.addSource(detailProduct) { product ->
            mediator.value = product?.toIAddons()
        }
    }
    internal val iAddons: LiveData<List<IAddon>>
        get() = _iAddons

    private val _loading = MutableLiveData<Boolean>()
    internal val loading: LiveData<Boolean>
        get() = _loading

    private val _refreshing = MutableLiveData<Boolean>()
    internal val refreshing: LiveData<Boolean>
        get() = _refreshing

    private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()
    internal val snackbarMessage: LiveData<Event<SnackbarMessage>>
        get() = _snackbarMessage

    init {
        // Paired with removeObserver in onCleared; without that the session LiveData would keep a
        // reference to this ViewModel.
        session.isNetworkConnected().observeForever(networkObserver)
    }

    override fun onCleared() {
        session.isNetworkConnected().removeObserver(networkObserver)
        super.onCleared()
    }

    internal fun refresh() {
        // Only ends the refresh indicator; postValue lets this be called from any thread.
        _refreshing.postValue(false)
    }

    internal fun setPlaceId(placeId: Long) {
        // Equal ids are skipped so detailCartItems is not switched to a new load.
        if (this.placeId.value != placeId) {
            this.placeId.value = placeId
        }
    }

    internal fun setProduct(product: DetailProduct?) {
        // Acts only when the id changes, so passing the same product again keeps the user's edits.
        // It resets all local quantities, seeds productQuantity from the product (never below 0),
        // preselects group addons and shows the passed product at once, before productId starts
        // the repository load that replaces it.
        if (productId.value != product?.id) {
            productQuantity = max(MIN_QUANTITY_PRODUCT, product?.quantity ?: 0)
            addonQuantities.clear()
            groupAddons.clear()
            product?.addons?.also { addons ->
                fillGroupAddonsIfNeeded(addons)
            }
            detailProduct.value = product?.applyQuantities()
            productId.value = product?.id
        }
    }

    internal fun setProductCartUuid(productCartUuid: String?) {
        // A null uuid or the uuid already set is ignored.
        if (productCartUuid != null && this.productCartUuid.value != productCartUuid) {
            this.productCartUuid.value = productCartUuid
            detailProduct.addSource(detailCartItem) { detailCartItem ->
                DebugLog.debug(TAG, "onChanged(detailCartItem): $detailCartItem")
                // The source removes itself on its first emission, so the cart item seeds the
                // local quantities once; later repository updates to that item do not overwrite
                // the user's edits, and a null first value seeds nothing.
                detailProduct.removeSource(this.detailCartItem)
                if (detailCartItem != null) {
                    productQuantity = detailCartItem.quantity
                    addonQuantities.clear()
                    groupAddons.clear()
                    // An addon with a positive group id restores that group's selection only if
                    // its quantity is above 0; any other addon, including those stored with group
                    // 0 by toDetailCartItem, restores its count.
                    detailCartItem.addons.forEach { addon ->
                        when (addon.groupId) {
                            in 1..Long.MAX_VALUE -> {
                                if (addon.quantity > 0) {
                                    groupAddons.put(addon.groupId, addon.productId)
                                }
                            }
                            else -> addonQuantities.put(addon.productId, addon.quantity)
                        }
                    }
                    // If the product has not loaded yet nothing is applied here, and the load in
                    // the detailProduct source applies these quantities later;
                    // fillGroupAddonsIfNeeded fills only groups the cart item left empty.
                    detailProduct.value?.also { detailProduct ->
                        fillGroupAddonsIfNeeded(detailProduct.addons)
                        this.detailProduct.value = detailProduct.applyQuantities()
                    }
                }
            }
        }
    }

    internal fun clickOnAdd() {
        // At 99 min keeps 99, so nothing is emitted; only the quantity is copied because addon
        // state is unaffected.
        val quantity = min(MAX_QUANTITY_PRODUCT, productQuantity + 1)
        if (productQuantity != quantity) {
            productQuantity = quantity
            detailProduct.value?.also { product ->
                detailProduct.value = product.copy(quantity = productQuantity)
            }
        }
    }

    internal fun clickOnAddAddon(addon: QuantityAddonVO) {
        // An addon never touched reads as 0, so the first tap stores 1.
        val quantity = addonQuantities.get(addon.id, 0)
        val newQuantity = min(MAX_QUANTITY_ADDON, quantity + 1)
        if (quantity != newQuantity) {
            addonQuantities.put(addon.id, newQuantity)
            detailProduct.value?.also { product ->
                detailProduct.value = product.applyQuantities()
            }
        }
    }

    internal fun clickOnAction() {
        val placeId = placeId.value ?: return
        // Builds the cart item from a fresh application of the local quantities rather than from
        // the emitted value alone.
        val product = detailProduct.value?.applyQuantities() ?: return
        if (product.quantity > 0) {
            // Passing the loaded cart item keeps its uuid and its addons' uuids; without one, new
            // uuids are generated.
            val detailCartItem = product.toDetailCartItem(placeId, detailCartItem.value)
            cartsRepo.putCartItem(detailCartItem)
            // After saving, all quantities return to zero with the cheapest group addons
            // preselected again, ready for another add.
            productQuantity = 0
            addonQuantities.clear()
            groupAddons.clear()
            fillGroupAddonsIfNeeded(product.addons)
            detailProduct.value = product.applyQuantities()
        } else {
            // If the cart list has not emitted yet, the tap does nothing.
            detailCartItems.value?.also { items ->
                when (items.isNotEmpty()) {
                    true -> router.navigateTo(Screens.Cart(placeId))
                    false -> _snackbarMessage.value = Event(SnackbarMessage(ResourceString(R.string.cart_alert_is_empty)))
                }
            }
        }
    }

    internal fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    internal fun clickOnCart(): Boolean {
        // Returns true on every path, including a missing place id.
        val placeId = placeId.value ?: return true
        detailCartItems.value?.also { items ->
            when (items.isNotEmpty()) {
                true -> router.navigateTo(Screens.Cart(placeId))
                false -> _snackbarMessage.value = Event(SnackbarMessage(ResourceString(R.string.cart_alert_is_empty)))
            }
        }
        return true
    }

    internal fun clickOnGroupAddon(addon: GroupAddonVO) {
        // Tapping the already checked addon does nothing; choosing another replaces the group's
        // entry, and applyQuantities then gives the previous one quantity 0.
        if (!addon.isChecked) {
            detailProduct.value?.also { product ->
                groupAddons.put(addon.groupId, addon.id)
                detailProduct.value = product.applyQuantities()
            }
        }
    }

    internal fun clickOnRemove() {
        // Stops at 0; the addon buttons depend on this quantity through toQuantityAddonVO.
        val quantity = max(MIN_QUANTITY_PRODUCT, productQuantity - 1)
        if (productQuantity != quantity) {
            productQuantity = quantity
            detailProduct.value?.also { product ->
                detailProduct.value = product.copy(quantity = productQuantity)
            }
        }
    }

    internal fun clickOnRemoveAddon(addon: QuantityAddonVO) {
        val quantity = addonQuantities.get(addon.id, 0)
        // Stops at 0 and stores the result even when it is 0.
        val newQuantity = max(MIN_QUANTITY_ADDON, quantity - 1)
        if (quantity != newQuantity) {
            addonQuantities.put(addon.id, newQuantity)
            detailProduct.value?.also { product ->
                detailProduct.value = product.applyQuantities()
            }
        }
    }

    // Preselects the cheapest addon of every group that has no selection yet
    private fun fillGroupAddonsIfNeeded(addons: List<ProductAddon>) {
        // Only addons with a positive groupId count as group members, so headers and free addons
        // drop out. Null or unparsable prices count as 0.0, so prices "2.50", null and "1.00" pick
        // the null-priced addon. Existing selections are kept.
        val groupAddonsMap = addons
            .filter { it.groupId ?: 0L > 0 }
            .groupBy { it.groupId ?: 0L }
        groupAddonsMap.forEach { (groupId, openAddons) ->
            val cheapestAddon = openAddons.minByOrNull { it.price?.toDoubleOrNull() ?: 0.0 }
            if (cheapestAddon != null && !groupAddons.containsKey(groupId)) {
                groupAddons.put(groupId, cheapestAddon.id)
            }
        }
    }

    /**
     * Finds the first item with the id and swaps in the transformed value when it is a T; returns
     * the old item, or null when none matches or its type differs.
     */
    private inline fun <reified T : IAddon> MutableList<IAddon>.replace(id: Long, transform: (T) -> T): T? {
        val index = indexOfFirst { it.id == id }
        val openAddon = getOrNull(index) as? T?
        if (openAddon != null) {
            this[index] = transform(openAddon)
        }
        return openAddon
    }

    private fun ProductAddon.toGroupAddonVO(): GroupAddonVO {
        // Checked state comes from quantity above 0, which applyQuantities sets to 1 only for the
        // group's selected addon.
        return GroupAddonVO(id, groupId ?: 0, title ?: "", price?.toDoubleOrNull() ?: 0.0, quantity > 0)
    }

    private fun ProductAddon.toQuantityAddonVO(maxQuantity: Int): QuantityAddonVO {
        // Plus is enabled below 9 and minus above 0, both only when maxQuantity, the product's
        // quantity, is positive, so addons cannot change while the product count is zero.
        return QuantityAddonVO(id, title ?: "", price?.toDoubleOrNull() ?: 0.0, quantity, maxQuantity > 0 && (quantity < MAX_QUANTITY_ADDON), maxQuantity > 0 && (quantity > 0))
    }

    private fun DetailProduct.toQuantityProductVO(): QuantityProductVO {
        return QuantityProductVO(id, title ?: "", description ?: "", quantity, (quantity < MAX_QUANTITY_PRODUCT), (quantity > MIN_QUANTITY_PRODUCT))
    }

    private fun DetailProduct.applyQuantities(): DetailProduct {
        // Group members get 1 if selected and 0 otherwise; headers, which have no groupId, stay as
        // they are; free addons take their count from addonQuantities, defaulting to 0. A copy is
        // made only when a quantity differs.
        val addons = addons.map { addon ->
            addon.groupId?.let { groupId ->
                val isChecked = groupAddons.get(groupId)?.equals(addon.id) == true
                val checkedQuantity = if (isChecked) 1 else 0
                if (addon.quantity != checkedQuantity) {
                    addon.copy(quantity = checkedQuantity)
                } else {
                    addon
                }
            } ?: run {
                when (addon.isGroup) {
                    true -> addon
                    false -> {
                        val quantity = addonQuantities.get(addon.id, 0)
                        when (addon.quantity != quantity) {
                            true -> addon.copy(quantity = quantity)
                            false -> addon
                        }
                    }
                }
            }
        }
        // The product quantity is always taken from productQuantity, whatever the receiver held.
        return copy(quantity = productQuantity, addons = addons)
    }

    private fun DetailProduct.toProductVO(): ProductVO {
        return ProductVO(id, title ?: "", promo, quantity)
    }

    internal fun DetailProduct.toIAddons(): List<IAddon> {
        // The list always starts with the product row, followed by the addons grouped below.
        val iAddons = mutableListOf<IAddon>(toQuantityProductVO())
        val productAddons = addons
        // Groups are ordered by their header id; addons without a group (Long.MAX_VALUE) come last
        val groupAddons = productAddons.groupBy { addon ->
            addon.groupId ?: if (addon.isGroup) addon.id else Long.MAX_VALUE
        }.toSortedMap().let {
            it.flatMap { addon ->
                addon.value.sortedBy { if (it.isGroup) -1.0 else it.price?.toDoubleOrNull() ?: 0.0 }
            }
        }
        // The fold carries whether the generic addons header was already inserted, so it appears
        // once before the first ungrouped addon. For example, groups with ids 5 and 7 plus two
        // free addons give the product row, header 5 and its members, header 7 and its members,
        // the addons header, then both free addons.
        groupAddons.fold(false) { isHeaderAdded, addon ->
            var isHeaderAdded = isHeaderAdded
            val iAddon = when {
                addon.isGroup -> HeaderAddonVO(addon.id, ResourceString(R.string.common_plain_text, arrayOf(addon.title ?: "")))
                addon.groupId != null -> addon.toGroupAddonVO()
                else -> {
                    val headerAddon = when (isHeaderAdded) {
                        true -> null
                        false -> {
                            isHeaderAdded = true
                            HeaderAddonVO(Long.MAX_VALUE, ResourceString(R.string.product_header_addons))
                        }
                    }
                    headerAddon?.also { iAddons.add(it) }
                    addon.toQuantityAddonVO(quantity)
                }
            }
            iAddons += iAddon
            return@fold isHeaderAdded
        }
        return iAddons
    }

    private fun DetailProduct.toDetailCartItem(placeId: Long, detailCartItem: DetailCartItem?): DetailCartItem {
        // An edited cart item keeps its uuid; a new one gets a random UUID.
        val uuid = detailCartItem?.uuid ?: UUID.randomUUID().toString()
        val productId = id
        val quantity = quantity
        val title = title
        val price = price
        val currency = currency
        val addons = addons.map { detailProductAddon ->
            val addonUuid = detailCartItem?.addons?.find { it.productId == detailProductAddon.id }?.uuid ?: UUID.randomUUID().toString()
            val addonProductId = detailProductAddon.id
            val addonGroupId = detailProductAddon.groupId ?: 0
            val addonQuantity = detailProductAddon.quantity
            val addonTitle = detailProductAddon.title
            val addonPrice = detailProductAddon.price
            CartItemAddon(addonUuid, uuid, addonProductId, addonGroupId, addonQuantity, addonTitle, addonPrice)
        }
        return DetailCartItem(uuid, placeId, productId, quantity, title, price, currency, addons)
    }
}
