/*
 * Fills the injectable fields of a BarcodeActivity from six providers. The constructor or create
 * stores the providers, and injectMembers then takes one value from each and writes it into the
 * activity. BaseActivity_MembersInjector sets the five fields the activity inherits, and this
 * class's own injectViewModelFactory sets the view-model factory. Every injectMembers call calls
 * get() on each provider again, so each binding decides whether an activity receives a shared
 * instance or a fresh one.
 */
package com.gardeno.android.app.plastic.barcode;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BarcodeActivity_MembersInjector implements MembersInjector<BarcodeActivity> {
  /**
   * Supplies the fragment injector that the base activity field receives, typed for androidx
   * Fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public BarcodeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the result as the
   * MembersInjector interface.
   */
  public static MembersInjector<BarcodeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BarcodeActivity_MembersInjector(supportFragmentInjectorProvider, appPrefsProvider, userPrefsProvider, sessionProvider, analyticsProvider, viewModelFactoryProvider);
  }

  /**
   * Static, so a caller that already holds a factory can set the field without building this
   * injector. It assigns the field directly, so the field must be reachable from this package.
   */
  public static void injectViewModelFactory(BarcodeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BarcodeActivity instance) {
    // Fills the inherited fields through the base injector before the activity's own field. If a
    // base-class field is added, a matching provider and call must be added here, or that field
    // stays unset.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Writes the activity's view-model factory last, from a fresh get() on its provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
