/*
 * Dagger factory that builds a new SyncApiProvider around the injected SyncProvider factory on
 * every get(), with no caching.
 */
package com.gardeno.synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncApiProviderFactory implements Factory<SyncApiProvider> {
    private final Provider<SyncProvider.Factory<SyncApi<?>>> provider;

    public SyncApiProviderFactory(Provider<SyncProvider.Factory<SyncApi<?>>> provider) {
        this.provider = provider;
    }

    public static SyncApiProviderFactory create(Provider<SyncProvider.Factory<SyncApi<?>>> provider) {
        return new SyncApiProviderFactory(provider);
    }

    /**
     * Reads the provider on each call rather than holding one factory.
     */
    public SyncApiProvider provide() {
        return new SyncApiProvider(provider.get());
    }

    @Override
    public SyncApiProvider get() {
        return provide();
    }
}
