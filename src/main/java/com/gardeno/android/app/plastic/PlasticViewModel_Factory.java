/*
 * Builds PlasticViewModel instances for Dagger from providers of the plastics repository, the app
 * executors and the router. Each get() fetches all three dependencies again and constructs a new
 * view model. create() mirrors the constructor.
 */
package com.gardeno.android.app.plastic;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.util.AppExecutors;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class PlasticViewModel_Factory implements Factory<PlasticViewModel> {
  private final Provider<PlasticsRepository> plasticsRepoProvider;

  private final Provider<AppExecutors> executorProvider;

  private final Provider<Router> routerProvider;

  public PlasticViewModel_Factory(
      Provider<PlasticsRepository> plasticsRepoProvider,
      Provider<AppExecutors> executorProvider,
      Provider<Router> routerProvider) {
    this.plasticsRepoProvider = plasticsRepoProvider;
    this.executorProvider = executorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PlasticViewModel get() {
    // The order of the arguments must match the PlasticViewModel constructor: repository,
    // executors, then router.
    return newPlasticViewModel(
        plasticsRepoProvider.get(), executorProvider.get(), routerProvider.get());
  }

  public static PlasticViewModel_Factory create(
      Provider<PlasticsRepository> plasticsRepoProvider,
      Provider<AppExecutors> executorProvider,
      Provider<Router> routerProvider) {
    return new PlasticViewModel_Factory(plasticsRepoProvider, executorProvider, routerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without wrapping
   * them in a Provider.
   */
  public static PlasticViewModel newPlasticViewModel(
      PlasticsRepository plasticsRepo, AppExecutors executor, Router router) {
    return new PlasticViewModel(plasticsRepo, executor, router);
  }
}
