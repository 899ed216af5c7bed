/*
 * Upgrades to version 24 by creating and filling the new tables from the old ones, one copy step
 * at a time in a fixed order. The offers step converts the old `offer` table and is shared with
 * the version-18 subclass.
 */
package com.gardeno.android.app.core.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationFrom19To24 extends MigrationTo24 {

    /**
     * The start version is passed through to the superclass, which lets `MigrationFrom18To24`
     * reuse these steps with 18.
     */
    public MigrationFrom19To24(int startVersion) {
        super(startVersion);
    }

    protected final void copyOffersFrom19Into24(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`offer_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, `price` TEXT, `tags` TEXT, `type` TEXT NOT NULL DEFAULT 'stampcard', `stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL DEFAULT 0, `repeats_count` INTEGER NOT NULL DEFAULT -1, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`offer_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Renames source columns on the way: `image` becomes `promo_url` and
        // `nearest_place_distance` becomes `distance`. Columns left out take their defaults:
        // `type` 'stampcard', `date_expiry` 0, `repeats_count` -1, and null for the promo size,
        // color and price.
        db.execSQL("INSERT INTO `offers` (`offer_id`, `company_id`, `title`, `description`, `promo_url`, `tags`, `stamps_count`, `is_active`, `distance`) SELECT `id`, `company_id`, `title`, `description`, `image`, `tags`, `stamps_count`, `is_active`, `nearest_place_distance` FROM `offer`");
    }

    @Override
    public void migrateData(SupportSQLiteDatabase database) {
        // Companies must exist before `copyOffersFrom19Into24` runs, because `offers.company_id`
        // references `companies`.
        copyCategoriesInto24(database);
        copyCompaniesInto24(database);
        copyPlacesInto24(database);
        copyOffersFrom19Into24(database);
        copyOfferPlacesInto24(database);
        copyCardsInto24(database);
        copyStampsInto24(database);
    }
}
