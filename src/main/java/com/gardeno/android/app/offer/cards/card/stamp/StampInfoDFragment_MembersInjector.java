/*
 * Dagger members injector that sets StampInfoDFragment's viewModelFactory field. The Provider is
 * queried on every injectMembers call, and the result is assigned directly to the fragment's
 * field. create wraps a provider in a new injector, and the static injectViewModelFactory does the
 * single field assignment.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class StampInfoDFragment_MembersInjector implements MembersInjector<StampInfoDFragment>
{
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StampInfoDFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider)
  {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StampInfoDFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider)
  {
    return new StampInfoDFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(StampInfoDFragment instance, ViewModelProvider.Factory viewModelFactory)
  {
    instance.viewModelFactory = viewModelFactory;
  }

  public void injectMembers(StampInfoDFragment instance)
  {
    // One provider lookup per injected fragment instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
