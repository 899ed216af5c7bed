package com.gardeno.synchronization;

import android.database.sqlite.SQLiteException;

import java.util.List;

/**
 * Options for persisting synchronization models
 */
public interface SyncDao<T> {
    /**
     * Deletes the given models
     */
    int delete(List<? extends T> models) throws SQLiteException;

    /**
     * Inserts the given models
     */
    long[] insert(List<? extends T> models) throws SQLiteException;

    /**
     * Updates the given models
     */
    int update(List<? extends T> models) throws SQLiteException;
}
