/*
 * Fills an App's injectable state from Dagger providers: the six dispatching Android injectors
 * that DaggerApplication holds and the three preference fields. create() is a factory that takes
 * the nine providers in the same order as the constructor. injectMembers() calls each provider's
 * get() once per call. It sets the base-class injectors through DaggerApplication's own member
 * injectors, marks the application as injected, then sets the preference fields directly. Each
 * static inject method sets one preference field from a given value.
 */
package com.gardeno.android.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * The first five providers feed the Activity, BroadcastReceiver, framework Fragment, Service and
   * ContentProvider dispatchers stored by DaggerApplication.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  /**
   * Dispatcher for androidx fragments, held by the support variant of DaggerApplication.
   */
  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  /**
   * Providers for App's three preference fields, read in injectMembers after all base-class
   * injection.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<SyncPreferences> mSyncPreferencesProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SyncPreferences> mSyncPreferencesProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mSyncPreferencesProvider = mSyncPreferencesProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  /**
   * Factory used in place of the constructor; it passes the nine providers through unchanged.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SyncPreferences> mSyncPreferencesProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    return new App_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        mAppPreferencesProvider,
        mSyncPreferencesProvider,
        mUserPreferencesProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Whether each get() returns a shared or a fresh instance depends on the binding's scope,
    // which this class does not decide.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Runs after the five base-class dispatchers are set; DaggerApplication uses this call to
    // record that its members were injected.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support dispatcher is set through the support package's own member injector, because
    // that field lives in the support subclass of DaggerApplication.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Direct assignment works because the fields are protected and this class sits in App's
    // package.
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mSyncPreferences = mSyncPreferencesProvider.get();
    instance.mUserPreferences = mUserPreferencesProvider.get();
  }

  /**
   * Sets one field from a supplied value without going through a provider.
   */
  public static void injectMAppPreferences(App instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMSyncPreferences(App instance, SyncPreferences mSyncPreferences) {
    instance.mSyncPreferences = mSyncPreferences;
  }

  public static void injectMUserPreferences(App instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
