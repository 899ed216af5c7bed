/*
 * Injects a CardPaymentMethodFragment: each injectMembers call takes a ViewModelProvider.Factory
 * from its provider and assigns it to the fragment's viewModelFactory field. The static setter
 * does the assignment on its own.
 */
package com.gardeno.stripepayments.card;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardPaymentMethodFragmentMembersInjector implements MembersInjector<CardPaymentMethodFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CardPaymentMethodFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CardPaymentMethodFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CardPaymentMethodFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
