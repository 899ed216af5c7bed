/*
 * Serves product data to the UI from the local database, and refreshes one company's products from
 * the network into that database. The read methods return DAO LiveData directly, and the detail
 * view merges a product row with its addons. A refresh picks a since-timestamp from sync
 * preferences and calls the items API. If the body has data, it writes the changes on the disk
 * executor: deletions first, then inserts, then updates for rows the insert rejected. Callers
 * observe a LiveData that ends in Right when the work finishes, or Left for an empty body or an
 * unsuccessful HTTP response.
 */
package com.gardeno.android.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.gardeno.android.app.core.db.Product
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.model.DetailProduct
import com.gardeno.android.app.core.model.PlaceProduct
import com.gardeno.android.app.core.network.ItemsApi
import com.gardeno.android.app.core.network.SyncProduct
import com.gardeno.android.app.core.pref.SyncPreferences
import com.gardeno.android.app.domain.repository.ProductsRepository
import com.gardeno.android.app.sync.ProductsSyncRepositoryKt
import com.gardeno.android.app.utils.toFailure
import com.gardeno.common.EMPTY_BODY_HTTP_ERROR
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.util.livedata.combineWith
import com.gardeno.util.AppExecutors
import retrofit2.HttpException
import kotlin.math.max

class ProductsRepositoryImpl(
    private val gardeNoDb: GardeNoDb,
    private val itemsApi: ItemsApi,
    private val syncPrefs: SyncPreferences,
    private val executorProvider: AppExecutors
) : ProductsRepository {
    override fun loadPlaceProducts(categoryId: Long): LiveData<List<PlaceProduct>> {
        return gardeNoDb.productsDao().loadPlaceProducts(categoryId)
    }

    override fun loadDetailProduct(productId: Long): LiveData<DetailProduct?> {
        // The lambda keeps a null product as null, so nothing but null is emitted for a missing id
        // even when addons exist; otherwise the copy carries the loaded addons list.
        return gardeNoDb.productsDao().loadDetailProduct(productId)
            .combineWith(gardeNoDb.productsDao().loadProductAddons(productId)) { product, addons ->
                product?.copy(addons = addons)
            }
    }

    override fun loadProducts(productIds: LongArray): LiveData<List<Product>> {
        return gardeNoDb.productsDao().loadProducts(productIds)
    }

    override fun refreshCompanyProducts(companyId: Long): LiveData<Either<Failure, Unit>> {
        // The per-company time is read only when the global companies time is positive: 100 and
        // 250 give 250, while a global 0 sends 0 whatever the company value is.
        val nextUpdateTime = syncPrefs.getNextUpdateTime("companies")
        val next: Long = if (nextUpdateTime > 0) {
            max(nextUpdateTime, syncPrefs.getNextUpdateTime("company_$companyId"))
        } else {
            0L
        }
        // switchMap swaps in a fresh result LiveData for each response the API LiveData emits.
        return itemsApi.getProducts(companyId, next).switchMap { response ->
            if (response.isSuccessful) {
                val data = response.body()
                if(data != null) {
                    val result = MutableLiveData<Either<Failure, Unit>>()
                    executorProvider.diskIO().execute {
                        data.data.partition { it.isDeleted }.let { (deletedData, updateData) ->
                            try { gardeNoDb.productsDao().delete(deletedData.map { ProductsSyncRepositoryKt.toProduct(it) }) } catch (e: Exception) {}
                            // If insert throws, resultsData is empty and getOrElse below yields 0
                            // for every index, so no product goes to update.
                            val resultsData: LongArray = try { gardeNoDb.productsDao().insert(updateData.map { ProductsSyncRepositoryKt.toProduct(it) }) } catch (e: Exception) { longArrayOf() }
                            // Products whose insert returned -1 already exist and are updated instead
                            val resultsUpdate: List<SyncProduct> = if(updateData.size == 1) {
                                if(resultsData.getOrElse(0) { 0L } <= -1) updateData else listOf()
                            } else {
                                // Indexes line up with updateData, so insert results [5, -1, 7]
                                // for three products send only the second one to update.
                                updateData.filterIndexed { index, _ -> resultsData.getOrElse(index) { 0L } <= -1 }
                            }
                            try { gardeNoDb.productsDao().update(resultsUpdate.map { ProductsSyncRepositoryKt.toProduct(it) }) } catch (e: Exception) {}
                        }
                        // postValue is used because this runs on the disk thread, and it fires
                        // after all three DAO steps because their exceptions are caught.
                        result.postValue(Either.right(Unit))
                    }
                    result
                } else {
                    // A successful response with no body becomes Left at once, without touching
                    // the database.
                    MutableLiveData<Either<Failure, Unit>>(Either.left(EMPTY_BODY_HTTP_ERROR))
                }
            } else {
                MutableLiveData<Either<Failure, Unit>>(Either.left(HttpException(response).toFailure()))
            }
        }
    }
}
