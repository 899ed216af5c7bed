/*
 * Sets the fragment's viewModelFactory field from a provider; AndroidSupportInjection triggers
 * this in the fragment's onAttach, before onCreate reads the factory.
 */
package com.gardeno.android.app.offer.cards.giftprepaid;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftPrepaidDFragment_MembersInjector
    implements MembersInjector<GiftPrepaidDFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GiftPrepaidDFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GiftPrepaidDFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GiftPrepaidDFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GiftPrepaidDFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      GiftPrepaidDFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field in the fragment must stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
