/*
 * Sets the injected fields of an OffersFragment. First the two BaseFragment dependencies are set
 * through BaseFragment's own injector helpers, then appPrefs and viewModelFactory are assigned
 * directly. Every injectMembers call asks each provider for a value. It must run before
 * OffersFragment.onCreate, which reads viewModelFactory.
 */
package com.gardeno.android.app.place.offers;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class OffersFragment_MembersInjector implements MembersInjector<OffersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AppPreferences> appPrefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OffersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<OffersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OffersFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, appPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OffersFragment instance) {
    // Base class fields are filled first, then this class's own fields, each with a fresh get()
    // from its provider.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a single field can be set on a fragment without building an injector.
   */
  public static void injectAppPrefs(OffersFragment instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectViewModelFactory(OffersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
