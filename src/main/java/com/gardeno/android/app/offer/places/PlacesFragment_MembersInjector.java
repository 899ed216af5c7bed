/*
 * Dagger uses this to fill a PlacesFragment after the fragment exists. create only stores the four
 * providers, and injectMembers asks each provider for a value on every call. The two inherited
 * fields are set through BaseFragment_MembersInjector's static helpers, and the fragment's own two
 * fields through the helpers below. Injecting the same fragment twice simply overwrites each field
 * with the providers' newest values.
 */
package com.gardeno.android.app.offer.places;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the offer's PlacesFragment: the two BaseFragment fields, then appPrefs and
 * viewModelFactory.
 */
public final class PlacesFragment_MembersInjector implements MembersInjector<PlacesFragment> {
  /**
   * These are kept as providers, not values, so each injection asks them again. Whether two
   * fragments share one object therefore depends on how each provider is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AppPreferences> appPrefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PlacesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlacesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Works exactly like the constructor. Dagger calls this static form.
    return new PlacesFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, appPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlacesFragment instance) {
    // The base-class fields are set before the subclass fields, so both inherited fields are
    // already set when appPrefs and viewModelFactory are written.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A static single-field setter that writes the package-visible field directly, so the caller
   * must be in this package. It can be reused by any injector that already holds an
   * AppPreferences.
   */
  public static void injectAppPrefs(PlacesFragment instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectViewModelFactory(PlacesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
