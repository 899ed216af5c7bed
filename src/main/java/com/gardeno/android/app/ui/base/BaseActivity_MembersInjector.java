/*
 * Each static method assigns one dependency directly to a BaseActivity field, so these methods
 * reach fields that must be visible within the package. The class holds no state and needs no call
 * order among its methods. A field stays unset until its method has been called on that instance.
 */
package com.gardeno.android.app.ui.base;

import androidx.fragment.app.Fragment;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets BaseActivity's injected fields for the subclasses' injectors.
 */
public final class BaseActivity_MembersInjector {

  /**
   * Private so the class is never instantiated; it is used only through its static methods.
   */
  private BaseActivity_MembersInjector() {
  }

  public static void injectSupportFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectAppPrefs(BaseActivity instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUserPrefs(BaseActivity instance, UserPreferences userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectSession(BaseActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
