/*
 * Dagger module for background sync. It places one sync repository into a multibound map for each
 * network model class, using that class as the key. It binds the sync provider and factory
 * interfaces, and the sync manager, to concrete classes. It also asks for Android injectors for
 * the sync and authenticator services. The repository factory bound here takes a map whose values
 * have the same repository provider type, and resolves a repository for a model class from it.
 */
package com.gardeno.android.app.di;

import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.core.network.SyncChat;
import com.gardeno.android.app.core.network.SyncCompany;
import com.gardeno.android.app.core.network.SyncOffer;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.network.SyncPlastic;
import com.gardeno.android.app.core.network.SyncProduct;
import com.gardeno.android.app.core.network.SyncStamp;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.CardsSyncRepository;
import com.gardeno.android.app.sync.CategoriesSyncRepository;
import com.gardeno.android.app.sync.ChatsSyncRepository;
import com.gardeno.android.app.sync.CompaniesSyncRepository;
import com.gardeno.android.app.sync.OffersSyncRepository;
import com.gardeno.android.app.sync.PlacesSyncRepository;
import com.gardeno.android.app.sync.PlasticsSyncRepository;
import com.gardeno.android.app.sync.ProductsSyncRepository;
import com.gardeno.android.app.sync.StampsSyncRepository;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.synchronization.SyncApi;
import com.gardeno.synchronization.SyncManager;
import com.gardeno.synchronization.SyncProvider;
import com.gardeno.synchronization.SyncRepository;
import com.gardeno.synchronization.SimpleSyncManager;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncRepositoryProvider;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class SyncModule
{
    @Binds
    @IntoMap
    @SyncModelKey(SyncCompany.class)
    public abstract SyncRepository<?> bindCompaniesRepository(CompaniesSyncRepository companiesRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncCard.class)
    public abstract SyncRepository<?> bindCardsRepository(CardsSyncRepository cardsRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncChat.class)
    public abstract SyncRepository<?> bindChatsRepository(ChatsSyncRepository chatsRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncOffer.class)
    public abstract SyncRepository<?> bindOffersRepository(OffersSyncRepository offersRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncPlace.class)
    public abstract SyncRepository<?> bindPlacesRepository(PlacesSyncRepository placesRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncProduct.class)
    public abstract SyncRepository<?> bindProdcutsRepository(ProductsSyncRepository productsRepository);

    @Binds
    @IntoMap
    @SyncModelKey(SyncStamp.class)
    public abstract SyncRepository<?> bindStampsRepository(StampsSyncRepository stampsRepository);

    /**
     * This is the same map as the entries above. SyncCategory is written fully qualified because
     * it is not among the imports.
     */
    @Binds @IntoMap
    @SyncModelKey(com.gardeno.android.app.core.network.SyncCategory.class)
    public abstract SyncRepository<?> bindCategoriesRepository(CategoriesSyncRepository categoriesRepository);

    @Binds @IntoMap
    @SyncModelKey(SyncPlastic.class)
    public abstract SyncRepository<?> bindPlasticsRepository(PlasticsSyncRepository plasticsRepository);

    @Binds
    public abstract SyncProvider<SyncApi<?>> bindSyncApiProvider(SyncApiProvider syncApiProvider);

    @Binds
    public abstract SyncProvider<SyncRepository<?>> bindSyncRepositoryProvider(SyncRepositoryProvider syncProvider);

    /**
     * SyncApiFactory is referenced without an import, so it resolves from this package.
     */
    @Binds
    public abstract SyncProvider.Factory<SyncApi<?>> bindSyncApiFactory(SyncApiFactory factory);

    /**
     * Code that asks for a repository factory gets SyncRepositoryFactory, which resolves
     * repositories from the map built above.
     */
    @Binds
    public abstract SyncProvider.Factory<SyncRepository<?>> bindSyncRepositoryFactory(SyncRepositoryFactory factory);

    @Binds
    public abstract SyncManager bindSyncManager(SimpleSyncManager syncManager);

    @ContributesAndroidInjector
    public abstract SyncService contributeSyncService();

    @ContributesAndroidInjector
    public abstract AuthenticatorService contributeAuthenticatorService();
}
