/*
 * Builds Retrofit for injection from three providers (Application, Session and AppExecutors),
 * forwards them to ApiModule.provideRetrofit and rejects a null result. Its output matches the
 * Provider<Retrofit> that the service factories in this package take.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.util.AppExecutors;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Application> appProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppExecutors> executorProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<Application> appProvider,
      Provider<Session> sessionProvider, Provider<AppExecutors> executorProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Resolves the three providers in argument order (app, session, then executors) on every call.
   * Each call builds a whole new Retrofit with its own OkHttpClient, so any caching must come from
   * whatever wraps this factory.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            appProvider.get(), sessionProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<Application> appProvider, Provider<Session> sessionProvider,
      Provider<AppExecutors> executorProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, appProvider, sessionProvider, executorProvider);
  }

  /**
   * Same construction without providers; the parameter named executorProvider is the AppExecutors
   * itself, not a Provider.
   */
  public static Retrofit proxyProvideRetrofit(ApiModule instance, Application app,
      Session session, AppExecutors executorProvider) {
    Retrofit result = instance.provideRetrofit(app, session, executorProvider);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
