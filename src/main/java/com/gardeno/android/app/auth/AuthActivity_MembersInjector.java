/*
 * Nothing is built when Dagger creates this injector: the seven providers are only stored, and
 * each is read once per call to injectMembers. A provider may hand out a fresh object or a shared
 * one, so the scope of each field is decided by the provider, not here. The static setters write
 * the fields directly, which is why AuthActivity's two fields must be visible in this package
 * rather than private.
 */
package com.gardeno.android.app.auth;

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

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Fills AuthActivity's injected fields: the five BaseActivity ones through
 * BaseActivity_MembersInjector, then its view model factory and navigator holder.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * The providers stay unresolved until injectMembers, so building the injector creates none of
   * the dependencies.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public AuthActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  /**
   * The argument order matches the constructor's. Since every provider has a different type
   * argument, mixing two of them up fails to compile instead of crossing fields.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new AuthActivity_MembersInjector(supportFragmentInjectorProvider, appPrefsProvider, userPrefsProvider, sessionProvider, analyticsProvider, viewModelFactoryProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // The base-class fields are set before the subclass's own. Each get() here runs once per
    // injected activity, so two activities get whatever their providers give on two separate
    // calls.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * This setter is static and public, so other code holding a factory can set the field without an
   * instance of this injector.
   */
  public static void injectViewModelFactory(AuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigatorHolder(AuthActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
