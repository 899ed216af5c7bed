/*
 * Wraps a Room migration so that the subclass is injected from the app's AppComponent before its
 * schema step runs. migrate calls injectIfNecessary, which asks the subclass to inject itself and
 * checks that this cleared needToInject, then delegates to migrate2.
 */
package com.gardeno.android.app.core.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

import com.gardeno.android.app.App;
import com.gardeno.android.app.di.AppComponent;

public abstract class DaggerMigration extends Migration {

  /**
   * Volatile so that a clear made on one thread is seen by another thread; once it is cleared,
   * later migrate calls skip injection.
   */
  private volatile boolean needToInject = true;

  public DaggerMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  public abstract void setupWorkerInjection(AppComponent appComponent);

  public abstract void migrate2(SupportSQLiteDatabase database);

  @Override
  public final void migrate(SupportSQLiteDatabase database) {
    injectIfNecessary();
    migrate2(database);
  }

  // The subclass must get injected here, which clears the flag; otherwise the migration fails.
  private final void injectIfNecessary() {
    if (needToInject) {
      AppComponent appComponent = App.getAppComponent();
      this.setupWorkerInjection(appComponent);
      if (needToInject) {
        throw new IllegalStateException("The AppComponent didn't inject to the " + this.getClass());
      }
    }
  }

  public final void setInjected$gardeno_prodRelease() {
    needToInject = false;
  }
}
