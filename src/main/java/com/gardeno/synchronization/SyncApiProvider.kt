/*
 * Provides typed lookups of SyncApi entries by model class, optionally with a key. The cast to
 * SyncApi<T> leaves T unchecked at runtime.
 */
package com.gardeno.synchronization

class SyncApiProvider(factory: SyncProvider.Factory<SyncApi<*>>) : SyncProvider<SyncApi<*>>(factory) {
    fun <T : SyncModel> getApi(modelClass: Class<T>) =
        super.get(modelClass) as SyncApi<T>

    fun <T : SyncModel> getApi(key: String, modelClass: Class<T>) =
        super.get(key, modelClass) as SyncApi<T>
}
