package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Dao to access {@link Stamp} rows; the plain-return methods block the calling thread.
 */
public interface StampsDao extends BaseDao<Stamp> {

    Stamp getStamp(String transactionId);

    /**
     * Stamps not yet verified by the server (no stamp_id), oldest first.
     */
    List<Stamp> getUnverifiedStamps();

    LiveData<Stamp> loadStamp(String txId);

    LiveData<List<Stamp>> loadStamps(String cardHash);
}
