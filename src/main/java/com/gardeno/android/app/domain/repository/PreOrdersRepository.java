/*
 * Declares pre-order operations keyed by store, merchant and place ids. Several of them return
 * void, while getPreOrders() and getCreatedPreOrder() take no arguments and expose LiveData; the
 * created pre-order is wrapped in an Event.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.DetailCartItem;
import com.gardeno.android.app.core.network.Category;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.common.ListData;
import com.gardeno.livedata.Event;

import java.util.List;

public interface PreOrdersRepository {
	
	void loadPreOrdersContainingId(long storeId, long id);

    LiveData<Event<PreOrder>> getCreatedPreOrder();

    LiveData<List<PreOrder>> getPreOrders();

    /**
     * Has the same name as the no-argument getter but takes a place id and returns void, so it
     * gives nothing back to the caller.
     */
    void getPreOrders(long placeId);

    void createPreOrder(long merchantId, long placeId, long addressId, String note, List<DetailCartItem> products, boolean takeAway);

    LiveData<ListData<Category>> loadCategoriesForMerchant(long merchantId);

    void deletePreOrder(long merchantId, long id);

    LiveData<PreOrder> loadPreOrder(long merchantId, long id);
}
