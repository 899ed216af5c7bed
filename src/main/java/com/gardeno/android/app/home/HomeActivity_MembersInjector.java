/*
 * Fills the injected fields of a HomeActivity from seven providers that are handed over once,
 * through the constructor or create. Each injectMembers call asks every provider for a value and
 * assigns it. The first five values go through BaseActivity_MembersInjector's static setters for
 * the fields HomeActivity inherits. The last two go through this class's own setters for
 * viewModelFactory and navigatorHolder. Base fields are filled before HomeActivity's own, and the
 * activity must already exist, since only fields are set.
 */
package com.gardeno.android.app.home;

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

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The only provider typed by a generic; it supplies the dispatcher that BaseActivity uses to
   * inject support fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider fails only when
   * injectMembers calls get on it.
   */
  public HomeActivity_MembersInjector(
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
   * Static entry point that does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new HomeActivity_MembersInjector(supportFragmentInjectorProvider, appPrefsProvider, userPrefsProvider, sessionProvider, analyticsProvider, viewModelFactoryProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get is called on every injectMembers call, so each injection takes whatever value the
    // provider gives at that moment.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // From here on the fields belong to HomeActivity itself, not to BaseActivity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * Static and instance-free, so other code can set this one field without building an injector.
   * It writes the field directly, so viewModelFactory must stay visible to this package.
   */
  public static void injectViewModelFactory(HomeActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct write for navigatorHolder, which therefore must stay package-visible as well.
   */
  public static void injectNavigatorHolder(HomeActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
