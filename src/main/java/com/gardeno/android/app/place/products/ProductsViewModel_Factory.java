/*
 * Builds ProductsViewModel instances for injection from providers of the two repositories, the
 * session and the router. get() pulls a value from each provider and constructs a new ViewModel on
 * every call, so nothing is cached here; create wraps providers into a factory, and
 * newProductsViewModel builds one directly from ready values without providers.
 */
package com.gardeno.android.app.place.products;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class ProductsViewModel_Factory implements Factory<ProductsViewModel> {
  /**
   * Holds providers rather than instances so each get() can resolve its dependencies at that
   * moment.
   */
  private final Provider<ProductsRepository> productsRepoProvider;
  private final Provider<PreOrdersRepository> preOrdersRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  public ProductsViewModel_Factory(Provider<ProductsRepository> productsRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    this.productsRepoProvider = productsRepoProvider;
    this.preOrdersRepositoryProvider = preOrdersRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProductsViewModel get() {
    // Providers are queried in constructor-parameter order on each call, so whether dependencies
    // are shared between instances depends on how each provider is scoped.
    return new ProductsViewModel(
        productsRepoProvider.get(),
        preOrdersRepositoryProvider.get(),
        sessionProvider.get(),
        routerProvider.get());
  }

  public static ProductsViewModel_Factory create(
      Provider<ProductsRepository> productsRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    return new ProductsViewModel_Factory(productsRepoProvider, preOrdersRepositoryProvider, sessionProvider, routerProvider);
  }

  public static ProductsViewModel newProductsViewModel(ProductsRepository productsRepo,
      PreOrdersRepository preOrdersRepository, Session session, Router router) {
    return new ProductsViewModel(productsRepo, preOrdersRepository, session, router);
  }
}
