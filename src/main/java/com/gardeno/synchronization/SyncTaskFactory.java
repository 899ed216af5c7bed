/*
 * Dagger factory producing a SimpleSyncManager built on the SyncRepositoryProvider from the
 * injected provider, creating a new manager on every get().
 */
package com.gardeno.synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTaskFactory implements Factory<SimpleSyncManager> {
    private final Provider<SyncRepositoryProvider> provider;

    public SyncTaskFactory(Provider<SyncRepositoryProvider> provider) {
        this.provider = provider;
    }

    public static SyncTaskFactory create(Provider<SyncRepositoryProvider> provider) {
        return new SyncTaskFactory(provider);
    }

    /**
     * Called by get(); each call asks the provider again.
     */
    public SimpleSyncManager provide() {
        return new SimpleSyncManager(provider.get());
    }

    @Override
    public SimpleSyncManager get() {
        return provide();
    }
}
