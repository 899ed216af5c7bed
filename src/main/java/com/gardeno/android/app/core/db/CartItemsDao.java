/*
 * Declares the Room queries for cart_items. The plain lookups by uuid or parent_uuid return raw
 * CartItem rows. The observable queries join products, and sometimes companies, and split rows
 * into two kinds: top-level items, whose parent_uuid is NULL, and add-on rows, whose parent_uuid
 * names another row. Insert, update and delete come from BaseDao.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.gardeno.android.app.core.model.CartItemAddon;
import com.gardeno.android.app.core.model.DetailCartItem;

import java.util.List;

@Dao
public interface CartItemsDao extends BaseDao<CartItem> {
    @Query("\n" +
            "        SELECT uuid, parent_uuid, place_id, product_id, group_id, quantity\n" +
            "        FROM cart_items \n" +
            "        WHERE uuid = :uuid")
    CartItem getCartItem(String uuid);

    /**
     * A null parentUuid matches no rows, because SQL equality with NULL is never true, so this
     * cannot list top-level items.
     */
    @Query("\n" +
            "        SELECT uuid, parent_uuid, place_id, product_id, group_id, quantity\n" +
            "        FROM cart_items \n" +
            "        WHERE parent_uuid = :parentUuid")
    List<CartItem> getCartItems(String parentUuid);

    /**
     * Lists every child row in the place whose product is active. The inner join drops cart rows
     * whose product_id has no products row.
     */
    @Query("\n" +
            "        SELECT uuid, parent_uuid, product_id, cart_items.group_id, quantity, title, price\n" +
            "        FROM cart_items JOIN products USING (product_id)\n" +
            "        WHERE products.is_active != 0 AND parent_uuid IS NOT NULL AND place_id = :placeId")
    LiveData<List<CartItemAddon>> loadCartItemAddons(long placeId);

    @Query("\n" +
            "        SELECT uuid, parent_uuid, product_id, cart_items.group_id, quantity, title, price\n" +
            "        FROM cart_items JOIN products USING (product_id)\n" +
            "        WHERE products.is_active != 0 AND parent_uuid = :parentUuid")
    LiveData<List<CartItemAddon>> loadCartItemAddons(String parentUuid);

    /**
     * The LEFT OUTER JOIN keeps an item that has no matching company and leaves its currency NULL.
     * A child row, or an item whose product is inactive, gives no result.
     */
    @Query("\n" +
            "        SELECT uuid, place_id, product_id, quantity, title, price, currency\n" +
            "        FROM cart_items JOIN products USING (product_id) LEFT OUTER JOIN companies USING (company_id)\n" +
            "        WHERE products.is_active != 0 AND parent_uuid IS NULL AND uuid = :uuid")
    LiveData<DetailCartItem> loadDetailCartItem(String uuid);

    @Query("\n" +
            "        SELECT uuid, place_id, product_id, quantity, title, price, currency\n" +
            "        FROM cart_items JOIN products USING (product_id) LEFT OUTER JOIN companies USING (company_id)\n" +
            "        WHERE products.is_active != 0 AND parent_uuid IS NULL AND place_id = :placeId")
    LiveData<List<DetailCartItem>> loadDetailCartItems(long placeId);
}
