/*
 * Pairs each abstract type the app depends on with the class that supplies it. In each method the
 * return type is what consumers request and the parameter type is what they receive. Swapping an
 * implementation means changing only that parameter type.
 */
package com.gardeno.android.app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.ExecutorProviderImpl;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.analytics.AnalyticsImpl;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl;
import com.gardeno.android.app.core.pref.SharedAppPreferences;
import com.gardeno.android.app.core.pref.SharedSyncPreferences;
import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.data.CartsRepositoryImpl;
import com.gardeno.android.app.data.ChatsRepositoryImpl;
import com.gardeno.android.app.data.CompaniesRepositoryImpl;
import com.gardeno.android.app.data.CountriesRepositoryImpl;
import com.gardeno.android.app.data.OffersRepositoryImpl;
import com.gardeno.android.app.data.PlacesRepositoryImpl;
import com.gardeno.android.app.data.PlasticsRepositoryImpl;
import com.gardeno.android.app.data.PreOrdersRepositoryImpl;
import com.gardeno.android.app.data.ProductsRepositoryImpl;
import com.gardeno.android.app.data.StampsRepositoryImpl;
import com.gardeno.android.app.data.UserRepositoryImpl;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.ChatsRepository;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.CountriesRepository;
import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.util.AppExecutors;

public interface AppModule {

    /**
     * Exposes the Application under the plain Context type, so classes that need only a Context do
     * not have to depend on Application.
     */
    Context bindContext(Application application);

    /**
     * ViewModelFactory, from this package, is handed out wherever a ViewModelProvider.Factory is
     * requested.
     */
    ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /**
     * The three preference interfaces below (app, user, sync) are each backed by a matching
     * Shared* storage class.
     */
    AppPreferences bindAppPreferences(SharedAppPreferences preferenceAppStorage);

    UserPreferences bindUserPreferences(SharedUserPreferences preferenceUserStorage);

    SyncPreferences bindSyncPreferences(SharedSyncPreferences preferenceSyncStorage);

    /**
     * Consumers see only the Analytics interface, so AnalyticsImpl can be replaced without
     * touching call sites.
     */
    Analytics bindAnalytics(AnalyticsImpl analytics);

    /**
     * The AppExecutors type is satisfied by ExecutorProviderImpl, even though the two names
     * differ.
     */
    AppExecutors bindExecutorProvider(ExecutorProviderImpl executorProvider);

    Session bindSession(SessionImpl session);

    /**
     * From here down, each domain repository interface is bound to its Impl class in the data
     * package, which keeps the domain layer free of data-layer types.
     */
    UserRepository bindUserRepository(UserRepositoryImpl userRepository);

    PlacesRepository bindPlacesRepository(PlacesRepositoryImpl placesRepository);

    CountriesRepository bindCountriesRepository(CountriesRepositoryImpl countriesRepository);

    CompaniesRepository bindCompaniesRepository(CompaniesRepositoryImpl companiesRepository);

    StampsRepository bindStampsRepository(StampsRepositoryImpl stampsRepository);

    ChatsRepository bindChatsRepository(ChatsRepositoryImpl chatsRepository);

    PreOrdersRepository bindPreOrdersRepository(PreOrdersRepositoryImpl preOrdersRepository);

    OffersRepository bindOffersRepository(OffersRepositoryImpl offersRepository);

    PlasticsRepository bindPlasticsRepository(PlasticsRepositoryImpl plasticsRepository);

    ProductsRepository bindProductsRepository(ProductsRepositoryImpl productsRepository);

    CartsRepository bindCartsRepository(CartsRepositoryImpl cartsRepository);
}
