/*
 * Declares the database's DAO accessors and the steps that upgrade the local SQLite schema from
 * older versions. Each Migration entry turns one schema version into a later one by running raw
 * DDL. Several start versions have both a one-step entry and a multi-step entry. Room walks up
 * from the installed version by taking, at each version, the entry that reaches furthest without
 * passing the target. The PreferenceMigration entries also reset per-table next update times in
 * preference storage and request a sync, because they drop and rebuild tables that are then empty.
 */
package com.gardeno.android.app.core.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.sync.SyncUtils;

/**
 * Each abstract accessor returns one DAO and has no body here, so a concrete subclass must supply
 * every one of them.
 */
public abstract class GardeNoDb extends RoomDatabase {
    public abstract CompaniesDao companiesDao();
    public abstract CardsDao cardsDao();
    public abstract StampsDao stampsDao();
    public abstract CategoriesDao categoriesDao();
    public abstract PlasticsDao plasticsDao();
    public abstract PlacesDao placesDao();
    public abstract OffersDao offersDao();
    public abstract OfferPlacesDao offerPlacesDao();
    public abstract OpeningHoursDao openingHoursDao();
    public abstract CountriesDao countriesDao();
    public abstract ProductsDao productsDao();
    public abstract ProductPlacesDao productPlacesDao();
    public abstract ChatsDao chatsDao();
    public abstract EntityParticipantsDao entityParticipantsDao();
    public abstract ChatParticipantsDao chatParticipantsDao();
    public abstract CartItemsDao cartItemsDao();

