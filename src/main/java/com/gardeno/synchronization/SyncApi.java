package com.gardeno.synchronization;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.ListData;
import com.gardeno.common.Providable;

/**
 * Default interface for retrieving synchronizable models from a remote source.
 */
public interface SyncApi<T extends SyncModel> extends Providable<T> {
    /**
     * @return server result, or failure
     */
    Either<Failure, ListData<T>> getModels(long minId, int pageNo, int pageSize);
}
