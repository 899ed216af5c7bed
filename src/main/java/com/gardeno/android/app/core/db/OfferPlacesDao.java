/*
 * Declares the BaseDao operations for OfferPlace plus a lookup by several offer ids.
 */
package com.gardeno.android.app.core.db;

import java.util.List;

public interface OfferPlacesDao extends BaseDao<OfferPlace> {

	List<OfferPlace> getByOfferIds(long[] offerId);
}
