package com.gardeno.android.app.core.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * On a destructive migration (from GardeNoDb.destructiveVersions) Room drops only its own tables.
 * The triggers of the old SnG schema stay behind on its singular tables, so they are dropped here,
 * as the migrations to 24 do.
 */
public final class SnGDbCallback extends RoomDatabase.Callback {

    @Override
    public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TRIGGER IF EXISTS offer_after_insert");
        db.execSQL("DROP TRIGGER IF EXISTS offer_after_update_of_company_id");
        db.execSQL("DROP TRIGGER IF EXISTS company_after_update_of_name");
    }
}
