/*
 * Builds BarcodeViewModel instances from a PlasticsRepository provider and an AppExecutors
 * provider, which the constructor or create keeps. get() asks both providers for a value on each
 * call, so every call returns a new view model. newBarcodeViewModel does the same without
 * providers.
 */
package com.gardeno.android.app.plastic.barcode;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class BarcodeViewModel_Factory implements Factory<BarcodeViewModel> {
  private final Provider<PlasticsRepository> plasticsRepoProvider;

  private final Provider<AppExecutors> executorProvider;

  public BarcodeViewModel_Factory(Provider<PlasticsRepository> plasticsRepoProvider,
      Provider<AppExecutors> executorProvider) {
    this.plasticsRepoProvider = plasticsRepoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public BarcodeViewModel get() {
    // Passes the repository first and the executors second, matching the constructor's parameter
    // order.
    return new BarcodeViewModel(plasticsRepoProvider.get(), executorProvider.get());
  }

  public static BarcodeViewModel_Factory create(
      Provider<PlasticsRepository> plasticsRepoProvider, Provider<AppExecutors> executorProvider) {
    return new BarcodeViewModel_Factory(plasticsRepoProvider, executorProvider);
  }

  /**
   * Uses no providers: the caller supplies both dependencies directly and receives a new
   * BarcodeViewModel.
   */
  public static BarcodeViewModel newBarcodeViewModel(PlasticsRepository plasticsRepo,
      AppExecutors executor) {
    return new BarcodeViewModel(plasticsRepo, executor);
  }
}
