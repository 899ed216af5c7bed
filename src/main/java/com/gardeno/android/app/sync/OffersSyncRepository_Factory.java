/*
 * Dagger factory for the offer sync repository. It holds providers for the sync API, the database
 * and the sync preferences, and each get() resolves all three into a new repository.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class OffersSyncRepository_Factory implements Factory<OffersSyncRepository> {
    private final Provider<SyncApiProvider> apiProvider;

    private final Provider<GardeNoDb> gardeNoDbProvider;

    private final Provider<SyncPreferences> syncPrefsProvider;

    public OffersSyncRepository_Factory(Provider<SyncApiProvider> apiProvider,
                                        Provider<GardeNoDb> gardeNoDbProvider,
                                        Provider<SyncPreferences> syncPrefsProvider) {
        this.apiProvider = apiProvider;
        this.gardeNoDbProvider = gardeNoDbProvider;
        this.syncPrefsProvider = syncPrefsProvider;
    }

    @Override
    public OffersSyncRepository get() {
        // Each call builds a new repository, so its distance cache starts empty. Whether the
        // dependencies are shared between repositories depends on how the providers are scoped.
        return new OffersSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get());
    }

    /**
     * Wraps the three providers in a factory without resolving any of them.
     */
    public static OffersSyncRepository_Factory create(Provider<SyncApiProvider> apiProvider,
                                                      Provider<GardeNoDb> gardeNoDbProvider,
                                                      Provider<SyncPreferences> syncPrefsProvider) {
        return new OffersSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider);
    }

    /**
     * Builds a repository directly from dependencies that are already resolved.
     */
    public static OffersSyncRepository newOffersSyncRepository(SyncApiProvider apiProvider, GardeNoDb db,
                                                               SyncPreferences preferences) {
        return new OffersSyncRepository(apiProvider, db, preferences);
    }
}