    /**
     * Array order does not decide the path, because each entry is keyed by its start and end
     * versions. Version 24 has both 24→25 and 24→26, version 26 has both 26→27 and 26→29, and
     * version 27 has both 27→28 and 27→29. When the target is 29 or later, Room takes the
     * furthest-reaching entry. An install at 27, for example, runs the 27→29 rebuild and never
     * 27→28 or 28→29.
     */
    public static final Migration[] migrations = { new MigrationFrom23To24(),
            new MigrationFrom19To24(22), new MigrationFrom19To24(21),
            new MigrationFrom19To24(20), new MigrationFrom19To24(19),
            new MigrationFrom18To24(), new Migration(24,25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates plastics as it stood at version 25, without is_updated. An existing plastics
            // table is left as it is because of IF NOT EXISTS.
            database.execSQL("CREATE TABLE IF NOT EXISTS `plastics` (`plastic_sync_hash` TEXT NOT NULL, `plastic_id` INTEGER, `company_id` INTEGER, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `notes` TEXT, `barcode_format` TEXT, `photo_front` TEXT, `photo_back` TEXT, `is_deleted` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`plastic_sync_hash`))");
        }
    }, new Migration(24, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Goes from 24 straight to 26. Plastics is created already carrying is_updated, so no
            // ALTER is needed. Room uses this entry instead of 24→25 plus 25→26 whenever the
            // target is 26 or higher.
            database.execSQL("CREATE TABLE IF NOT EXISTS `plastics` (`plastic_sync_hash` TEXT NOT NULL, `plastic_id` INTEGER, `company_id` INTEGER, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `notes` TEXT, `barcode_format` TEXT, `photo_front` TEXT, `photo_back` TEXT, `is_deleted` INTEGER NOT NULL, `is_updated` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`plastic_sync_hash`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`code`))");
        }
    }, new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite rejects adding a NOT NULL column without a default, so DEFAULT 1 is required.
            // Every plastics row already present at 25 gets is_updated = 1.
            database.execSQL("ALTER TABLE `plastics` ADD COLUMN `is_updated` INTEGER NOT NULL DEFAULT 1");
            // Uses the same countries DDL as 24→26, keyed by the code text, so both paths into 26
            // end with the same table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`code`))");
        }
    }, new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // parent_id and group_id point back into products as DEFERRABLE INITIALLY DEFERRED, so
            // the check runs at commit. Within one transaction, a child product may therefore be
            // inserted before the row it references. Deleting a company or a referenced product
            // cascades to its dependent products.
            database.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`group_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Each foreign-key column gets its own index, so cascade deletes and lookups by
            // company, parent or group avoid scanning the whole table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
            // Join table between products and places. The composite primary key allows one row per
            // product and place pair, and deleting either side removes the pairing.
            database.execSQL("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
            // Cart lines form a tree through parent_uuid, which is deferred like the product
            // self-references. Deleting a cart line removes its children, and deleting its place
            // or product removes the line. group_id here carries no foreign key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
        }
    }, new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both new NOT NULL columns need defaults for existing places rows, so pre-ordering
            // starts off (0) and the lead time starts at 10.
            database.execSQL("ALTER TABLE `places` ADD COLUMN `is_pre_order_active` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `places` ADD COLUMN `pre_order_lead_time` INTEGER NOT NULL DEFAULT 10");
        }
    }, new Migration(26, 29) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Runs the 26→27 and 27→28 statements back to back with identical DDL. An install
                // at 26 upgraded to 29 or later therefore ends with the same products,
                // product_places, cart_items and places columns as the step-by-step path.
                database.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`group_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
                // Places already exists at 26, so its two new columns are added with ALTER rather
                // than a create.
                database.execSQL("ALTER TABLE `places` ADD COLUMN `is_pre_order_active` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `places` ADD COLUMN `pre_order_lead_time` INTEGER NOT NULL DEFAULT 10");
            }
        }, new PreferenceMigration(27, 29) {
            @Override
            public void migrate2(@NonNull SupportSQLiteDatabase database) {
                // Room takes this entry instead of 27→28 for installs at 27. The stored next
                // update times for products and places are set to -1L in the sync preferences. The
                // products table is then rebuilt and starts empty.
                getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("products", -1L);
                getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("places", -1L);
                // IF EXISTS on every drop lets this run whether or not a given index or table is
                // present at 27.
                database.execSQL("DROP INDEX IF EXISTS `index_products_company_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_products_parent_product_id`");
                database.execSQL("DROP TABLE IF EXISTS products");
                database.execSQL("DROP INDEX IF EXISTS `index_product_places_product_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_product_places_place_id`");
                database.execSQL("DROP TABLE IF EXISTS product_places");
                // Products and product_places are recreated empty with the same DDL as 26→27.
                // Cart_items is not dropped first, so if it already exists, CREATE TABLE IF NOT
                // EXISTS leaves it and its rows unchanged.
                database.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`group_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
                // At 27, places still lacks these columns, so this entry applies the 27→28 change
                // as well.
                database.execSQL("ALTER TABLE `places` ADD COLUMN `is_pre_order_active` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `places` ADD COLUMN `pre_order_lead_time` INTEGER NOT NULL DEFAULT 10");
                // Called last, after all DDL has been issued. The rebuilt products and
                // product_places tables hold no rows until a sync fills them.
                SyncUtils.requestManualSync(false);
            }
        }, new Migration(28, 29) {
            // The schema does not change between 28 and 29. The entry exists so that an install at
            // 28 still has a path to 29, since the 27→29 rebuild applies only to installs at 27.
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Empty migration
            }
        }, new PreferenceMigration(29, 30) {
            @Override
            public void migrate2(@NonNull SupportSQLiteDatabase database) {
                // Only the products sync time is reset. Places keeps its stored time because its
                // table is not touched in this entry.
                getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("products", -1L);
                database.execSQL("DROP INDEX IF EXISTS `index_products_company_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_products_parent_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_products_group_id`");
                database.execSQL("DROP TABLE IF EXISTS `products`");
                database.execSQL("DROP INDEX IF EXISTS `index_product_places_product_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_product_places_place_id`");
                database.execSQL("DROP TABLE IF EXISTS `product_places`");
                database.execSQL("DROP INDEX IF EXISTS `index_cart_items_place_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_cart_items_parent_uuid`");
                database.execSQL("DROP INDEX IF EXISTS `index_cart_items_product_id`");
                // Cart_items keeps its rows by moving aside under another name. Its indexes are
                // dropped first because SQLite keeps index names when a table is renamed. Without
                // those drops, the CREATE INDEX IF NOT EXISTS statements below would find the
                // names taken by cart_items_old and create nothing on the new table.
                database.execSQL("ALTER TABLE `cart_items` RENAME TO `cart_items_old`");

                // The new products shape adds category_id NOT NULL and drops the parent_id and
                // group_id foreign keys, though both columns and their indexes remain. The table
                // starts empty and is refilled by the sync requested at the end.
                database.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
                // Uses the same column list and order as the old cart_items, which the INSERT
                // below depends on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");

                // SELECT * copies by position. The rows only line up because both tables share the
                // six columns uuid, parent_uuid, place_id, product_id, group_id and quantity in
                // that order.
                database.execSQL("INSERT INTO `cart_items` SELECT * FROM `cart_items_old`");

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
                // The old table is dropped only after the copy and the index rebuild, so the old
                // rows still exist until they are in the new table.
                database.execSQL("DROP TABLE IF EXISTS `cart_items_old`");
                SyncUtils.requestManualSync(false);
            }
        },
            new PreferenceMigration(30, 31) {
            @Override
            public void migrate2(@NonNull SupportSQLiteDatabase database) {
                // The future pre-order flag is NOT NULL, so it defaults to 0. Logo is nullable and
                // stays NULL for existing rows until places are synced again.
                database.execSQL("ALTER TABLE `places` ADD COLUMN `is_future_pre_order_active` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `places` ADD COLUMN `logo` TEXT");
                // Existing places rows hold only the defaults for the new columns. The places next
                // update time is therefore set to -1L and a manual sync is requested.
                getSyncPrefs$gardeno_prodRelease().setNextUpdateTime("places", -1L);
                SyncUtils.requestManualSync(false);
            }
        },
            new PreferenceMigration(31, 33) {
                @Override
                public void migrate2(@NonNull SupportSQLiteDatabase database) {
                    // Among the entries written out in this class, none other starts at 31. An
                    // install at 31 uses this step to reach 33 directly, creating the chat tables
                    // from nothing.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chat_id` INTEGER NOT NULL, `chat_name` TEXT, `last_message_type` TEXT NOT NULL, `last_message_content` TEXT, `last_participant_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `entity_participants` (`participant_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `logo` TEXT, PRIMARY KEY(`participant_id`))");
                    // Links chats to entity_participants with a composite key of chat and
                    // participant, allowing one row per pair. Deleting a chat or a participant
                    // cascades to its rows, and each key column gets its own index.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `chat_participants` (`participant_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `is_muted` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `participant_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`chat_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`participant_id`) REFERENCES `entity_participants`(`participant_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_chat_id` ON `chat_participants` (`chat_id`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_participant_id` ON `chat_participants` (`participant_id`)");
                    // This entry calls requestChatsSync rather than requestManualSync, and it
                    // resets no preference time.
                    SyncUtils.requestChatsSync();
                }
            }, new PreferenceMigration(32, 33) {
            @Override
            public void migrate2(@NonNull SupportSQLiteDatabase database) {
                // For installs at 32, the chats next update time is reset through the user
                // preferences, not the sync preferences used by the product and place steps.
                getUserPrefs$gardeno_prodRelease().setNextUpdateTime("chats", -1L);
                // Chat_participants references chats, so it and its indexes are dropped first,
                // then participants, then chats. Entity_participants is not dropped, so if it
                // already exists the CREATE below leaves it and its rows unchanged.
                database.execSQL("DROP INDEX IF EXISTS `index_chat_participants_chat_id`");
                database.execSQL("DROP INDEX IF EXISTS `index_chat_participants_participant_id`");
                database.execSQL("DROP TABLE IF EXISTS `chat_participants`");
                database.execSQL("DROP TABLE IF EXISTS `participants`");
                database.execSQL("DROP TABLE IF EXISTS `chats`");
                // Recreated with the same DDL as 31→33, so both ways into 33 end with identical
                // chat tables.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chat_id` INTEGER NOT NULL, `chat_name` TEXT, `last_message_type` TEXT NOT NULL, `last_message_content` TEXT, `last_participant_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `entity_participants` (`participant_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `logo` TEXT, PRIMARY KEY(`participant_id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `chat_participants` (`participant_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `is_muted` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `participant_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`chat_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`participant_id`) REFERENCES `entity_participants`(`participant_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_chat_id` ON `chat_participants` (`chat_id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_participant_id` ON `chat_participants` (`participant_id`)");
                SyncUtils.requestChatsSync();
            }
        }
    };

    /**
     * Plain version numbers kept beside the migrations. None of the migrations written out in this
     * class starts at 10, 13, 15, 16 or 17.
     */
    public static final int[] destructiveVersions = new int[] {10, 13, 15, 16, 17};
}
