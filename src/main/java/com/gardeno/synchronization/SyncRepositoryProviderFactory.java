/*
 * Dagger factory that wraps the injected SyncRepository factory in a new SyncRepositoryProvider
 * each time get() is called; nothing is cached between calls.
 */
package com.gardeno.synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRepositoryProviderFactory implements Factory<SyncRepositoryProvider> {
    private final Provider<SyncProvider.Factory<SyncRepository<?>>> provider;

    public SyncRepositoryProviderFactory(Provider<SyncProvider.Factory<SyncRepository<?>>> provider) {
        this.provider = provider;
    }

    public static SyncRepositoryProviderFactory create(Provider<SyncProvider.Factory<SyncRepository<?>>> provider) {
        return new SyncRepositoryProviderFactory(provider);
    }

    /**
     * get() delegates here, so both return a separate instance per call.
     */
    public SyncRepositoryProvider provide() {
        return new SyncRepositoryProvider(provider.get());
    }

    @Override
    public SyncRepositoryProvider get() {
        return provide();
    }
}
