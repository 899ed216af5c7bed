package com.gardeno.android.app.service;

import dagger.MembersInjector;

/**
 * Injecting a DaggerWorker only clears its needToInject flag, which is the check
 * injectIfNecessary relies on.
 */
public final class DaggerWorker_MembersInjector implements MembersInjector<DaggerWorker> {

  public DaggerWorker_MembersInjector() {
  }

  public static MembersInjector<DaggerWorker> create() {
    return new DaggerWorker_MembersInjector();
  }

  @Override
  public void injectMembers(DaggerWorker instance) {
    injectSetInjected$gardeno_prodRelease(instance);
  }

  public static void injectSetInjected$gardeno_prodRelease(DaggerWorker instance) {
    instance.setInjected$gardeno_prodRelease();
  }
}
