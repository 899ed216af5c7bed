/*
 * Sets the viewModelFactory field of a SelectCountryDFragment from one provider. create and the
 * constructor keep the provider, and injectMembers reads it on each call.
 */
package com.gardeno.android.app.home.countries;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class SelectCountryDFragment_MembersInjector implements MembersInjector<SelectCountryDFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectCountryDFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectCountryDFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectCountryDFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectCountryDFragment instance) {
    // The provider is read anew on every injection, not cached by this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so SelectCountryDFragment.viewModelFactory must be reachable from
   * this package.
   */
  public static void injectViewModelFactory(SelectCountryDFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
