/*
 * Adds a per-place offer list and a single offer lookup to the generic CompanyOffer lists;
 * deleteOffer returns void, so callers get back neither a result nor a failure.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.PlaceOffer;

import java.util.List;

public interface OffersRepository extends ItemsRepository<CompanyOffer> {

    LiveData<List<PlaceOffer>> loadPlaceOffers(long placeId);

    LiveData<DetailOffer> loadOffer(long offerId);

    void deleteOffer(long offerId);
}
