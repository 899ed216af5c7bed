/*
 * Builds StampsInteractor objects from four dependencies: the constructor stores one provider for
 * each, and each get() call asks every provider for a value and passes the four values to the
 * StampsInteractor constructor in a fixed order. The static create method wraps providers the same
 * way without calling them, and newStampsInteractor takes ready values.
 */
package com.gardeno.android.app.domain.interactor;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class StampsInteractor_Factory implements Factory<StampsInteractor> {
    /**
     * Providers are stored rather than values, so nothing is resolved until get() runs; whether
     * repeated calls share an instance depends on how each provider is bound.
     */
    private final Provider<OffersRepository> offersRepoProvider;
    private final Provider<PlacesRepository> placesRepoProvider;
    private final Provider<StampsRepository> stampsRepoProvider;
    private final Provider<AppExecutors> executorProvider;

    public StampsInteractor_Factory(final Provider<OffersRepository> offersRepoProvider, final Provider<PlacesRepository> placesRepoProvider, final Provider<StampsRepository> stampsRepoProvider, final Provider<AppExecutors> executorProvider) {
        this.offersRepoProvider = offersRepoProvider;
        this.placesRepoProvider = placesRepoProvider;
        this.stampsRepoProvider = stampsRepoProvider;
        this.executorProvider = executorProvider;
    }

    public static StampsInteractor_Factory create(final Provider<OffersRepository> offersRepoProvider, final Provider<PlacesRepository> placesRepoProvider, final Provider<StampsRepository> stampsRepoProvider, final Provider<AppExecutors> executorProvider) {
        return new StampsInteractor_Factory(offersRepoProvider, placesRepoProvider, stampsRepoProvider, executorProvider);
    }

    /**
     * Calls no provider, so the caller must already hold all four dependencies.
     */
    public static StampsInteractor newStampsInteractor(final OffersRepository offersRepo, final PlacesRepository placesRepo, final StampsRepository stampsRepo, final AppExecutors executor) {
        return new StampsInteractor(offersRepo, placesRepo, stampsRepo, executor);
    }

    @Override
    public StampsInteractor get() {
        // Each call asks every provider again and builds a new StampsInteractor, so two get()
        // calls give two distinct objects.
        return new StampsInteractor(offersRepoProvider.get(), placesRepoProvider.get(), stampsRepoProvider.get(), executorProvider.get());
    }
}
