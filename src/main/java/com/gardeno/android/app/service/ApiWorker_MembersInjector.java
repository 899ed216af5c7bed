/*
 * Fills any ApiWorker, whatever its type parameter. ApiWorker.setupWorkerInjection casts itself to
 * ApiWorker<Any>, and none of the four fields depends on T. injectMembers first clears
 * DaggerWorker's needToInject flag through DaggerWorker_MembersInjector, then assigns userApi,
 * userPrefs, session and analytics. All of this runs inside the worker's constructor, before
 * doWork.
 */
package com.gardeno.android.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;

/**
 * Fills an ApiWorker's fields from four providers. Each provider is asked once per injectMembers
 * call.
 */
public final class ApiWorker_MembersInjector<T> implements MembersInjector<ApiWorker<T>> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public ApiWorker_MembersInjector(Provider<UserApi> userApiProvider, Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider, Provider<Analytics> analyticsProvider) {
    this.userApiProvider = userApiProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static <T> MembersInjector<ApiWorker<T>> create(Provider<UserApi> userApiProvider,
      Provider<UserPreferences> userPrefsProvider, Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new ApiWorker_MembersInjector<T>(userApiProvider, userPrefsProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ApiWorker<T> instance) {
    // The flag is cleared first. If a later provider throws, the exception leaves injectMembers
    // and the worker constructor, and DaggerWorker's check never runs.
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    injectUserApi(instance, userApiProvider.get());
    injectUserPrefs(instance, userPrefsProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the internal lateinit field directly. Until one of these setters has run, reading that
   * field in the worker throws UninitializedPropertyAccessException.
   */
  public static <T> void injectUserApi(ApiWorker<T> instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static <T> void injectUserPrefs(ApiWorker<T> instance, UserPreferences userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static <T> void injectSession(ApiWorker<T> instance, Session session) {
    instance.session = session;
  }

  public static <T> void injectAnalytics(ApiWorker<T> instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
