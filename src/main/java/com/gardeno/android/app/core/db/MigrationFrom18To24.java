/*
 * Upgrades a version-18 schema to version 24 by reusing the version-19 steps. It swaps in its own
 * category and company steps, because version 18 has no category data to carry over.
 */
package com.gardeno.android.app.core.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationFrom18To24 extends MigrationFrom19To24 {

    public MigrationFrom18To24() {
        super(18);
    }

    protected final void copyCategoriesFrom18Into24(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        // Seeds category 0. Without this row, the copied companies below would point at a category
        // that does not exist.
        db.execSQL("INSERT INTO `categories` (`category_id`, `name`) VALUES (0, 'Other')");
    }

    protected final void copyCompaniesFrom18Into24(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `companies` (`company_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `logo` TEXT, `country` TEXT, `currency` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`company_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`category_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // `category_id` is not copied, so every company takes the column default of 0 and lands in
        // the 'Other' category seeded above.
        db.execSQL("INSERT INTO `companies` (`company_id`, `name`, `logo`, `is_active`) SELECT `id`, `name`, `logo`, `is_active` FROM `company`");
    }

    @Override
    public void migrateData(SupportSQLiteDatabase database) {
        // Categories go first, then companies, then offers, because each new table's foreign key
        // references the one created before it.
        copyCategoriesFrom18Into24(database);
        copyCompaniesFrom18Into24(database);
        copyPlacesInto24(database);
        copyOffersFrom19Into24(database);
        copyOfferPlacesInto24(database);
        copyCardsInto24(database);
        copyStampsInto24(database);
    }
}
