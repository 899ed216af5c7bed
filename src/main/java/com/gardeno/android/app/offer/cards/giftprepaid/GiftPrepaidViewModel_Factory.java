/*
 * Supplies GiftPrepaidViewModel instances for dependency injection: get() asks the stored provider
 * for a UserRepository each time it is called, and the static newGiftPrepaidViewModel builds one
 * from a repository passed in directly.
 */
package com.gardeno.android.app.offer.cards.giftprepaid;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.UserRepository;

import javax.inject.Provider;

public final class GiftPrepaidViewModel_Factory implements Factory<GiftPrepaidViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  public GiftPrepaidViewModel_Factory(Provider<UserRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public GiftPrepaidViewModel get() {
    // The provider is resolved only here, so each view model receives whatever repository the
    // provider returns at that moment.
    return new GiftPrepaidViewModel(userRepoProvider.get());
  }

  public static GiftPrepaidViewModel_Factory create(Provider<UserRepository> userRepoProvider) {
    return new GiftPrepaidViewModel_Factory(userRepoProvider);
  }

  public static GiftPrepaidViewModel newGiftPrepaidViewModel(UserRepository userRepo) {
    return new GiftPrepaidViewModel(userRepo);
  }
}
