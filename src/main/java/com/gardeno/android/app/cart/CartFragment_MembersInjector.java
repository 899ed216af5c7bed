package com.gardeno.android.app.cart;

import a.a.f_2;
import a.a_2;

import androidx.fragment.app.d_2;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

/**
 * Sets the injected fields of a CartFragment after it has been constructed; it never creates the
 * fragment itself.
 */
public final class CartFragment_MembersInjector implements a_2<CartFragment> {
  private final javax.a.a_2<f_2<d_2>> childFragmentInjectorProvider;

  private final javax.a.a_2<Analytics> analyticsProvider;

  private final javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CartFragment_MembersInjector(javax.a.a_2<f_2<d_2>> childFragmentInjectorProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static a_2<CartFragment> create(
      javax.a.a_2<f_2<d_2>> childFragmentInjectorProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CartFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // Base-class fields are filled before this class's own field, so the inherited ones are
    // already in place when viewModelFactory is set.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so callers can set the field directly without building an injector.
   */
  public static void injectViewModelFactory(CartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
