/*
 * Builds a new ProfileViewModel on each get call. The constructor and create only store the six
 * providers, so nothing is resolved until get asks each one for a value, in the order
 * ProfileViewModel's constructor takes them. Whether dependencies are shared between view models
 * depends on each provider's scope, not on this factory.
 */
package com.gardeno.android.app.profile;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.domain.repository.ChatsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds ProfileViewModel from six providers. routerProvider supplies Router instances.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
   /**
    * Providers are kept rather than their values, so each get can receive a different instance.
    */
   private final Provider<UserPreferences> userPrefsProvider;

   private final Provider<UserRepository> userRepoProvider;

   private final Provider<StampsInteractor> stampsInteractorProvider;

   private final Provider<ChatsRepository> chatsRepositoryProvider;

   private final Provider<Session> sessionProvider;

   private final Provider<Router> routerProvider;

   public ProfileViewModel_Factory(Provider<UserPreferences> userPrefsProvider, Provider<UserRepository> userRepoProvider, Provider<StampsInteractor> stampsInteractorProvider, Provider<ChatsRepository> chatsRepositoryProvider, Provider<Session> sessionProvider, Provider<Router> routerProvider) {
      this.userPrefsProvider = userPrefsProvider;
      this.userRepoProvider = userRepoProvider;
      this.stampsInteractorProvider = stampsInteractorProvider;
      this.chatsRepositoryProvider = chatsRepositoryProvider;
      this.sessionProvider = sessionProvider;
      this.routerProvider = routerProvider;
   }

   @Override
   public ProfileViewModel get() {
      // Arguments follow ProfileViewModel's constructor order; the six types all differ, so a swap
      // would not compile.
      return newProfileViewModel((UserPreferences)this.userPrefsProvider.get(), (UserRepository)this.userRepoProvider.get(), (StampsInteractor)this.stampsInteractorProvider.get(), (ChatsRepository)this.chatsRepositoryProvider.get(), (Session)this.sessionProvider.get(), (Router)this.routerProvider.get());
   }

   public static ProfileViewModel_Factory create(Provider<UserPreferences> userPrefsProvider, Provider<UserRepository> userRepoProvider, Provider<StampsInteractor> stampsInteractorProvider, Provider<ChatsRepository> chatsRepositoryProvider, Provider<Session> sessionProvider, Provider<Router> routerProvider) {
      return new ProfileViewModel_Factory(userPrefsProvider, userRepoProvider, stampsInteractorProvider, chatsRepositoryProvider, sessionProvider, routerProvider);
   }

   /**
    * Static, so code that already holds the six dependencies can build the view model without any
    * providers.
    */
   public static ProfileViewModel newProfileViewModel(UserPreferences userPrefs, UserRepository userRepo, StampsInteractor stampsInteractor, ChatsRepository chatsRepository, Session session, Router router) {
      return new ProfileViewModel(userPrefs, userRepo, stampsInteractor, chatsRepository, session, router);
   }
}
