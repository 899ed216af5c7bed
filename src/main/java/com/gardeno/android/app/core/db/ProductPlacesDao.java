/*
 * Room data-access contract for product-to-place link rows.
 */
package com.gardeno.android.app.core.db;

import java.util.List;

public interface ProductPlacesDao extends BaseDao<ProductPlace> {
    List<ProductPlace> getByProductIds(long[] productIds);
}
