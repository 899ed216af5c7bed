/*
 * Provides typed lookups of SyncRepository entries by model class, optionally with a key, as
 * SimpleSyncManager uses them. Because of erasure, the cast leaves T unchecked at runtime.
 */
package com.gardeno.synchronization

class SyncRepositoryProvider(factory: SyncProvider.Factory<SyncRepository<*>>) : SyncProvider<SyncRepository<*>>(factory) {
    fun <T : SyncModel> getRepository(modelClass: Class<T>) =
        super.get(modelClass) as SyncRepository<T>

    fun <T : SyncModel> getRepository(key: String, modelClass: Class<T>) =
        super.get(key, modelClass) as SyncRepository<T>
}
