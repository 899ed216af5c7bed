/*
 * Builds WalletRepository instances from two providers, one for the card repository and one for
 * the plastic repository. Each call to get() asks both providers and returns a new
 * WalletRepository, so nothing is cached here. create and newWalletRepository are static helpers
 * that build the factory or the repository directly.
 */
package com.gardeno.android.app.wallet;

import dagger.internal.Factory;

import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.domain.repository.ItemsRepository;

import javax.inject.Provider;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<ItemsRepository<WalletCard>> cardsRepoProvider;

  private final Provider<ItemsRepository<WalletPlastic>> plasticsRepoProvider;

  public WalletRepository_Factory(Provider<ItemsRepository<WalletCard>> cardsRepoProvider,
      Provider<ItemsRepository<WalletPlastic>> plasticsRepoProvider) {
    this.cardsRepoProvider = cardsRepoProvider;
    this.plasticsRepoProvider = plasticsRepoProvider;
  }

  @Override
  public WalletRepository get() {
    // The card provider is read before the plastic one, matching the order of the constructor's
    // parameters.
    return newWalletRepository(cardsRepoProvider.get(), plasticsRepoProvider.get());
  }

  public static WalletRepository_Factory create(
      Provider<ItemsRepository<WalletCard>> cardsRepoProvider,
      Provider<ItemsRepository<WalletPlastic>> plasticsRepoProvider) {
    return new WalletRepository_Factory(cardsRepoProvider, plasticsRepoProvider);
  }

  public static WalletRepository newWalletRepository(ItemsRepository<WalletCard> cardsRepo,
      ItemsRepository<WalletPlastic> plasticsRepo) {
    return new WalletRepository(cardsRepo, plasticsRepo);
  }
}
