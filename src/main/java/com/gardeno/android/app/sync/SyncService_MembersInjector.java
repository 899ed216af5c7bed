/*
 * Injects the SyncAdapter into SyncService's package-visible field. injectMembers asks the
 * provider for one adapter per call and stores it through the static injectMSyncAdapter, which the
 * generated component can also call directly.
 */
package com.gardeno.android.app.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<SyncAdapter> mSyncAdapterProvider;

  public SyncService_MembersInjector(Provider<SyncAdapter> mSyncAdapterProvider) {
    this.mSyncAdapterProvider = mSyncAdapterProvider;
  }

  @Override
  public void injectMembers(SyncService instance) {
    injectMSyncAdapter(instance, mSyncAdapterProvider.get());
  }

  public static MembersInjector<SyncService> create(Provider<SyncAdapter> mSyncAdapterProvider) {
    return new SyncService_MembersInjector(mSyncAdapterProvider);
  }

  /**
   * Writes the field directly, which is why mSyncAdapter in SyncService cannot be private.
   */
  public static void injectMSyncAdapter(SyncService instance, SyncAdapter mSyncAdapter) {
    instance.mSyncAdapter = mSyncAdapter;
  }
}
