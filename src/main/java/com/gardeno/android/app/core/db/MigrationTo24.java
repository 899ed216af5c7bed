/*
 * Moves the app's data from the old tables (card, stamp, offer, place, company, category and their
 * link tables) into the version 24 tables, then removes the old schema. A subclass supplies
 * migrateData, which calls the protected copy helpers it needs; migrate2 runs that first, then
 * builds the new indexes, drops the old triggers, indexes and tables, and resets sync state. Each
 * copy helper creates its target table if it is missing and fills it from the old table, so every
 * copy must happen before dropAllBefore24 runs. Card and stamp rows go through a cursor one at a
 * time because each row gets a hash computed with the session's hash salt.
 */
package com.gardeno.android.app.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.sync.SyncUtils;

public abstract class MigrationTo24 extends PreferenceMigration {

	public MigrationTo24(int startVersion) {
		// The end version is fixed at 24, so subclasses differ only in the version they start
		// from.
		super(startVersion, 24);
	}

	/**
	 * Reads every row of the old card table, rebuilds it as a Card, and inserts it into cards with
	 * a hash from Card.createHash and the session's hash salt. The old nullable id becomes
	 * card_id, and sync_hash becomes the primary key card_sync_hash. Because cards has a foreign
	 * key to offers, an insert can fail when foreign keys are enforced and offers has not been
	 * copied yet.
	 */
	protected final void copyCardsInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`hash` TEXT, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `stamps` INTEGER NOT NULL, `stamps_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`card_sync_hash`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

		Cursor cursor = null;
		try {
			cursor = db.query("SELECT * FROM card");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Long id = null;
					int tmpColumnIndex = cursor.getColumnIndex("id");
					// The isNull check keeps a NULL id as null, where getLong alone would turn it
					// into 0.
					if (!cursor.isNull(tmpColumnIndex)) {
						id = cursor.getLong(tmpColumnIndex);
					}

					String syncHash = cursor.getString(cursor.getColumnIndex("sync_hash"));
					long offerId = cursor.getLong(cursor.getColumnIndex("offer_id"));
					int stamps = cursor.getInt(cursor.getColumnIndex("stamps"));
					int stampsCount = cursor.getInt(cursor.getColumnIndex("stamps_count"));
					long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));

					Card card = new Card(id, syncHash, offerId, stamps, stampsCount, updateTime);
					ContentValues values = new ContentValues();
					values.put("card_id", card.getId());
					values.put("card_sync_hash", card.getSyncHash());
					values.put("offer_id", card.getOfferId());
					values.put("stamps", card.getStamps());
					values.put("stamps_count", card.getStampsCount());
					values.put("update_time", card.getUpdateTime());
					values.put("hash", card.createHash(getSession$gardeno_prodRelease().getHashSalt()));
					// A later row with an existing
					// card_sync_hash is skipped, and the first row copied is kept.
					db.insert("cards", SQLiteDatabase.CONFLICT_IGNORE, values);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// ignore
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * Row 0 'Other' goes in first, so when an old category also has id 0, the INSERT OR IGNORE
	 * below skips that category and 'Other' stays.
	 */
	protected final void copyCategoriesInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
		db.execSQL("INSERT INTO `categories` (`category_id`, `name`) VALUES (0, 'Other')");
		db.execSQL("INSERT OR IGNORE INTO `categories` (`category_id`, `name`) SELECT `id`, `name` FROM `category`");
	}

	protected final void copyCompaniesInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `companies` (`company_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `country` TEXT, `currency` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`company_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`category_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
		// The inner join copies only companies that have at least one company_category row. GROUP
		// BY company.id keeps one row per company, so a company in several categories gets the
		// category_id of only one of them, and SQLite does not specify which one. The country and
		// currency columns stay NULL.
		db.execSQL("INSERT INTO `companies` (`company_id`, `category_id`, `name`, `logo`, `is_active`) SELECT `id`, `category_id`, `name`, `logo`, `is_active` FROM `company` JOIN `company_category` ON company.id = company_category.company_id GROUP BY company.id");
	}

	protected final void copyOfferPlacesInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `offer_places` (`offer_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`offer_id`, `place_id`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		db.execSQL("INSERT INTO `offer_places` (`offer_id`, `place_id`) SELECT `offer_id`, `place_id` FROM `offer_place`");
	}

	protected final void copyOffersInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`offer_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, `price` TEXT, `tags` TEXT, `type` TEXT NOT NULL DEFAULT 'stampcard', `stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL DEFAULT 0, `repeats_count` INTEGER NOT NULL DEFAULT -1, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`offer_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		// The old image column fills promo_url, and nearest_place_distance fills distance. Promo
		// size, colour and price stay NULL, while date_expiry takes its default of 0 and
		// repeats_count its default of -1.
		db.execSQL("INSERT INTO `offers` (`offer_id`, `company_id`, `title`, `description`, `promo_url`, `tags`, `type`, `stamps_count`, `is_active`, `distance`) SELECT `id`, `company_id`, `title`, `description`, `image`, `tags`, `type`, `stamps_count`, `is_active`, `nearest_place_distance` FROM `offer`");
	}

	protected final void copyPlacesInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`place_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`place_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		// opening_hours is only created here, so it starts empty because no old table feeds it.
		db.execSQL("CREATE TABLE IF NOT EXISTS `opening_hours` (`place_id` INTEGER NOT NULL, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`place_id`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		// name and phone are not among the copied columns, so they stay NULL.
		db.execSQL("INSERT INTO `places` (`place_id`, `company_id`, `address`, `lat`, `lng`, `distance`, `is_active`) SELECT `id`, `company_id`, `address`, `lat`, `lng`, `distance`, `is_active` FROM `place`");
	}

	/**
	 * Follows the same cursor copy as copyCardsInto24. The old tr column becomes transaction,
	 * which is the primary key, and each row gets a hash from Stamp.createHash and the session
	 * salt. place_id is handed to Stamp as null and never put into values, so it stays NULL.
	 * card_sync_hash must match a cards row when foreign keys are enforced, so cards should be
	 * filled first.
	 */
	protected final void copyStampsInto24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `stamps` (`receipt` TEXT, `hash` TEXT, `stamp_id` INTEGER, `transaction` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `place_id` INTEGER, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`transaction`), FOREIGN KEY(`card_sync_hash`) REFERENCES `cards`(`card_sync_hash`) ON UPDATE CASCADE ON DELETE CASCADE )");

		Cursor cursor = null;
		try {
			cursor = db.query("SELECT * FROM stamp");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Long id = null;
					int tmpColumnIndex = cursor.getColumnIndex("id");
					if (!cursor.isNull(tmpColumnIndex)) {
						id = cursor.getLong(tmpColumnIndex);
					}

					String transaction = cursor.getString(cursor.getColumnIndex("tr"));
					long offerId = cursor.getLong(cursor.getColumnIndex("offer_id"));

					Long cardId = null;
					int tmpColumnIndex2 = cursor.getColumnIndex("card_id");
					if (!cursor.isNull(tmpColumnIndex2)) {
						cardId = cursor.getLong(tmpColumnIndex2);
					}

					String cardSyncHash = cursor.getString(cursor.getColumnIndex("card_sync_hash"));
					long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));

					Stamp stamp = new Stamp(id, transaction, offerId, null, cardId, cardSyncHash, createTime);

					ContentValues values = new ContentValues();
					values.put("stamp_id", stamp.getId());
					values.put("transaction", stamp.getTransaction());
					values.put("offer_id", stamp.getOfferId());
					values.put("card_id", stamp.getCardId());
					values.put("card_sync_hash", stamp.getCardSyncHash());
					values.put("create_time", stamp.getCreateTime());

					String receipt = null;
					// receipt is read straight from the cursor rather than through Stamp, and the
					// null check keeps a NULL receipt as NULL.
					int tmpColumnIndex3 = cursor.getColumnIndex("receipt");
					if (!cursor.isNull(tmpColumnIndex3)) {
						receipt = cursor.getString(tmpColumnIndex3);
					}
					values.put("receipt", receipt);

					values.put("hash", stamp.createHash(getSession$gardeno_prodRelease().getHashSalt()));
					db.insert("stamps", SQLiteDatabase.CONFLICT_IGNORE, values);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// ignore
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * Uses plain CREATE INDEX without IF NOT EXISTS, so it expects none of these index names to
	 * exist yet. The unique indexes need card_id and stamp_id to be distinct among their non-null
	 * values in the copied rows; SQLite allows any number of NULLs in a unique index.
	 */
	private void createIndexes24(SupportSQLiteDatabase db) {
		db.execSQL("CREATE INDEX `index_companies_category_id` ON `companies` (`category_id`)");
		db.execSQL("CREATE INDEX `index_places_company_id` ON `places` (`company_id`)");
		db.execSQL("CREATE INDEX `index_offers_company_id` ON `offers` (`company_id`)");
		db.execSQL("CREATE INDEX `index_offer_places_offer_id` ON `offer_places` (`offer_id`)");
		db.execSQL("CREATE INDEX `index_offer_places_place_id` ON `offer_places` (`place_id`)");
		db.execSQL("CREATE UNIQUE INDEX `index_cards_card_id` ON `cards` (`card_id`)");
		db.execSQL("CREATE INDEX `index_cards_offer_id` ON `cards` (`offer_id`)");
		db.execSQL("CREATE UNIQUE INDEX `index_stamps_stamp_id` ON `stamps` (`stamp_id`)");
		db.execSQL("CREATE INDEX `index_stamps_card_sync_hash` ON `stamps` (`card_sync_hash`)");
	}

	/**
	 * Every statement uses IF EXISTS, so an object the old schema lacks is skipped. This must run
	 * after migrateData, because the copies read from these tables.
	 */
	private void dropAllBefore24(SupportSQLiteDatabase db) {
		db.execSQL("DROP TRIGGER IF EXISTS `offer_after_insert`");
		db.execSQL("DROP TRIGGER IF EXISTS `offer_after_update_of_company_id`");
		db.execSQL("DROP TRIGGER IF EXISTS `company_after_update_of_name`");
		db.execSQL("DROP INDEX IF EXISTS `index_company_category_company_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_company_category_category_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_place_company_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_offer_company_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_offer_place_offer_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_offer_place_place_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_card_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_card_offer_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_stamp_id`");
		db.execSQL("DROP INDEX IF EXISTS `index_stamp_card_sync_hash`");
		db.execSQL("DROP TABLE IF EXISTS `stamp`");
		db.execSQL("DROP TABLE IF EXISTS `card`");
		db.execSQL("DROP TABLE IF EXISTS `offer_place`");
		db.execSQL("DROP TABLE IF EXISTS `offer`");
		db.execSQL("DROP TABLE IF EXISTS `place`");
		db.execSQL("DROP TABLE IF EXISTS `company_category`");
		db.execSQL("DROP TABLE IF EXISTS `company`");
		db.execSQL("DROP TABLE IF EXISTS `category`");
	}

	/**
	 * Sets the next update time of categories, companies, places and offers in the sync prefs, and
	 * of cards and stamps in the user prefs, to -1, then calls SyncUtils.requestManualSync(false).
	 */
	private void resetNextUpdateTime() {
		getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("categories", -1L);
		getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("companies", -1L);
		getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("places", -1L);
		getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("offers", -1L);
		getUserPrefs$gardeno_prodRelease().setNextUpdateTime("cards", -1L);
		getUserPrefs$gardeno_prodRelease().setNextUpdateTime("stamps", -1L);

		SyncUtils.requestManualSync(false);
	}

	/**
	 * Called first by migrate2, while the old tables still exist.
	 */
	public abstract void migrateData(SupportSQLiteDatabase db);

	/**
	 * The order matters: data is copied while the old tables are still present, indexes are built
	 * on the filled new tables, the old tables are dropped only after that, and the prefs reset
	 * with its sync request comes last.
	 */
	@Override
	public final void migrate2(SupportSQLiteDatabase database) {
		migrateData(database);
		createIndexes24(database);
		dropAllBefore24(database);
		resetNextUpdateTime();
	}
}
