/*
 * Dagger factory for the company sync repository. It keeps providers for the sync API, the
 * database and the sync preferences. On each get() it resolves all three and passes them in that
 * order to a new repository.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class CompaniesSyncRepository_Factory implements Factory<CompaniesSyncRepository> {
    private final Provider<SyncApiProvider> apiProvider;

    private final Provider<GardeNoDb> gardeNoDbProvider;

    private final Provider<SyncPreferences> syncPrefsProvider;

    public CompaniesSyncRepository_Factory(Provider<SyncApiProvider> apiProvider,
                                           Provider<GardeNoDb> gardeNoDbProvider,
                                           Provider<SyncPreferences> syncPrefsProvider) {
        this.apiProvider = apiProvider;
        this.gardeNoDbProvider = gardeNoDbProvider;
        this.syncPrefsProvider = syncPrefsProvider;
    }

    @Override
    public CompaniesSyncRepository get() {
        // A new repository is built on each call. The providers decide whether the API, database
        // and preferences instances are reused.
        return new CompaniesSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get());
    }

    /**
     * Wraps the three providers in a factory without calling any of them.
     */
    public static CompaniesSyncRepository_Factory create(Provider<SyncApiProvider> apiProvider,
                                                         Provider<GardeNoDb> gardeNoDbProvider,
                                                         Provider<SyncPreferences> syncPrefsProvider) {
        return new CompaniesSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider);
    }

    /**
     * Builds a repository from values that are already resolved, with no provider lookup.
     */
    public static CompaniesSyncRepository newCompaniesSyncRepository(SyncApiProvider apiProvider, GardeNoDb db,
                                                                     SyncPreferences preferences) {
        return new CompaniesSyncRepository(apiProvider, db, preferences);
    }
}
