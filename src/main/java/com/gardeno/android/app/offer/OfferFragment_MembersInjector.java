/*
 * Fills an OfferFragment's injected fields from three providers. injectMembers takes a fresh value
 * from each provider on every call. It hands the child fragment injector and analytics to the
 * base-fragment injector's static setters, then sets the fragment's own view model factory.
 */
package com.gardeno.android.app.offer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

public final class OfferFragment_MembersInjector implements MembersInjector<OfferFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OfferFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the three providers in the same order.
   */
  public static MembersInjector<OfferFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OfferFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfferFragment instance) {
    // Base class fields are injected before the fragment's own field.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory on OfferFragment must stay visible within this
   * package. It can also be called on its own to set the factory without providers.
   */
  public static void injectViewModelFactory(OfferFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
