/*
 * Declares a generic list source in which each lookup has two overloads, one keyed by a string
 * user id and one by an int place id, optionally narrowed by category ids or a query.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Set;

public interface ItemsRepository<T> {

    LiveData<List<T>> loadItems(String userId);

    LiveData<List<T>> loadCategorizedItems(String userId, Set<Long> categoryIds);

    LiveData<List<T>> loadQueriedItems(String userId, String query);

    LiveData<List<T>> loadItems(int placeId);

    LiveData<List<T>> loadCategorizedItems(int placeId, Set<Long> categoryIds);

    LiveData<List<T>> loadQueriedItems(int placeId, String query);

}
