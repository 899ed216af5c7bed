/*
 * Adds single-item insert, update and delete beside the list forms it re-declares from SyncDao,
 * returning long values for inserts and int values otherwise.
 */
package com.gardeno.android.app.core.db;

import com.gardeno.synchronization.SyncDao;

import java.util.List;

public interface BaseDao<T> extends SyncDao<T> {

    long insert(T item);

    @Override
    long[] insert(List<? extends T> items);

    int update(T item);

    @Override
    int update(List<? extends T> items);

    int delete(T item);

    @Override
    int delete(List<? extends T> items);
}
