/*
 * Dagger calls injectMembers on each ChatsFragment instance. That call reads the three providers
 * once each and writes the results straight into fields. The child fragment injector and analytics
 * are stored in BaseFragment's fields through BaseFragment_MembersInjector's static setters.
 * create and the constructor only store the providers, so nothing is resolved until a fragment is
 * injected.
 */
package com.gardeno.android.app.chats;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injectable fields of a ChatsFragment after it is constructed: the base fragment's, then
 * its view model factory.
 */
public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChatsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChatsFragment_MembersInjector(
        childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }

  /**
   * This is static, so code holding a factory can set the field without a provider. It writes the
   * field directly, so the field must be visible in this package.
   */
  public static void injectViewModelFactory(
      ChatsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // The base-class fields are filled before the subclass's own viewModelFactory.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
