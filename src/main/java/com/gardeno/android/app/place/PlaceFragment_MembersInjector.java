/*
 * Fills a PlaceFragment's injected fields from three providers: injectMembers hands the child
 * fragment injector and Analytics to BaseFragment_MembersInjector, then sets viewModelFactory
 * directly. Each injectMembers call asks every provider for a value once, so whether fragments
 * share an instance depends on how each provider is scoped.
 */
package com.gardeno.android.app.place;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class PlaceFragment_MembersInjector
  implements MembersInjector<PlaceFragment>
{
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  
  public PlaceFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider)
  {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
  
  /**
   * Static factory matching the constructor; it only wraps the three providers and fetches nothing
   * until injectMembers runs.
   */
  public static MembersInjector<PlaceFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider)
  {
    return new PlaceFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }
  
  public static void injectViewModelFactory(PlaceFragment fragment, ViewModelProvider.Factory viewModelFactory)
  {
    // Writes the field directly, so viewModelFactory must stay non-private in PlaceFragment; being
    // static, this helper needs no injector instance.
    fragment.viewModelFactory = viewModelFactory;
  }
  
  public void injectMembers(PlaceFragment fragment)
  {
    BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, this.childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(fragment, this.analyticsProvider.get());
    injectViewModelFactory(fragment, this.viewModelFactoryProvider.get());
  }
}
