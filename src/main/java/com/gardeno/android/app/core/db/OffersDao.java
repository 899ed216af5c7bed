/*
 * Declares the offer data access methods: distance updates, deletion by id, and observable or
 * one-shot reads of offers by place, category, company set, search text or type, plus a shared
 * loop for batch distance updates.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.OfferDistance;
import com.gardeno.android.app.core.model.PlaceOffer;

import java.util.List;
import java.util.Set;

public interface OffersDao extends BaseDao<Offer> {

	int updateOfferDistance(long offerId, int distance);

	int updateOfferDistances(List<OfferDistance> offerDistances);

	int deleteOffer(long offerId);

	LiveData<List<PlaceOffer>> loadPlaceOffers(long placeId);

	LiveData<List<CompanyOffer>> loadOffers(int categoryId, Set<Long> companyIds);

	LiveData<List<CompanyOffer>> loadOffers(String query, Set<Long> companyIds);

	LiveData<List<CompanyOffer>> loadOffers(int categoryId, String query);

	LiveData<List<CompanyOffer>> loadOffers(int categoryId);

	LiveData<List<CompanyOffer>> loadOffers(String query);

	LiveData<DetailOffer> loadOffer(long offerId);

	DetailOffer getOffer(long offerId);

	LiveData<List<CompanyOffer>> loadOffers(String query, String type);

	// Shared body of updateOfferDistances for implementing classes
	final class DefaultImpls {
		/**
		 * Calls updateOfferDistance once per entry and adds up the row counts it returns, so an
		 * empty list gives 0. The calls are not wrapped in a transaction here.
		 */
		public static int updateOfferDistances(OffersDao dao, List<OfferDistance> offerDistances) {
			int rows = 0;
			for (OfferDistance offerDistance : offerDistances)
				rows += dao.updateOfferDistance(offerDistance.getOfferId(), offerDistance.getDistance());

			return rows;
		}
	}
}
