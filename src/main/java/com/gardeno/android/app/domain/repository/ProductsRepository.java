/*
 * Declares product reads by place, by a single product id and by an array of ids, plus a
 * company-wide refresh whose outcome arrives as LiveData of Either with Unit on success.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.db.Product;
import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

public interface ProductsRepository {

    LiveData<List<PlaceProduct>> loadPlaceProducts(long placeId);

    LiveData<DetailProduct> loadDetailProduct(long productId);

    LiveData<List<Product>> loadProducts(long[] productIds);

    LiveData<Either<Failure, Unit>> refreshCompanyProducts(long companyId);
}
