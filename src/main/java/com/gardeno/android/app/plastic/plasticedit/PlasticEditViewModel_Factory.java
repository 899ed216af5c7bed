package com.gardeno.android.app.plastic.plasticedit;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.PlasticsRepository;

import f.a.a.f_2;

import javax.inject.Provider;

/**
 * Builds PlasticEditViewModel from a PlasticsRepository and an f_2 instance.
 */
public final class PlasticEditViewModel_Factory implements Factory<PlasticEditViewModel> {
  private final Provider<PlasticsRepository> plasticsRepoProvider;

  private final Provider<f_2> routerProvider;

  public PlasticEditViewModel_Factory(Provider<PlasticsRepository> plasticsRepoProvider,
      Provider<f_2> routerProvider) {
    this.plasticsRepoProvider = plasticsRepoProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Returns a new instance on each call and takes both dependencies from their providers at that
   * moment.
   */
  @Override
  public PlasticEditViewModel get() {
    return new PlasticEditViewModel(plasticsRepoProvider.get(), routerProvider.get());
  }

  public static PlasticEditViewModel_Factory create(
      Provider<PlasticsRepository> plasticsRepoProvider, Provider<f_2> routerProvider) {
    return new PlasticEditViewModel_Factory(plasticsRepoProvider, routerProvider);
  }

  /**
   * Builds directly from instances already in hand and skips the providers.
   */
  public static PlasticEditViewModel newPlasticEditViewModel(PlasticsRepository plasticsRepo,
      f_2 router) {
    return new PlasticEditViewModel(plasticsRepo, router);
  }
}
