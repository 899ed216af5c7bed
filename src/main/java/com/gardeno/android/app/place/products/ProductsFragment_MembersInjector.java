/*
 * Fills a ProductsFragment's injected fields from four providers. injectMembers first sets the two
 * fields declared by the base fragment through BaseFragment_MembersInjector, then the preferences
 * and ViewModel factory declared on ProductsFragment itself. Each provider is queried once per
 * injectMembers call, and the static create method only wraps the providers without touching any
 * fragment.
 */
package com.gardeno.android.app.place.products;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  /**
   * Each field holds a provider, not a value, so a fresh lookup happens for each injected
   * fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductsFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, appPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    // Base-class fields are set before the fragment's own fields, and each get() is taken at
    // injection time, not at construction.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so appPrefs on ProductsFragment cannot be private; hiding or
   * renaming it breaks this method and the one below.
   */
  public static void injectAppPrefs(ProductsFragment instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectViewModelFactory(ProductsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
