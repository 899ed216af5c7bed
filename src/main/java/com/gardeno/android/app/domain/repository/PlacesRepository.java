/*
 * Extends the generic CompanyPlace lists with lookups by company id and by place id; refreshPlace
 * reports its outcome as LiveData of Either, with Unit on success.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

public interface PlacesRepository extends ItemsRepository<CompanyPlace> {

    LiveData<List<CompanyPlace>> loadPlaces(long companyId);

    LiveData<DetailPlace> loadPlace(long placeId);

    LiveData<Either<Failure, Unit>> refreshPlace(long placeId);

}
