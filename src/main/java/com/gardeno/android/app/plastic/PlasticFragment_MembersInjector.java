/*
 * Fills the injected fields of an existing PlasticFragment. The fields that the base fragment
 * declares, the child fragment injector and analytics, are set through
 * BaseFragment_MembersInjector. The fragment's own viewModelFactory is set here. Each
 * injectMembers call fetches a value from all three providers, so a provider that yields new
 * objects gives each injected fragment its own.
 */
package com.gardeno.android.app.plastic;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class PlasticFragment_MembersInjector implements MembersInjector<PlasticFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PlasticFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlasticFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PlasticFragment_MembersInjector(
        childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlasticFragment instance) {
    // The base-class fields are set before the fragment's own field, matching the order of the
    // class hierarchy.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PlasticFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly rather than through a setter. The field therefore cannot be
    // private and must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
