/*
 * Dagger members injector for DaggerMigration whose only effect is calling
 * setInjected$gardeno_prodRelease, which clears the flag DaggerMigration checks before migrating.
 */
package com.gardeno.android.app.core.db;

import dagger.MembersInjector;

public final class DaggerMigration_MembersInjector implements MembersInjector<DaggerMigration> {

  public DaggerMigration_MembersInjector() {
  }

  public static MembersInjector<DaggerMigration> create() {
    return new DaggerMigration_MembersInjector();
  }

  @Override
  public void injectMembers(DaggerMigration instance) {
    injectSetInjected$gardeno_prodRelease(instance);
  }

  public static void injectSetInjected$gardeno_prodRelease(DaggerMigration instance) {
    instance.setInjected$gardeno_prodRelease();
  }
}
