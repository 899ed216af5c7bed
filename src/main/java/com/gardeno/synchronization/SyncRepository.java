package com.gardeno.synchronization;

import kotlin.Unit;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.ListData;
import com.gardeno.common.Providable;

import java.util.List;

/**
 * Default interface for persisting and retrieving synchronizable models
 */
public interface SyncRepository<T extends SyncModel> extends Providable<T> {
    /**
     * Deletes the given models
     */
    Either<Failure,Integer> deleteModels(List<? extends T> models);

    /**
     * Fetches models, like {@link SyncApi#getModels(long, int, int)}
     */
    Either<Failure,ListData<T>> getModels(long minId, int pageNo, int pageSize);

    /**
     * The next update time associated with this repository
     */
    Either<Failure, Long> getNextUpdateTime();

    /**
     * Inserts the given models
     */
    Either<Failure,List<T>> insertModels(List<? extends T> models);

    /**
     * @param updateTime the next update time for this repository
     */
    Either<Failure,Unit> setNextUpdateTime(long updateTime);

    /**
     * Updates the given models
     */
    Either<Failure,Integer> updateModels(List<? extends T> models);
}
