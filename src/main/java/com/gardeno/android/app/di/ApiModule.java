/*
 * Builds a Retrofit instance and turns it into typed service proxies. provideRetrofit configures
 * Gson with snake_case field names and primitive boolean and long adapters. It also sets up an
 * OkHttp client whose calls run on the network executor behind a fixed interceptor chain, with
 * callbacks delivered on the UI executor. Each provide*Api method only calls Retrofit.create, so
 * every service shares that client, converter and call adapter.
 */
package com.gardeno.android.app.di;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardeno.android.app.core.network.AccessTokenInterceptor;
import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.ErrorInterceptor;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.LiveDataCallAdapterFactory;
import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.network.MetricsInterceptor;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.PreOrdersApi;
import com.gardeno.android.app.core.network.SignInterceptor;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.network.SyncItemsApi;
import com.gardeno.android.app.core.network.TimeoutsInterceptor;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.utils.serialization.BooleanAdapter;
import com.gardeno.android.app.utils.serialization.LongAdapter;
import com.gardeno.util.AppExecutors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class ApiModule {

    /**
     * Every call builds a new Gson, OkHttpClient, connection pool and dispatcher, and nothing here
     * caches them; whether one instance is shared depends on how the caller scopes the result.
     */
    public final Retrofit provideRetrofit(Application app, Session session, AppExecutors executorProvider) {
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as accessToken to the JSON key
        // access_token in both directions. The adapters are registered for primitive boolean and
        // long only, so boxed Boolean and Long fields keep Gson's default handling.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(long.class, new LongAdapter())
                .create();

        // The pool keeps up to 5 idle connections and drops each one after 65 idle seconds.
        // Application interceptors run in the order added (Metrics, Timeouts, AccessToken, then
        // Sign), so SignInterceptor sees the request as AccessTokenInterceptor passed it on.
        // ErrorInterceptor, as a network interceptor, runs after all of them, once for each
        // request actually sent.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 65, TimeUnit.SECONDS))
                .dispatcher(new Dispatcher(executorProvider.networkIO()))
                .addNetworkInterceptor(new ErrorInterceptor())
                .addInterceptor(new MetricsInterceptor(app))
                .addInterceptor(new TimeoutsInterceptor())
                .addInterceptor(new AccessTokenInterceptor(session))
                .addInterceptor(new SignInterceptor(session));

        // The base URL comes from the gardeno.api.url system property, with a fixed fallback;
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("gardeno.api.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                // callbacks on the main thread, as Retrofit does on Android (PreOrdersRepositoryImpl sets values there)
                .callbackExecutor(executorProvider.ui())
                .build();
    }

    /**
     * Retrofit.create returns a new proxy on every call, so each of these providers yields a fresh
     * service object each time it is invoked.
     */
    public final StampsApi provideStampsApi(Retrofit retrofit) {
        return retrofit.create(StampsApi.class);
    }

    public final BillingApi provideBillingApi(Retrofit retrofit) {
        return retrofit.create(BillingApi.class);
    }

    public final OffersApi provideOffersApi(Retrofit retrofit) {
        return retrofit.create(OffersApi.class);
    }

    public final MessengerApi provideMessengerApi(Retrofit retrofit) {
        return retrofit.create(MessengerApi.class);
    }

    public final PreOrdersApi providePreOrdersApi(Retrofit retrofit) {
        return retrofit.create(PreOrdersApi.class);
    }

    public final PlasticsApi providePlasticsApi(Retrofit retrofit) {
        return retrofit.create(PlasticsApi.class);
    }

    public final ItemsApi provideItemsApi(Retrofit retrofit) {
        return retrofit.create(ItemsApi.class);
    }

    public final UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    public final SyncItemsApi provideSyncItemsApi(Retrofit retrofit) {
        return retrofit.create(SyncItemsApi.class);
    }
}
