/*
 * Builds a version-24 gardeno.db by hand with a plain SQLiteDatabase, then opens it through
 * DbModule.provideDatabase so that Room runs the migrations up to 33 and checks the schema on the
 * first open. The blocking open and DAO calls run on a single background thread, and LiveData
 * results are read with ScreenTests.value. The test then checks that the rows survive with their
 * ids, that added columns hold their defaults, and that the sync preferences ask for a new fetch.
 */
package com.gardeno.android.app.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.di.DbModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A database at version 24 opened as di/DbModule builds it: GardeNoDb.migrations carry it to 33,
 * the result passes Room's schema check and its rows are kept. The preference migrations on the
 * way get their preferences from the App's graph.
 */
@RunWith(RobolectricTestRunner.class)
public class GardeNoDbMigrationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One thread for the blocking database work; tearDown shuts it down.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private GardeNoDb db;

    @After
    public void tearDown() {
        // Closes Room's database so the file is not left open; db is still null if the test failed
        // before building it.
        if (db != null) db.close();
        background.shutdown();
    }

    /** The version-24 schema as the migrations to 24 leave it, with one row in each table. */
    private void createVersion24() {
        // Removes any existing file so openOrCreateDatabase starts from an empty database.
        app.deleteDatabase("gardeno.db");
        File file = app.getDatabasePath("gardeno.db");
        // The databases folder may not exist yet, and the open needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The DDL matches version 24 so that the later migrations find the tables and columns they
        // change.
        old.execSQL("CREATE TABLE `categories` (`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        old.execSQL("CREATE TABLE `companies` (`company_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `country` TEXT, `currency` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`company_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`category_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        old.execSQL("CREATE TABLE `places` (`place_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`place_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE `opening_hours` (`place_id` INTEGER NOT NULL, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`place_id`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE `offers` (`offer_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, `price` TEXT, `tags` TEXT, `type` TEXT NOT NULL DEFAULT 'stampcard', `stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL DEFAULT 0, `repeats_count` INTEGER NOT NULL DEFAULT -1, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`offer_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE `offer_places` (`offer_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`offer_id`, `place_id`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE `cards` (`hash` TEXT, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `stamps` INTEGER NOT NULL, `stamps_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`card_sync_hash`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        old.execSQL("CREATE TABLE `stamps` (`receipt` TEXT, `hash` TEXT, `stamp_id` INTEGER, `transaction` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `place_id` INTEGER, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`transaction`), FOREIGN KEY(`card_sync_hash`) REFERENCES `cards`(`card_sync_hash`) ON UPDATE CASCADE ON DELETE CASCADE )");
        old.execSQL("CREATE INDEX `index_companies_category_id` ON `companies` (`category_id`)");
        old.execSQL("CREATE INDEX `index_places_company_id` ON `places` (`company_id`)");
        old.execSQL("CREATE INDEX `index_offers_company_id` ON `offers` (`company_id`)");
        old.execSQL("CREATE INDEX `index_offer_places_offer_id` ON `offer_places` (`offer_id`)");
        old.execSQL("CREATE INDEX `index_offer_places_place_id` ON `offer_places` (`place_id`)");
        old.execSQL("CREATE UNIQUE INDEX `index_cards_card_id` ON `cards` (`card_id`)");
        old.execSQL("CREATE INDEX `index_cards_offer_id` ON `cards` (`offer_id`)");
        old.execSQL("CREATE UNIQUE INDEX `index_stamps_stamp_id` ON `stamps` (`stamp_id`)");
        old.execSQL("CREATE INDEX `index_stamps_card_sync_hash` ON `stamps` (`card_sync_hash`)");

        // One linked row per table: category 1, company 10, place 100, offer 1000, card card-1
        // with id 7 and 2 stamps, stamp tx-1 with id 70, so every foreign key holds and each
        // lookup below has a row to find.
        old.execSQL("INSERT INTO categories VALUES (1, 'Food')");
        old.execSQL("INSERT INTO companies VALUES (10, 1, 'Cafe', NULL, 'DE', 'EUR', 1)");
        old.execSQL("INSERT INTO places VALUES (100, 10, 'Main', 'Street 1', NULL, 52.5, 13.4, 1, 900)");
        old.execSQL("INSERT INTO opening_hours VALUES (100, '8-18', NULL, NULL, NULL, NULL, NULL, NULL)");
        // type, date_expiry and repeats_count are left out so that their column defaults fill
        // them.
        old.execSQL("INSERT INTO offers (offer_id, company_id, title, promo_url, promo_width, promo_height, promo_color, stamps_count, is_active, distance) VALUES (1000, 10, 'Coffee card', 'o.png', 0, 0, 0, 8, 1, 900)");
        old.execSQL("INSERT INTO offer_places VALUES (1000, 100)");
        old.execSQL("INSERT INTO cards VALUES ('h', 7, 'card-1', 1000, 2, 8, 111)");
        old.execSQL("INSERT INTO stamps VALUES ('r', 'h', 70, 'tx-1', 1000, 100, 7, 'card-1', 5)");
        // setVersion stores the user_version that Room reads on open to choose the migrations from
        // 24 to 33.
        old.setVersion(24);
        old.close();
    }

    @Test
    public void version24IsMigratedTo33WithItsRows() throws Exception {
        createVersion24();
        // getWritableDatabase below opens the database, which runs the migrations and the schema
        // check; a failure comes back as an exception from get.
        db = new DbModule().provideDatabase(app);
        // The 10-second limit turns a hang into a failure instead of a stuck test.
        int version = background.submit(() -> db.getOpenHelper().getWritableDatabase().getVersion()).get(10, TimeUnit.SECONDS);
        assertEquals(33, version);

        // getCard looks the card up by card_sync_hash; the id 7 shows the row survived.
        Card card = background.submit(() -> db.cardsDao().getCard("card-1")).get();
        assertEquals(Long.valueOf(7), card.getId());
        assertEquals(2, card.getStamps());
        Stamp stamp = background.submit(() -> db.stampsDao().getStamp("tx-1")).get();
        assertEquals("r", stamp.getReceipt());
        assertEquals(Long.valueOf(70), stamp.getId());

        // The columns added on the way hold their defaults.
        DetailPlace place = ScreenTests.value(db.placesDao().loadPlace(100));
        assertEquals("8-18", place.getMon());
        // pre_order_lead_time did not exist at version 24, so 10 is the value the migrations gave
        // it.
        assertEquals(10, place.getPreOrderLeadTime());
        // Offer 1000 is still linked to place 100 through offer_places.
        assertEquals(1, ScreenTests.value(db.offersDao().loadPlaceOffers(100)).size());
        assertNotNull(ScreenTests.value(db.cardsDao().loadCard("card-1")));

        // The preference migrations asked for products and places to be fetched again.
        assertEquals(-1L, app.getSharedPreferences("sync", Context.MODE_PRIVATE).getLong("products_next_update_time", 0));
        assertEquals(-1L, app.getSharedPreferences("sync", Context.MODE_PRIVATE).getLong("places_next_update_time", 0));
    }
}
