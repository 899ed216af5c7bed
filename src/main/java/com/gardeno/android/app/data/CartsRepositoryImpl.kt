/*
 * Stores cart items and their add-ons in one table of the local database, with each add-on row
 * pointing at its parent through a second uuid column. Writes run on the disk executor and report
 * the outcome by posting an Either to a new LiveData, so callers observe the result instead of
 * waiting for it. A put first checks whether the parent row exists, then either inserts the parent
 * with its add-ons or reconciles the stored add-on rows against the new list. Reads merge a parent
 * query with an add-on query.
 */
package com.gardeno.android.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.android.app.core.db.CartItem
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.model.CartItemAddon
import com.gardeno.android.app.core.model.DetailCartItem
import com.gardeno.android.app.domain.repository.CartsRepository
import com.gardeno.android.app.utils.toFailure
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.util.livedata.combineWith
import com.gardeno.util.AppExecutors

internal class CartsRepositoryImpl(
    private val database: GardeNoDb,
    private val executorProvider: AppExecutors
) : CartsRepository {

    override fun putCartItem(cartItem: DetailCartItem): LiveData<Either<Failure, Unit>> =
        MutableLiveData<Either<Failure, Unit>>().also { out ->
            executorProvider.diskIO().execute {
                try {
                    val cartsDao = database.cartItemsDao()

                    when {
                        // The existence check runs before, and outside, the transaction used by
                        // updateCartItem, and it alone picks between the two write paths.
                        cartsDao.getCartItem(cartItem.uuid) != null -> updateCartItem(cartItem)
                        else -> insertCartItem(cartItem)
                    }

                    // postValue is used because this runs on the disk thread, not the main thread.
                    out.postValue(Either.right(Unit))
                } catch (e: Exception) {
                    out.postValue(Either.left(e.toFailure()))
                }
            }
        }

    override fun removeCartItem(uuid: String): LiveData<Either<Failure, Unit>> =
        MutableLiveData<Either<Failure, Unit>>().also { out ->
            executorProvider.diskIO().execute {
                try {
                    // The row is built from the uuid alone with the other fields zeroed; only this
                    // one row is passed to delete.
                    val cartItem = CartItem(uuid, null, 0, 0, 0, 0)
                    database.cartItemsDao().delete(cartItem)
                    out.postValue(Either.right(Unit))
                } catch (e: Exception) {
                    out.postValue(Either.left(e.toFailure()))
                }
            }
        }

    override fun loadDetailCartItem(uuid: String): LiveData<DetailCartItem?> =
        combineWith(
            database.cartItemsDao().loadDetailCartItem(uuid),
            database.cartItemsDao().loadCartItemAddons(uuid)
        ) { detailCartItem, addons -> detailCartItem?.copy(addons = addons) }

    override fun loadDetailCartItems(placeId: Long): LiveData<List<DetailCartItem>> =
        combineWith(
            database.cartItemsDao().loadDetailCartItems(placeId),
            database.cartItemsDao().loadCartItemAddons(placeId)
        ) { carts, addons ->
            carts.map { cartItem ->
                cartItem.copy(addons = (addons ?: emptyList()).filter { it.parentUuid == cartItem.uuid })
            }
        }

    /**
     * Parent and add-ons go in one insert call, dropping zero-quantity add-ons; a parent with
     * add-on quantities 2 and 0 writes two rows.
     */
    private fun insertCartItem(item: DetailCartItem) =
        database.cartItemsDao().insert(
            mutableListOf(item.toCartItem()).also { list ->
                val dataItems = item.addons
                    .filter { it.quantity > 0 }
                    .map { it.toCartItem(item.placeId, item.uuid) }
                list.addAll(dataItems)
            }
        )

    private fun updateCartItem(cartItem: DetailCartItem) {
        // The rows stored under this uuid are treated as the current add-ons to compare against.
        val dataItems = database.cartItemsDao().getCartItems(cartItem.uuid)

        val (updatedAddons, insertedAddons) = cartItem.addons
            .asSequence()
            .filter { it.quantity > 0 }
            .map { it.toCartItem(cartItem.placeId, cartItem.uuid) }
            .partition { newItem -> dataItems.any { newItem.uuid == it.uuid } }

        // Any stored add-on not being updated is removed, which includes one whose quantity
        // dropped to zero (B above).
        val delete = dataItems.filter { storedItem -> updatedAddons.none { storedItem.uuid == it.uuid } }

        val cartItemsDao = database.cartItemsDao()
        // The parent update and all add-on changes are applied together in one transaction.
        database.runInTransaction {
            cartItemsDao.update(cartItem.toCartItem())
            if (delete.isNotEmpty()) cartItemsDao.delete(delete)
            if (updatedAddons.isNotEmpty()) cartItemsDao.update(updatedAddons)
            if (insertedAddons.isNotEmpty()) cartItemsDao.insert(insertedAddons)
        }

    }

    /**
     * A parent row has no parent uuid and a group id of 0.
     */
    private fun DetailCartItem.toCartItem() = CartItem(uuid, null, placeId, productId, 0, quantity)

    /**
     * An add-on row keeps its own uuid and takes the parent's uuid as its link.
     */
    private fun CartItemAddon.toCartItem(placeId: Long, uuid: String? = null) =
        CartItem(this.uuid, uuid, placeId, productId, groupId, quantity)
}
