/*
 * Builds the Room database file gardeno.db. Upgrades from the listed versions wipe and recreate
 * the data; other upgrades run GardeNoDb.migrations, and SnGDbCallback receives database lifecycle
 * events.
 */
package com.gardeno.android.app.di;

import android.app.Application;

import androidx.room.Room;

import com.gardeno.android.app.core.db.SnGDbCallback;
import com.gardeno.android.app.core.db.GardeNoDb;

public final class DbModule {

    public final GardeNoDb provideDatabase(Application app) {
        return Room.databaseBuilder(app, GardeNoDb.class, "gardeno.db")
            .fallbackToDestructiveMigrationFrom(GardeNoDb.destructiveVersions)
            .addCallback(new SnGDbCallback())
            .addMigrations(GardeNoDb.migrations)
            .build();
    }

}
