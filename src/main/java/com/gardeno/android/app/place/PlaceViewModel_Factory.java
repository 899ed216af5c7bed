/*
 * Dagger factory for PlaceViewModel that keeps one provider per constructor argument and builds a
 * view model from them on demand. get() asks every provider for a value on each call, so each call
 * makes a new view model; create() only wraps the providers, and newPlaceViewModel builds one
 * directly from dependencies already in hand.
 */
package com.gardeno.android.app.place;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class PlaceViewModel_Factory implements Factory<PlaceViewModel> {

    /**
     * Providers are kept instead of their values so resolution waits until get() and follows each
     * binding's own scope.
     */
    private final Provider<PlacesRepository> placesRepoProvider;

    private final Provider<ProductsRepository> productsRepoProvider;

    private final Provider<CartsRepository> cartsRepositoryProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<Router> routerProvider;

    public PlaceViewModel_Factory(Provider<PlacesRepository> placesRepoProvider,
                                  Provider<ProductsRepository> productsRepoProvider,
                                  Provider<CartsRepository> cartsRepositoryProvider,
                                  Provider<Session> sessionProvider,
                                  Provider<Router> routerProvider) {
        this.placesRepoProvider = placesRepoProvider;
        this.productsRepoProvider = productsRepoProvider;
        this.cartsRepositoryProvider = cartsRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Argument order must match the PlaceViewModel constructor: places, products, carts, session,
     * router.
     */
    @Override
    public PlaceViewModel get() {
        return new PlaceViewModel(
                placesRepoProvider.get(),
                productsRepoProvider.get(),
                cartsRepositoryProvider.get(),
                sessionProvider.get(),
                routerProvider.get());
    }

    /**
     * Static entry point that stores the providers without resolving any of them.
     */
    public static PlaceViewModel_Factory create(
            Provider<PlacesRepository> placesRepoProvider,
            Provider<ProductsRepository> productsRepoProvider,
            Provider<CartsRepository> cartsRepositoryProvider,
            Provider<Session> sessionProvider,
            Provider<Router> routerProvider) {
        return new PlaceViewModel_Factory(
                placesRepoProvider,
                productsRepoProvider,
                cartsRepositoryProvider,
                sessionProvider,
                routerProvider);
    }

    /**
     * Bypasses providers entirely, for callers that already hold the dependencies.
     */
    public static PlaceViewModel newPlaceViewModel(PlacesRepository placesRepo,
                                                   ProductsRepository productsRepo,
                                                   CartsRepository cartsRepository,
                                                   Session session,
                                                   Router router) {
        return new PlaceViewModel(
                placesRepo,
                productsRepo,
                cartsRepository,
                session,
                router);
    }
}
