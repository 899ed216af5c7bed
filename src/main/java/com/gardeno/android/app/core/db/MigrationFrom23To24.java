/*
 * Upgrades a version-23 database to version 24 by running the shared copy steps in a fixed order:
 * categories, companies, places, offers, offer places, cards, then stamps.
 */
package com.gardeno.android.app.core.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationFrom23To24 extends MigrationTo24 {

    public MigrationFrom23To24() {
        super(23);
    }

    @Override
    public void migrateData(SupportSQLiteDatabase database) {
        copyCategoriesInto24(database);
        copyCompaniesInto24(database);
        copyPlacesInto24(database);
        copyOffersInto24(database);
        copyOfferPlacesInto24(database);
        copyCardsInto24(database);
        copyStampsInto24(database);
    }
}
