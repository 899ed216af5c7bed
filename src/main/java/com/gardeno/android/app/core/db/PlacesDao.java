/*
 * Declares queries over Place rows: reading and writing per-place distances, and LiveData lists of
 * CompanyPlace filtered by type, keyword, search text, category id, category name or an id set. It
 * also exposes one DetailPlace by id.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.OfferDistance;
import com.gardeno.android.app.core.model.PlaceDistance;
import com.gardeno.android.app.model.PlaceLocation;

import java.util.List;
import java.util.Set;

/**
 * Dao to access entities related to {@link Place}.
 */
public interface PlacesDao extends BaseDao<Place> {

  List<OfferDistance> getOfferDistances();

  List<PlaceLocation> getPlaceLocations();

  /**
   * Writes each location's distance through updatePlaceDistance one at a time and sums the
   * affected-row counts. For example, two locations that each match one row return 2, and an empty
   * list returns 0.
   */
  default int updatePlaceDistances(List<? extends PlaceLocation> placeLocations) {
    int updateCount = 0;

    for (PlaceLocation placeLocation : placeLocations) {
      updateCount += updatePlaceDistance(placeLocation.placeId, placeLocation.distance);
    }

    return updateCount;
  }

  List<PlaceDistance> getPlaceDistances(List<Long> placeIds);

  int updatePlaceDistance(long placeId, int distance);

  LiveData<List<CompanyPlace>> loadPlaces(int type, Set<Long> ids);

  LiveData<List<CompanyPlace>> loadPlaces(int type, String keyword);

  LiveData<List<CompanyPlace>> loadPlaces(int type);

  LiveData<List<CompanyPlace>> loadPlaces(String search);

  LiveData<List<CompanyPlace>> loadPlaces(String search, Set<Long> ids);

  LiveData<List<CompanyPlace>> loadPlaces(long catId);

  LiveData<List<CompanyPlace>> loadPlaces(String search, String category);

  LiveData<DetailPlace> loadPlace(long id);

}
