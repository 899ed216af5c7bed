/*
 * Dagger factory for OrderViewModel that keeps one provider per dependency and builds a new view
 * model from them on each get. create builds the factory from providers, while newOrderViewModel
 * builds a view model from instances the caller already has.
 */
package com.gardeno.android.app.order;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<PreOrdersRepository> preOrdersRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Session> sessionProvider;

  public OrderViewModel_Factory(Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Session> sessionProvider) {
    this.preOrdersRepositoryProvider = preOrdersRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call asks all four providers again and returns a distinct OrderViewModel, so any sharing
   * of dependencies depends on the providers themselves.
   */
  @Override
  public OrderViewModel get() {
    return new OrderViewModel(preOrdersRepositoryProvider.get(), productsRepositoryProvider.get(), userRepositoryProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers; no dependency is fetched until get is
   * called.
   */
  public static OrderViewModel_Factory create(
      Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Session> sessionProvider) {
    return new OrderViewModel_Factory(preOrdersRepositoryProvider, productsRepositoryProvider, userRepositoryProvider, sessionProvider);
  }

  /**
   * Skips the providers entirely and passes the given instances straight to the constructor.
   */
  public static OrderViewModel newOrderViewModel(PreOrdersRepository preOrdersRepository,
      ProductsRepository productsRepository, UserRepository userRepository, Session session) {
    return new OrderViewModel(preOrdersRepository, productsRepository, userRepository, session);
  }
}
