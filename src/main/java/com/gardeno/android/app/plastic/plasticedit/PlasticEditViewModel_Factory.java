/*
 * Keeps a repository provider and a router provider and turns them into a PlasticEditViewModel on
 * request. get() takes both values fresh on each call, so repeated calls return separate view
 * models. newPlasticEditViewModel takes the two values directly.
 */
package com.gardeno.android.app.plastic.plasticedit;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.PlasticsRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds PlasticEditViewModel from a PlasticsRepository and a Router.
 */
public final class PlasticEditViewModel_Factory implements Factory<PlasticEditViewModel> {
  private final Provider<PlasticsRepository> plasticsRepoProvider;

  private final Provider<Router> routerProvider;

  public PlasticEditViewModel_Factory(Provider<PlasticsRepository> plasticsRepoProvider,
      Provider<Router> routerProvider) {
    this.plasticsRepoProvider = plasticsRepoProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PlasticEditViewModel get() {
    // Passes the repository before the router, in the constructor's parameter order.
    return new PlasticEditViewModel(plasticsRepoProvider.get(), routerProvider.get());
  }

  public static PlasticEditViewModel_Factory create(
      Provider<PlasticsRepository> plasticsRepoProvider, Provider<Router> routerProvider) {
    return new PlasticEditViewModel_Factory(plasticsRepoProvider, routerProvider);
  }

  /**
   * Needs no providers. The caller supplies both arguments and receives a new instance.
   */
  public static PlasticEditViewModel newPlasticEditViewModel(PlasticsRepository plasticsRepo,
      Router router) {
    return new PlasticEditViewModel(plasticsRepo, router);
  }
}
