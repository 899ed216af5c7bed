/*
 * Abstract Room database that holds schema-migration helpers for the company, place and offer
 * tables. getMigrations_23 returns an empty Migration array, so Room gets no migration steps from
 * it. recreateTables rebuilds each table in turn: it creates a `_new` copy with the target schema,
 * copies the rows across, drops the old table and renames the copy. Company is rebuilt first, so
 * the foreign keys of place and offer name a table that already has its final shape. dropTriggers
 * removes three triggers by name and accepts that any of them may be absent.
 */
package com.gardeno.android.app.data;

import android.app.Application;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SnGDatabase extends RoomDatabase {

	private static final String TAG = "SnGDatabase";

	/**
	 * The Application argument is never read, and the returned array has zero length.
	 */
	public static Migration[] getMigrations_23(Application app) {
		return new Migration[0];
	}

	private static void recreateTables(SupportSQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS `company_new` (`id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, "
			+ "`bit_count` INTEGER NOT NULL, `bit_time` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, PRIMARY KEY(`id`))");

		// Columns are named explicitly on both sides of the copy, so the result does not depend on
		// the column order of the old table.
		database.execSQL("INSERT INTO `company_new` (`id`, `name`, `logo`, `bit_count`, `bit_time`, `is_active`) "
			+ "SELECT `id`, `name`, `logo`, `bit_count`, `bit_time`, `is_active` FROM company");

		database.execSQL("DROP TABLE `company`");
		database.execSQL("ALTER TABLE `company_new` RENAME TO `company`");

		database.execSQL("CREATE TABLE IF NOT EXISTS `place_new` (`id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, "
			+ "`address` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `distance` INTEGER NOT NULL, "
			+ "`is_active` INTEGER NOT NULL, PRIMARY KEY(`id`), "
			+ "FOREIGN KEY(`company_id`) REFERENCES `company`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

		database.execSQL("INSERT INTO `place_new` (`id`, `company_id`, `address`, `lat`, `lng`, `distance`, `is_active`) "
			+ "SELECT `id`, `company_id`, `address`, `lat`, `lng`, `distance`, `is_active` FROM place");

		// The old index is dropped before its table and recreated only after the rename, so the
		// name `index_place_company_id` is free and the new index attaches to the renamed `place`.
		database.execSQL("DROP INDEX IF EXISTS `index_place_company_id`");
		database.execSQL("DROP TABLE `place`");

		database.execSQL("ALTER TABLE `place_new` RENAME TO `place`");

		database.execSQL("CREATE INDEX `index_place_company_id` ON `place` (`company_id`)");


		database.execSQL("CREATE TABLE IF NOT EXISTS `offer_new` (`id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, "
			+ "`company_name` TEXT, `company_logo` TEXT, `title` TEXT, `description` TEXT, "
			+ "`image` TEXT, `tags` TEXT, `type` TEXT NOT NULL DEFAULT 'stampcard', "
			+ "`nearest_place_address` TEXT, `nearest_place_distance` INTEGER NOT NULL, "
			+ "`stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL DEFAULT 0, "
			+ "`is_active` INTEGER NOT NULL, PRIMARY KEY(`id`), "
			+ "FOREIGN KEY(`company_id`) REFERENCES `company`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

		// company_logo, tags, type and date_expiry are not copied. Their DEFAULT clauses fill type
		// with 'stampcard' and date_expiry with 0, and company_logo and tags are left NULL.
		database.execSQL("INSERT INTO `offer_new` (`id`, `company_id`, `company_name`, `title`, "
			+ "`description`, `image`, `nearest_place_address`, `nearest_place_distance`, `stamps_count`, "
			+ "`is_active`) "
			+ "SELECT `id`, `company_id`, `company_name`, `title`, `description`, `image`, `nearest_place_address`, "
			+ "`nearest_place_distance`, `stamps_count`, `is_active` FROM offer");

		database.execSQL("DROP INDEX IF EXISTS `index_offer_company_id`");
		database.execSQL("DROP TABLE `offer`");

		database.execSQL("ALTER TABLE `offer_new` RENAME TO `offer`");

		database.execSQL("CREATE INDEX `index_offer_company_id` ON `offer` (`company_id`)");
	}

	/**
	 * IF EXISTS turns each drop into a no-op when that trigger was never created.
	 */
	private static void dropTriggers(SupportSQLiteDatabase database) {
		database.execSQL("DROP TRIGGER IF EXISTS offer_after_insert");
		database.execSQL("DROP TRIGGER IF EXISTS offer_after_update_of_company_id");
		database.execSQL("DROP TRIGGER IF EXISTS company_after_update_of_name");
	}
}
