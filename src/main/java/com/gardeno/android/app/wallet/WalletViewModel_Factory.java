/*
 * Dagger factory for WalletViewModel. It holds one Provider per constructor argument, and get()
 * pulls a value from each one and calls the constructor with them in its parameter order. The
 * static create builds the factory from providers. newWalletViewModel skips providers and passes
 * ready instances straight to the constructor.
 */
package com.gardeno.android.app.wallet;

import dagger.internal.Factory;

import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.ItemsRepository;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * The factory keeps providers rather than instances, so dependencies are resolved only when get()
 * runs.
 */
public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<ItemsRepository<WalletItem>> itemsRepoProvider;

  private final Provider<CompaniesRepository> companiesRepoProvider;

  private final Provider<PreOrdersRepository> preOrdersRepositoryProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Parameter order matches the WalletViewModel constructor and create.
   */
  public WalletViewModel_Factory(
      Provider<Router> routerProvider,
      Provider<ItemsRepository<WalletItem>> itemsRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider) {
    this.routerProvider = routerProvider;
    this.itemsRepoProvider = itemsRepoProvider;
    this.companiesRepoProvider = companiesRepoProvider;
    this.preOrdersRepositoryProvider = preOrdersRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call builds a new WalletViewModel, so the constructor's effects run again on every call:
   * the init log and the possible one-time sync request. Whether dependencies are shared depends
   * on how their providers are bound.
   */
  @Override
  public WalletViewModel get() {
    return new WalletViewModel(
        routerProvider.get(),
        itemsRepoProvider.get(),
        companiesRepoProvider.get(),
        preOrdersRepositoryProvider.get(),
        appPrefsProvider.get(),
        userPrefsProvider.get(),
        sessionProvider.get());
  }

  /**
   * Gives the same result as the constructor, offered as a static entry point.
   */
  public static WalletViewModel_Factory create(
      Provider<Router> routerProvider,
      Provider<ItemsRepository<WalletItem>> itemsRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepositoryProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider) {
    return new WalletViewModel_Factory(
        routerProvider,
        itemsRepoProvider,
        companiesRepoProvider,
        preOrdersRepositoryProvider,
        appPrefsProvider,
        userPrefsProvider,
        sessionProvider);
  }

  /**
   * Creates the view model directly from given instances without any Provider, for callers that
   * already hold the dependencies.
   */
  public static WalletViewModel newWalletViewModel(
      Router router,
      ItemsRepository<WalletItem> itemsRepo,
      CompaniesRepository companiesRepo,
      PreOrdersRepository preOrdersRepository,
      AppPreferences appPrefs,
      UserPreferences userPrefs,
      Session session) {
    return new WalletViewModel(
        router,
        itemsRepo,
        companiesRepo,
        preOrdersRepository,
        appPrefs,
        userPrefs,
        session);
  }
}
