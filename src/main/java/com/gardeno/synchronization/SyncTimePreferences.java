/*
 * Stores and reads one long next update time per preference name; BaseSyncRepository passes its
 * getPrefTag value as that name.
 */
package com.gardeno.synchronization;

public interface SyncTimePreferences {
    final class SyncTimePreferencesCompanion {
        static final SyncTimePreferencesCompanion INSTANCE = new SyncTimePreferencesCompanion();

        private SyncTimePreferencesCompanion() {
        }
    }

    String SUFFIX_NEXT_UPDATE_TIME = "_next_update_time";
    SyncTimePreferencesCompanion Companion = SyncTimePreferencesCompanion.INSTANCE;

    long getNextUpdateTime(String preferenceName);

    void setNextUpdateTime(String preferenceName, long updateTime);
}
