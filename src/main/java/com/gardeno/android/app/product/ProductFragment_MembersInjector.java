/*
 * Fills the injectable fields of a ProductFragment from three stored providers. injectMembers sets
 * the inherited child-fragment injector and analytics through BaseFragment_MembersInjector. It
 * then sets the fragment's own view-model factory. Each call takes new values from every provider,
 * so sharing depends on each binding's scope.
 */
package com.gardeno.android.app.product;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ProductFragment_MembersInjector implements MembersInjector<ProductFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public ProductFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }

  /**
   * Static, so a factory already in hand can be set directly. The field must be accessible from
   * this package for the assignment to compile.
   */
  public static void injectViewModelFactory(ProductFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ProductFragment instance) {
    // Sets inherited fields before the subclass field. A new base-fragment field needs its own
    // provider and call here, or it is left unset.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
