/*
 * Supplies an AuthenticatorService with its Authenticator for Dagger field injection. The injector
 * holds a Provider, and each injectMembers call asks it for an Authenticator and writes that into
 * the service's mAuthenticator field through the static helper, which callers can also use
 * directly.
 */
package com.gardeno.android.app.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorService_MembersInjector implements
        MembersInjector<AuthenticatorService> {
  private final Provider<Authenticator> mAuthenticatorProvider;

  public AuthenticatorService_MembersInjector(
      Provider<Authenticator> mAuthenticatorProvider) {
    this.mAuthenticatorProvider = mAuthenticatorProvider;
  }

  public static MembersInjector<AuthenticatorService> create(
      Provider<Authenticator> mAuthenticatorProvider) {
    return new AuthenticatorService_MembersInjector(mAuthenticatorProvider);
  }

  @Override
  public void injectMembers(AuthenticatorService instance) {
    injectMAuthenticator(instance, mAuthenticatorProvider.get());
  }

  public static void injectMAuthenticator(
      AuthenticatorService instance, Authenticator mAuthenticator) {
    instance.mAuthenticator = mAuthenticator;
  }
}
