/*
 * Dagger provider for SyncRepositoryFactory. It holds a provider of the repository map and builds
 * a fresh factory whenever get() is called.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;

import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncRepository;

import java.util.Map;

import javax.inject.Provider;

public final class SyncRepositoryFactory_Factory implements Factory<SyncRepositoryFactory>
{
    public SyncRepositoryFactory_Factory( Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>> creatorsProvider)
    {
        this.creatorsProvider = creatorsProvider;
    }

    /**
     * create() wraps the map provider and does not read it yet. The map is fetched only when get()
     * runs.
     */
    public static SyncRepositoryFactory_Factory create( Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>> creatorsProvider)
    {
        return new SyncRepositoryFactory_Factory(creatorsProvider);
    }

    /**
     * Builds a factory straight from a map the caller already has, without going through a
     * provider.
     */
    public static SyncRepositoryFactory newSyncRepositoryFactory( Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>> creators)
    {
        return new SyncRepositoryFactory(creators);
    }

    @Override
    public SyncRepositoryFactory get()
    {
        // Nothing is cached: each call reads the map from the provider again and returns a new
        // instance.
        return new SyncRepositoryFactory(creatorsProvider.get());
    }

    private final Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>> creatorsProvider;
}
