/*
 * Dagger members injector for OffersFragment. It holds one Provider per injected field, and
 * injectMembers asks each Provider for a value and writes it into the given fragment. The two
 * base-fragment fields, the child fragment injector and analytics, are set through
 * BaseFragment_MembersInjector. appPrefs and viewModelFactory are then assigned directly, which
 * depends on those fields staying non-private in OffersFragment.
 */
package com.gardeno.android.app.offers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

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
   * Static entry point that builds an injector from the four providers, passing them to the
   * constructor in the same order.
   */
  public static MembersInjector<OffersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OffersFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, appPrefsProvider, viewModelFactoryProvider);
  }

  /**
   * Plain field writes, exposed as static methods so each field can also be set on its own without
   * a full injector.
   */
  public static void injectAppPrefs(OffersFragment instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectViewModelFactory(OffersFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(OffersFragment instance) {
    // Base-class fields are set first, then this class's own fields. Each call sets all four, so
    // injecting the same fragment again replaces the earlier values.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
