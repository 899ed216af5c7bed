/*
 * Fills the injectable fields of a MessagesFragment from four providers. The constructor or
 * create() only stores the providers. injectMembers() then asks each provider for one value per
 * call and writes it into the fragment: the child fragment injector and analytics go through the
 * base fragment's injector helpers, and session and the view model factory are set directly. The
 * static inject methods set a single field from a given value, with no provider involved.
 */
package com.gardeno.android.app.chats.messages;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessagesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessagesFragment_MembersInjector(
        childFragmentInjectorProvider, analyticsProvider, sessionProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so session must be visible from this package; the value is stored
   * as given, null included.
   */
  public static void injectSession(MessagesFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectViewModelFactory(
      MessagesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // Base-class fields are written before the fragment's own two fields, and each provider's
    // get() is called again on every injection.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectSession(instance, sessionProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
