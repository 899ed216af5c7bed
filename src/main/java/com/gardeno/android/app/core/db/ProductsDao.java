/*
 * Room data-access contract for products. Besides the inherited write methods, it declares reads
 * that return LiveData for a product's details, a place's products, a product's addons and a set
 * of products by id.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.core.model.ProductAddon;

import java.util.List;

public interface ProductsDao extends BaseDao<Product> {
    LiveData<DetailProduct> loadDetailProduct(long productId);

    LiveData<List<PlaceProduct>> loadPlaceProducts(long id);

    LiveData<List<ProductAddon>> loadProductAddons(long productId);

    LiveData<List<Product>> loadProducts(long[] productIds);
}
