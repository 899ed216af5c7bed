package com.gardeno.android.app.sync;

import dagger.android.DaggerService;

import javax.inject.Inject;

import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that the account manager connects to. It hands out the binder of the injected
 * authenticator.
 */
public class AuthenticatorService extends DaggerService {
  @Inject
  Authenticator mAuthenticator;

  @Override
  public IBinder onBind(Intent intent) {
    // mAuthenticator is filled in by member injection during DaggerService.onCreate.
    return mAuthenticator.getIBinder();
  }
}
