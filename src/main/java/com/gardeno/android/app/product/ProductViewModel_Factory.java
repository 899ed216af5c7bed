/*
 * Holds four providers and combines their values into a ProductViewModel each time get() is
 * called, so every call yields a separate instance. newProductViewModel builds one from values the
 * caller already has. create and the constructor only store the providers.
 */
package com.gardeno.android.app.product;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds ProductViewModel from the products and carts repositories, a Session and a Router.
 */
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<ProductsRepository> productsRepoProvider;

  private final Provider<CartsRepository> cartsRepoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  public ProductViewModel_Factory(Provider<ProductsRepository> productsRepoProvider,
      Provider<CartsRepository> cartsRepoProvider, Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    this.productsRepoProvider = productsRepoProvider;
    this.cartsRepoProvider = cartsRepoProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProductViewModel get() {
    // Arguments follow the constructor's order: products repository, carts repository, session,
    // router. If that order changes, this call and newProductViewModel must change with it.
    return new ProductViewModel(productsRepoProvider.get(), cartsRepoProvider.get(), sessionProvider.get(), routerProvider.get());
  }

  public static ProductViewModel_Factory create(
      Provider<ProductsRepository> productsRepoProvider, Provider<CartsRepository> cartsRepoProvider,
      Provider<Session> sessionProvider, Provider<Router> routerProvider) {
    return new ProductViewModel_Factory(productsRepoProvider, cartsRepoProvider, sessionProvider, routerProvider);
  }

  /**
   * Bypasses the providers. The caller's four arguments go to the constructor unchanged.
   */
  public static ProductViewModel newProductViewModel(ProductsRepository productsRepo,
      CartsRepository cartsRepo, Session session, Router router) {
    return new ProductViewModel(productsRepo, cartsRepo, session, router);
  }
}
