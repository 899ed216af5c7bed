package com.gardeno.android.app.core.db;

import android.os.Build;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for sixteen tables. A table added, renamed or reshaped has to change in five
 * places at once: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. The table name lists in those methods must stay in step.
 */
public final class GardeNoDb_Impl extends GardeNoDb {
  /**
   * volatile lets the unsynchronized null check in each getter safely see a DAO that another
   * thread has fully built.
   */
  private volatile CountriesDao _countriesDao;

  private volatile CategoriesDao _categoriesDao;

  private volatile CompaniesDao _companiesDao;

  private volatile PlacesDao _placesDao;

  private volatile OpeningHoursDao _openingHoursDao;

  private volatile OffersDao _offersDao;

  private volatile CardsDao _cardsDao;

  private volatile OfferPlacesDao _offerPlacesDao;

  private volatile StampsDao _stampsDao;

  private volatile PlasticsDao _plasticsDao;

  private volatile ProductsDao _productsDao;

  private volatile ProductPlacesDao _productPlacesDao;

  private volatile CartItemsDao _cartItemsDao;

  private volatile ChatsDao _chatsDao;

  private volatile EntityParticipantsDao _entityParticipantsDao;

  private volatile ChatParticipantsDao _chatParticipantsDao;

  @Override
  protected androidx.l.a.c_2 createOpenHelper(androidx.room.a_2 config) {
    // The two strings passed after the callback body belong with this schema. The first must match
    // the literal written into room_master_table.
    final l _openCallback = new l(config, new l.a_2(33) {
      @Override
      public void createAllTables(androidx.l.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.c("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        // country and currency are plain TEXT with no foreign key to countries. Clearing countries
        // leaves these values as they are.
        _db.c("CREATE TABLE IF NOT EXISTS `companies` (`company_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `country` TEXT, `currency` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`company_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`category_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_companies_category_id` ON `companies` (`category_id`)");
        // Deleting a company deletes its places. Through them it also deletes opening_hours,
        // offer_places, product_places and cart_items rows for those places.
        _db.c("CREATE TABLE IF NOT EXISTS `places` (`place_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `distance` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `is_pre_order_active` INTEGER NOT NULL, `is_future_pre_order_active` INTEGER NOT NULL, `pre_order_lead_time` INTEGER NOT NULL, PRIMARY KEY(`place_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_places_company_id` ON `places` (`company_id`)");
        // place_id is both the primary key and the foreign key. This allows at most one row per
        // place, and the row goes when the place is deleted.
        _db.c("CREATE TABLE IF NOT EXISTS `opening_hours` (`place_id` INTEGER NOT NULL, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`place_id`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE TABLE IF NOT EXISTS `offers` (`offer_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `tags` TEXT, `type` TEXT NOT NULL, `price` TEXT, `stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL, `repeats_count` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`offer_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_offers_company_id` ON `offers` (`company_id`)");
        // The composite primary key rejects a second row for the same offer and place pair.
        // Deleting either side removes the link.
        _db.c("CREATE TABLE IF NOT EXISTS `offer_places` (`offer_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`offer_id`, `place_id`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_offer_places_offer_id` ON `offer_places` (`offer_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_offer_places_place_id` ON `offer_places` (`place_id`)");
        // card_sync_hash, not card_id, is the primary key, so a card can exist before it has a
        // card_id. Deletes chain down: removing a company removes its offers, their cards, and the
        // cards' stamps.
        _db.c("CREATE TABLE IF NOT EXISTS `cards` (`hash` TEXT, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `stamps` INTEGER NOT NULL, `stamps_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`card_sync_hash`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite lets a UNIQUE index hold any number of NULLs. Many cards with NULL card_id can
        // coexist, but two cards with the same non-null card_id cannot.
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_cards_card_id` ON `cards` (`card_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_cards_offer_id` ON `cards` (`offer_id`)");
        // `transaction` is an SQL keyword, so any hand-written query must keep the backticks
        // around this column. ON UPDATE CASCADE means that changing a card's card_sync_hash
        // rewrites it in that card's stamps. Deleting the card deletes them.
        _db.c("CREATE TABLE IF NOT EXISTS `stamps` (`receipt` TEXT, `hash` TEXT, `stamp_id` INTEGER, `transaction` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `place_id` INTEGER, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`transaction`), FOREIGN KEY(`card_sync_hash`) REFERENCES `cards`(`card_sync_hash`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same rule as cards.card_id: NULL stamp_id may repeat, a non-null value may appear only
        // once.
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_stamps_stamp_id` ON `stamps` (`stamp_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_stamps_card_sync_hash` ON `stamps` (`card_sync_hash`)");
        // plastics has no foreign keys, so deleting a company leaves plastics that carry its
        // company_id.
        _db.c("CREATE TABLE IF NOT EXISTS `plastics` (`plastic_sync_hash` TEXT NOT NULL, `plastic_id` INTEGER, `company_id` INTEGER, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `notes` TEXT, `barcode_format` TEXT, `photo_front` TEXT, `photo_back` TEXT, `is_deleted` INTEGER NOT NULL, `is_updated` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`plastic_sync_hash`))");
        // parent_id and group_id are indexed but carry no foreign key. Deleting a product leaves
        // rows that still point at it.
        _db.c("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
        // Same pairing rule as offer_places: each product and place pair appears at most once.
        _db.c("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
        // The parent_uuid self-reference is DEFERRABLE INITIALLY DEFERRED. Within one transaction,
        // a child item may therefore be inserted before its parent, and the check runs at commit.
        // Deleting an item deletes its children, and their children in turn. Deleting its place or
        // product removes the item too.
        _db.c("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
        // chats has no foreign keys. last_participant_id is not checked against
        // entity_participants.
        _db.c("CREATE TABLE IF NOT EXISTS `chats` (`chat_id` INTEGER NOT NULL, `chat_name` TEXT, `last_message_type` TEXT NOT NULL, `last_message_content` TEXT, `last_participant_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `entity_participants` (`participant_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `logo` TEXT, PRIMARY KEY(`participant_id`))");
        // The key is declared as (chat_id, participant_id) even though participant_id is the first
        // column. Deleting a chat or a participant removes the membership row.
        _db.c("CREATE TABLE IF NOT EXISTS `chat_participants` (`participant_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `is_muted` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `participant_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`chat_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`participant_id`) REFERENCES `entity_participants`(`participant_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE INDEX IF NOT EXISTS `index_chat_participants_chat_id` ON `chat_participants` (`chat_id`)");
        _db.c("CREATE INDEX IF NOT EXISTS `index_chat_participants_participant_id` ON `chat_participants` (`participant_id`)");
        // Created last so that it is only written once the sixteen tables exist.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 and INSERT OR REPLACE keep exactly one row. The hash literal must stay
        // identical to the first string passed after this anonymous class.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88ee4b0cb0cda4f8dfcf44094836c5ff')");
      }

      @Override
      public void dropAllTables(androidx.l.a.b_2 _db) {
        // Each drop uses IF EXISTS, so a partly created schema can still be dropped without error.
        _db.c("DROP TABLE IF EXISTS `countries`");
        _db.c("DROP TABLE IF EXISTS `categories`");
        _db.c("DROP TABLE IF EXISTS `companies`");
        _db.c("DROP TABLE IF EXISTS `places`");
        _db.c("DROP TABLE IF EXISTS `opening_hours`");
        _db.c("DROP TABLE IF EXISTS `offers`");
        _db.c("DROP TABLE IF EXISTS `offer_places`");
        _db.c("DROP TABLE IF EXISTS `cards`");
        _db.c("DROP TABLE IF EXISTS `stamps`");
        _db.c("DROP TABLE IF EXISTS `plastics`");
        _db.c("DROP TABLE IF EXISTS `products`");
        _db.c("DROP TABLE IF EXISTS `product_places`");
        _db.c("DROP TABLE IF EXISTS `cart_items`");
        _db.c("DROP TABLE IF EXISTS `chats`");
        _db.c("DROP TABLE IF EXISTS `entity_participants`");
        _db.c("DROP TABLE IF EXISTS `chat_participants`");
        // Callbacks run only after all sixteen drops, and the list may be null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j.b_2) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.l.a.b_2 _db) {
        // Tables are not created here; this only forwards to the registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j.b_2) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.l.a.b_2 _db) {
        mDatabase = _db;
        _db.c("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j.b_2) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.l.a.b_2 _db) {
        androidx.room.b.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(androidx.l.a.b_2 _db) {
      }

      @Override
      protected l.b_2 onValidateSchema(androidx.l.a.b_2 _db) {
        // Compares each table on disk with the expected columns, foreign keys and indices. The
        // tables are checked in creation order.
        final HashMap<String, androidx.room.b.g.a_2> _columnsCountries = new HashMap<String, androidx.room.b.g.a_2>(3);
        // The boolean and the number mirror the CREATE statement: NOT NULL, then the column's
        // place in PRIMARY KEY, with 0 meaning not part of it. Here code is 1 as the sole key
        // column.
        _columnsCountries.put("code", new androidx.room.b.g.a_2("code", "TEXT", true, 1, null, 1));
        _columnsCountries.put("name", new androidx.room.b.g.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCountries.put("currency", new androidx.room.b.g.a_2("currency", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysCountries = new HashSet<androidx.room.b.g.b_2>(0);
        final HashSet<androidx.room.b.g.d_2> _indicesCountries = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoCountries = new androidx.room.b.g("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final androidx.room.b.g _existingCountries = androidx.room.b.g.a(_db, "countries");
        if (!_infoCountries.equals(_existingCountries)) {
          // Returns at the first table that differs. The message names only that table and its
          // entity class, and later tables go unchecked.
          return new l.b_2(false, "countries(com.gardeno.android.app.core.db.Country).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsCategories = new HashMap<String, androidx.room.b.g.a_2>(2);
        _columnsCategories.put("category_id", new androidx.room.b.g.a_2("category_id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new androidx.room.b.g.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysCategories = new HashSet<androidx.room.b.g.b_2>(0);
        final HashSet<androidx.room.b.g.d_2> _indicesCategories = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoCategories = new androidx.room.b.g("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final androidx.room.b.g _existingCategories = androidx.room.b.g.a(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new l.b_2(false, "categories(com.gardeno.android.app.core.db.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsCompanies = new HashMap<String, androidx.room.b.g.a_2>(7);
        _columnsCompanies.put("company_id", new androidx.room.b.g.a_2("company_id", "INTEGER", true, 1, null, 1));
        _columnsCompanies.put("category_id", new androidx.room.b.g.a_2("category_id", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("name", new androidx.room.b.g.a_2("name", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("logo", new androidx.room.b.g.a_2("logo", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("country", new androidx.room.b.g.a_2("country", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("currency", new androidx.room.b.g.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("is_active", new androidx.room.b.g.a_2("is_active", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysCompanies = new HashSet<androidx.room.b.g.b_2>(1);
        // The two action strings are ON DELETE and then ON UPDATE, matching SET NULL and NO ACTION
        // in the companies CREATE statement.
        _foreignKeysCompanies.add(new androidx.room.b.g.b_2("categories", "SET NULL", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesCompanies = new HashSet<androidx.room.b.g.d_2>(1);
        _indicesCompanies.add(new androidx.room.b.g.d_2("index_companies_category_id", false, Arrays.asList("category_id")));
        final androidx.room.b.g _infoCompanies = new androidx.room.b.g("companies", _columnsCompanies, _foreignKeysCompanies, _indicesCompanies);
        final androidx.room.b.g _existingCompanies = androidx.room.b.g.a(_db, "companies");
        if (!_infoCompanies.equals(_existingCompanies)) {
          return new l.b_2(false, "companies(com.gardeno.android.app.core.db.Company).\n"
                  + " Expected:\n" + _infoCompanies + "\n"
                  + " Found:\n" + _existingCompanies);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsPlaces = new HashMap<String, androidx.room.b.g.a_2>(13);
        _columnsPlaces.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", true, 1, null, 1));
        _columnsPlaces.put("company_id", new androidx.room.b.g.a_2("company_id", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("name", new androidx.room.b.g.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("logo", new androidx.room.b.g.a_2("logo", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("address", new androidx.room.b.g.a_2("address", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("phone", new androidx.room.b.g.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("lat", new androidx.room.b.g.a_2("lat", "REAL", false, 0, null, 1));
        _columnsPlaces.put("lng", new androidx.room.b.g.a_2("lng", "REAL", false, 0, null, 1));
        _columnsPlaces.put("distance", new androidx.room.b.g.a_2("distance", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_active", new androidx.room.b.g.a_2("is_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_pre_order_active", new androidx.room.b.g.a_2("is_pre_order_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_future_pre_order_active", new androidx.room.b.g.a_2("is_future_pre_order_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("pre_order_lead_time", new androidx.room.b.g.a_2("pre_order_lead_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysPlaces = new HashSet<androidx.room.b.g.b_2>(1);
        _foreignKeysPlaces.add(new androidx.room.b.g.b_2("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesPlaces = new HashSet<androidx.room.b.g.d_2>(1);
        _indicesPlaces.add(new androidx.room.b.g.d_2("index_places_company_id", false, Arrays.asList("company_id")));
        final androidx.room.b.g _infoPlaces = new androidx.room.b.g("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final androidx.room.b.g _existingPlaces = androidx.room.b.g.a(_db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          return new l.b_2(false, "places(com.gardeno.android.app.core.db.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsOpeningHours = new HashMap<String, androidx.room.b.g.a_2>(8);
        _columnsOpeningHours.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", true, 1, null, 1));
        _columnsOpeningHours.put("mon", new androidx.room.b.g.a_2("mon", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("tue", new androidx.room.b.g.a_2("tue", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("wed", new androidx.room.b.g.a_2("wed", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("thu", new androidx.room.b.g.a_2("thu", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("fri", new androidx.room.b.g.a_2("fri", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("sat", new androidx.room.b.g.a_2("sat", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("sun", new androidx.room.b.g.a_2("sun", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysOpeningHours = new HashSet<androidx.room.b.g.b_2>(1);
        _foreignKeysOpeningHours.add(new androidx.room.b.g.b_2("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesOpeningHours = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoOpeningHours = new androidx.room.b.g("opening_hours", _columnsOpeningHours, _foreignKeysOpeningHours, _indicesOpeningHours);
        final androidx.room.b.g _existingOpeningHours = androidx.room.b.g.a(_db, "opening_hours");
        if (!_infoOpeningHours.equals(_existingOpeningHours)) {
          return new l.b_2(false, "opening_hours(com.gardeno.android.app.core.db.OpeningHours).\n"
                  + " Expected:\n" + _infoOpeningHours + "\n"
                  + " Found:\n" + _existingOpeningHours);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsOffers = new HashMap<String, androidx.room.b.g.a_2>(16);
        _columnsOffers.put("offer_id", new androidx.room.b.g.a_2("offer_id", "INTEGER", true, 1, null, 1));
        _columnsOffers.put("company_id", new androidx.room.b.g.a_2("company_id", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("title", new androidx.room.b.g.a_2("title", "TEXT", false, 0, null, 1));
        _columnsOffers.put("description", new androidx.room.b.g.a_2("description", "TEXT", false, 0, null, 1));
        _columnsOffers.put("tags", new androidx.room.b.g.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsOffers.put("type", new androidx.room.b.g.a_2("type", "TEXT", true, 0, null, 1));
        _columnsOffers.put("price", new androidx.room.b.g.a_2("price", "TEXT", false, 0, null, 1));
        _columnsOffers.put("stamps_count", new androidx.room.b.g.a_2("stamps_count", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("date_expiry", new androidx.room.b.g.a_2("date_expiry", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("repeats_count", new androidx.room.b.g.a_2("repeats_count", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("is_active", new androidx.room.b.g.a_2("is_active", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("distance", new androidx.room.b.g.a_2("distance", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("promo_url", new androidx.room.b.g.a_2("promo_url", "TEXT", false, 0, null, 1));
        _columnsOffers.put("promo_width", new androidx.room.b.g.a_2("promo_width", "INTEGER", false, 0, null, 1));
        _columnsOffers.put("promo_height", new androidx.room.b.g.a_2("promo_height", "INTEGER", false, 0, null, 1));
        _columnsOffers.put("promo_color", new androidx.room.b.g.a_2("promo_color", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysOffers = new HashSet<androidx.room.b.g.b_2>(1);
        _foreignKeysOffers.add(new androidx.room.b.g.b_2("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesOffers = new HashSet<androidx.room.b.g.d_2>(1);
        _indicesOffers.add(new androidx.room.b.g.d_2("index_offers_company_id", false, Arrays.asList("company_id")));
        final androidx.room.b.g _infoOffers = new androidx.room.b.g("offers", _columnsOffers, _foreignKeysOffers, _indicesOffers);
        final androidx.room.b.g _existingOffers = androidx.room.b.g.a(_db, "offers");
        if (!_infoOffers.equals(_existingOffers)) {
          return new l.b_2(false, "offers(com.gardeno.android.app.core.db.Offer).\n"
                  + " Expected:\n" + _infoOffers + "\n"
                  + " Found:\n" + _existingOffers);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsOfferPlaces = new HashMap<String, androidx.room.b.g.a_2>(2);
        _columnsOfferPlaces.put("offer_id", new androidx.room.b.g.a_2("offer_id", "INTEGER", true, 1, null, 1));
        // Composite key positions follow PRIMARY KEY(`offer_id`, `place_id`): offer_id is 1 and
        // place_id is 2.
        _columnsOfferPlaces.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", true, 2, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysOfferPlaces = new HashSet<androidx.room.b.g.b_2>(2);
        _foreignKeysOfferPlaces.add(new androidx.room.b.g.b_2("offers", "CASCADE", "NO ACTION", Arrays.asList("offer_id"), Arrays.asList("offer_id")));
        _foreignKeysOfferPlaces.add(new androidx.room.b.g.b_2("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesOfferPlaces = new HashSet<androidx.room.b.g.d_2>(2);
        _indicesOfferPlaces.add(new androidx.room.b.g.d_2("index_offer_places_offer_id", false, Arrays.asList("offer_id")));
        _indicesOfferPlaces.add(new androidx.room.b.g.d_2("index_offer_places_place_id", false, Arrays.asList("place_id")));
        final androidx.room.b.g _infoOfferPlaces = new androidx.room.b.g("offer_places", _columnsOfferPlaces, _foreignKeysOfferPlaces, _indicesOfferPlaces);
        final androidx.room.b.g _existingOfferPlaces = androidx.room.b.g.a(_db, "offer_places");
        if (!_infoOfferPlaces.equals(_existingOfferPlaces)) {
          return new l.b_2(false, "offer_places(com.gardeno.android.app.core.db.OfferPlace).\n"
                  + " Expected:\n" + _infoOfferPlaces + "\n"
                  + " Found:\n" + _existingOfferPlaces);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsCards = new HashMap<String, androidx.room.b.g.a_2>(7);
        _columnsCards.put("hash", new androidx.room.b.g.a_2("hash", "TEXT", false, 0, null, 1));
        _columnsCards.put("card_id", new androidx.room.b.g.a_2("card_id", "INTEGER", false, 0, null, 1));
        _columnsCards.put("card_sync_hash", new androidx.room.b.g.a_2("card_sync_hash", "TEXT", true, 1, null, 1));
        _columnsCards.put("offer_id", new androidx.room.b.g.a_2("offer_id", "INTEGER", true, 0, null, 1));
        _columnsCards.put("stamps", new androidx.room.b.g.a_2("stamps", "INTEGER", true, 0, null, 1));
        _columnsCards.put("stamps_count", new androidx.room.b.g.a_2("stamps_count", "INTEGER", true, 0, null, 1));
        _columnsCards.put("update_time", new androidx.room.b.g.a_2("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysCards = new HashSet<androidx.room.b.g.b_2>(1);
        _foreignKeysCards.add(new androidx.room.b.g.b_2("offers", "CASCADE", "NO ACTION", Arrays.asList("offer_id"), Arrays.asList("offer_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesCards = new HashSet<androidx.room.b.g.d_2>(2);
        // true marks the unique index, matching CREATE UNIQUE INDEX on card_id.
        _indicesCards.add(new androidx.room.b.g.d_2("index_cards_card_id", true, Arrays.asList("card_id")));
        _indicesCards.add(new androidx.room.b.g.d_2("index_cards_offer_id", false, Arrays.asList("offer_id")));
        final androidx.room.b.g _infoCards = new androidx.room.b.g("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final androidx.room.b.g _existingCards = androidx.room.b.g.a(_db, "cards");
        if (!_infoCards.equals(_existingCards)) {
          return new l.b_2(false, "cards(com.gardeno.android.app.core.db.Card).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsStamps = new HashMap<String, androidx.room.b.g.a_2>(9);
        _columnsStamps.put("receipt", new androidx.room.b.g.a_2("receipt", "TEXT", false, 0, null, 1));
        _columnsStamps.put("hash", new androidx.room.b.g.a_2("hash", "TEXT", false, 0, null, 1));
        _columnsStamps.put("stamp_id", new androidx.room.b.g.a_2("stamp_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("transaction", new androidx.room.b.g.a_2("transaction", "TEXT", true, 1, null, 1));
        _columnsStamps.put("offer_id", new androidx.room.b.g.a_2("offer_id", "INTEGER", true, 0, null, 1));
        _columnsStamps.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("card_id", new androidx.room.b.g.a_2("card_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("card_sync_hash", new androidx.room.b.g.a_2("card_sync_hash", "TEXT", true, 0, null, 1));
        _columnsStamps.put("create_time", new androidx.room.b.g.a_2("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysStamps = new HashSet<androidx.room.b.g.b_2>(1);
        // Both actions are CASCADE here, matching ON UPDATE CASCADE ON DELETE CASCADE on stamps.
        _foreignKeysStamps.add(new androidx.room.b.g.b_2("cards", "CASCADE", "CASCADE", Arrays.asList("card_sync_hash"), Arrays.asList("card_sync_hash")));
        final HashSet<androidx.room.b.g.d_2> _indicesStamps = new HashSet<androidx.room.b.g.d_2>(2);
        _indicesStamps.add(new androidx.room.b.g.d_2("index_stamps_stamp_id", true, Arrays.asList("stamp_id")));
        _indicesStamps.add(new androidx.room.b.g.d_2("index_stamps_card_sync_hash", false, Arrays.asList("card_sync_hash")));
        final androidx.room.b.g _infoStamps = new androidx.room.b.g("stamps", _columnsStamps, _foreignKeysStamps, _indicesStamps);
        final androidx.room.b.g _existingStamps = androidx.room.b.g.a(_db, "stamps");
        if (!_infoStamps.equals(_existingStamps)) {
          return new l.b_2(false, "stamps(com.gardeno.android.app.core.db.Stamp).\n"
                  + " Expected:\n" + _infoStamps + "\n"
                  + " Found:\n" + _existingStamps);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsPlastics = new HashMap<String, androidx.room.b.g.a_2>(12);
        _columnsPlastics.put("plastic_sync_hash", new androidx.room.b.g.a_2("plastic_sync_hash", "TEXT", true, 1, null, 1));
        _columnsPlastics.put("plastic_id", new androidx.room.b.g.a_2("plastic_id", "INTEGER", false, 0, null, 1));
        _columnsPlastics.put("company_id", new androidx.room.b.g.a_2("company_id", "INTEGER", false, 0, null, 1));
        _columnsPlastics.put("name", new androidx.room.b.g.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPlastics.put("number", new androidx.room.b.g.a_2("number", "TEXT", true, 0, null, 1));
        _columnsPlastics.put("notes", new androidx.room.b.g.a_2("notes", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("barcode_format", new androidx.room.b.g.a_2("barcode_format", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("photo_front", new androidx.room.b.g.a_2("photo_front", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("photo_back", new androidx.room.b.g.a_2("photo_back", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("is_deleted", new androidx.room.b.g.a_2("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsPlastics.put("is_updated", new androidx.room.b.g.a_2("is_updated", "INTEGER", true, 0, null, 1));
        _columnsPlastics.put("update_time", new androidx.room.b.g.a_2("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysPlastics = new HashSet<androidx.room.b.g.b_2>(0);
        final HashSet<androidx.room.b.g.d_2> _indicesPlastics = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoPlastics = new androidx.room.b.g("plastics", _columnsPlastics, _foreignKeysPlastics, _indicesPlastics);
        final androidx.room.b.g _existingPlastics = androidx.room.b.g.a(_db, "plastics");
        if (!_infoPlastics.equals(_existingPlastics)) {
          return new l.b_2(false, "plastics(com.gardeno.android.app.core.db.Plastic).\n"
                  + " Expected:\n" + _infoPlastics + "\n"
                  + " Found:\n" + _existingPlastics);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsProducts = new HashMap<String, androidx.room.b.g.a_2>(14);
        _columnsProducts.put("product_id", new androidx.room.b.g.a_2("product_id", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("parent_id", new androidx.room.b.g.a_2("parent_id", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("group_id", new androidx.room.b.g.a_2("group_id", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("is_group", new androidx.room.b.g.a_2("is_group", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("category_id", new androidx.room.b.g.a_2("category_id", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("company_id", new androidx.room.b.g.a_2("company_id", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("title", new androidx.room.b.g.a_2("title", "TEXT", true, 0, null, 1));
        _columnsProducts.put("description", new androidx.room.b.g.a_2("description", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new androidx.room.b.g.a_2("price", "TEXT", true, 0, null, 1));
        _columnsProducts.put("is_active", new androidx.room.b.g.a_2("is_active", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("promo_url", new androidx.room.b.g.a_2("promo_url", "TEXT", false, 0, null, 1));
        _columnsProducts.put("promo_width", new androidx.room.b.g.a_2("promo_width", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("promo_height", new androidx.room.b.g.a_2("promo_height", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("promo_color", new androidx.room.b.g.a_2("promo_color", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysProducts = new HashSet<androidx.room.b.g.b_2>(1);
        _foreignKeysProducts.add(new androidx.room.b.g.b_2("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesProducts = new HashSet<androidx.room.b.g.d_2>(3);
        _indicesProducts.add(new androidx.room.b.g.d_2("index_products_company_id", false, Arrays.asList("company_id")));
        _indicesProducts.add(new androidx.room.b.g.d_2("index_products_parent_id", false, Arrays.asList("parent_id")));
        _indicesProducts.add(new androidx.room.b.g.d_2("index_products_group_id", false, Arrays.asList("group_id")));
        final androidx.room.b.g _infoProducts = new androidx.room.b.g("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final androidx.room.b.g _existingProducts = androidx.room.b.g.a(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new l.b_2(false, "products(com.gardeno.android.app.core.db.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsProductPlaces = new HashMap<String, androidx.room.b.g.a_2>(2);
        _columnsProductPlaces.put("product_id", new androidx.room.b.g.a_2("product_id", "INTEGER", true, 1, null, 1));
        _columnsProductPlaces.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", true, 2, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysProductPlaces = new HashSet<androidx.room.b.g.b_2>(2);
        _foreignKeysProductPlaces.add(new androidx.room.b.g.b_2("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
        _foreignKeysProductPlaces.add(new androidx.room.b.g.b_2("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesProductPlaces = new HashSet<androidx.room.b.g.d_2>(2);
        _indicesProductPlaces.add(new androidx.room.b.g.d_2("index_product_places_product_id", false, Arrays.asList("product_id")));
        _indicesProductPlaces.add(new androidx.room.b.g.d_2("index_product_places_place_id", false, Arrays.asList("place_id")));
        final androidx.room.b.g _infoProductPlaces = new androidx.room.b.g("product_places", _columnsProductPlaces, _foreignKeysProductPlaces, _indicesProductPlaces);
        final androidx.room.b.g _existingProductPlaces = androidx.room.b.g.a(_db, "product_places");
        if (!_infoProductPlaces.equals(_existingProductPlaces)) {
          return new l.b_2(false, "product_places(com.gardeno.android.app.core.db.ProductPlace).\n"
                  + " Expected:\n" + _infoProductPlaces + "\n"
                  + " Found:\n" + _existingProductPlaces);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsCartItems = new HashMap<String, androidx.room.b.g.a_2>(6);
        _columnsCartItems.put("uuid", new androidx.room.b.g.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsCartItems.put("parent_uuid", new androidx.room.b.g.a_2("parent_uuid", "TEXT", false, 0, null, 1));
        _columnsCartItems.put("place_id", new androidx.room.b.g.a_2("place_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("product_id", new androidx.room.b.g.a_2("product_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("group_id", new androidx.room.b.g.a_2("group_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("quantity", new androidx.room.b.g.a_2("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysCartItems = new HashSet<androidx.room.b.g.b_2>(3);
        _foreignKeysCartItems.add(new androidx.room.b.g.b_2("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        _foreignKeysCartItems.add(new androidx.room.b.g.b_2("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
        // The local column parent_uuid pairs with uuid in the same table. The two lists pair
        // columns by position.
        _foreignKeysCartItems.add(new androidx.room.b.g.b_2("cart_items", "CASCADE", "NO ACTION", Arrays.asList("parent_uuid"), Arrays.asList("uuid")));
        final HashSet<androidx.room.b.g.d_2> _indicesCartItems = new HashSet<androidx.room.b.g.d_2>(3);
        _indicesCartItems.add(new androidx.room.b.g.d_2("index_cart_items_place_id", false, Arrays.asList("place_id")));
        _indicesCartItems.add(new androidx.room.b.g.d_2("index_cart_items_parent_uuid", false, Arrays.asList("parent_uuid")));
        _indicesCartItems.add(new androidx.room.b.g.d_2("index_cart_items_product_id", false, Arrays.asList("product_id")));
        final androidx.room.b.g _infoCartItems = new androidx.room.b.g("cart_items", _columnsCartItems, _foreignKeysCartItems, _indicesCartItems);
        final androidx.room.b.g _existingCartItems = androidx.room.b.g.a(_db, "cart_items");
        if (!_infoCartItems.equals(_existingCartItems)) {
          return new l.b_2(false, "cart_items(com.gardeno.android.app.core.db.CartItem).\n"
                  + " Expected:\n" + _infoCartItems + "\n"
                  + " Found:\n" + _existingCartItems);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsChats = new HashMap<String, androidx.room.b.g.a_2>(6);
        _columnsChats.put("chat_id", new androidx.room.b.g.a_2("chat_id", "INTEGER", true, 1, null, 1));
        _columnsChats.put("chat_name", new androidx.room.b.g.a_2("chat_name", "TEXT", false, 0, null, 1));
        _columnsChats.put("last_message_type", new androidx.room.b.g.a_2("last_message_type", "TEXT", true, 0, null, 1));
        _columnsChats.put("last_message_content", new androidx.room.b.g.a_2("last_message_content", "TEXT", false, 0, null, 1));
        _columnsChats.put("last_participant_id", new androidx.room.b.g.a_2("last_participant_id", "INTEGER", true, 0, null, 1));
        _columnsChats.put("update_time", new androidx.room.b.g.a_2("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysChats = new HashSet<androidx.room.b.g.b_2>(0);
        final HashSet<androidx.room.b.g.d_2> _indicesChats = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoChats = new androidx.room.b.g("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final androidx.room.b.g _existingChats = androidx.room.b.g.a(_db, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new l.b_2(false, "chats(com.gardeno.android.app.core.db.Chat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsEntityParticipants = new HashMap<String, androidx.room.b.g.a_2>(5);
        _columnsEntityParticipants.put("participant_id", new androidx.room.b.g.a_2("participant_id", "INTEGER", true, 1, null, 1));
        _columnsEntityParticipants.put("id", new androidx.room.b.g.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsEntityParticipants.put("type", new androidx.room.b.g.a_2("type", "TEXT", true, 0, null, 1));
        _columnsEntityParticipants.put("name", new androidx.room.b.g.a_2("name", "TEXT", false, 0, null, 1));
        _columnsEntityParticipants.put("logo", new androidx.room.b.g.a_2("logo", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysEntityParticipants = new HashSet<androidx.room.b.g.b_2>(0);
        final HashSet<androidx.room.b.g.d_2> _indicesEntityParticipants = new HashSet<androidx.room.b.g.d_2>(0);
        final androidx.room.b.g _infoEntityParticipants = new androidx.room.b.g("entity_participants", _columnsEntityParticipants, _foreignKeysEntityParticipants, _indicesEntityParticipants);
        final androidx.room.b.g _existingEntityParticipants = androidx.room.b.g.a(_db, "entity_participants");
        if (!_infoEntityParticipants.equals(_existingEntityParticipants)) {
          return new l.b_2(false, "entity_participants(com.gardeno.android.app.core.db.EntityParticipant).\n"
                  + " Expected:\n" + _infoEntityParticipants + "\n"
                  + " Found:\n" + _existingEntityParticipants);
        }
        final HashMap<String, androidx.room.b.g.a_2> _columnsChatParticipants = new HashMap<String, androidx.room.b.g.a_2>(5);
        // participant_id is 2 although it is put first, because the key lists chat_id first. For
        // example, PRIMARY KEY(chat_id, participant_id) gives chat_id 1 and participant_id 2.
        _columnsChatParticipants.put("participant_id", new androidx.room.b.g.a_2("participant_id", "INTEGER", true, 2, null, 1));
        _columnsChatParticipants.put("chat_id", new androidx.room.b.g.a_2("chat_id", "INTEGER", true, 1, null, 1));
        _columnsChatParticipants.put("is_muted", new androidx.room.b.g.a_2("is_muted", "INTEGER", true, 0, null, 1));
        _columnsChatParticipants.put("is_read", new androidx.room.b.g.a_2("is_read", "INTEGER", true, 0, null, 1));
        _columnsChatParticipants.put("is_blocked", new androidx.room.b.g.a_2("is_blocked", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.g.b_2> _foreignKeysChatParticipants = new HashSet<androidx.room.b.g.b_2>(2);
        _foreignKeysChatParticipants.add(new androidx.room.b.g.b_2("chats", "CASCADE", "NO ACTION", Arrays.asList("chat_id"), Arrays.asList("chat_id")));
        _foreignKeysChatParticipants.add(new androidx.room.b.g.b_2("entity_participants", "CASCADE", "NO ACTION", Arrays.asList("participant_id"), Arrays.asList("participant_id")));
        final HashSet<androidx.room.b.g.d_2> _indicesChatParticipants = new HashSet<androidx.room.b.g.d_2>(2);
        _indicesChatParticipants.add(new androidx.room.b.g.d_2("index_chat_participants_chat_id", false, Arrays.asList("chat_id")));
        _indicesChatParticipants.add(new androidx.room.b.g.d_2("index_chat_participants_participant_id", false, Arrays.asList("participant_id")));
        final androidx.room.b.g _infoChatParticipants = new androidx.room.b.g("chat_participants", _columnsChatParticipants, _foreignKeysChatParticipants, _indicesChatParticipants);
        final androidx.room.b.g _existingChatParticipants = androidx.room.b.g.a(_db, "chat_participants");
        if (!_infoChatParticipants.equals(_existingChatParticipants)) {
          return new l.b_2(false, "chat_participants(com.gardeno.android.app.core.db.ChatParticipant).\n"
                  + " Expected:\n" + _infoChatParticipants + "\n"
                  + " Found:\n" + _existingChatParticipants);
        }
        // Reached only when all sixteen tables matched.
        return new l.b_2(true, null);
      }
    }, "88ee4b0cb0cda4f8dfcf44094836c5ff", "7f592325f3d9bf783fe81c7d1f2abff4");
    final androidx.l.a.c_2.b_2 _sqliteConfig = androidx.l.a.c_2.b_2.a(config.b).a(config.c).a(_openCallback).a();
    final androidx.l.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Must name every table from createAllTables, spelled the same.
    return new g(this, _shadowTablesMap, _viewTables, "countries","categories","companies","places","opening_hours","offers","offer_places","cards","stamps","plastics","products","product_places","cart_items","chats","entity_participants","chat_participants");
  }

  @Override
  public void clearAllTables() {
    // Checked before any database work starts, so a call from the main thread fails before
    // anything is deleted.
    super.assertNotMainThread();
    final androidx.l.a.b_2 _db = super.getOpenHelper().b();
    // Lollipop and later keep enforcement on and only postpone the checks. Older releases switch
    // enforcement off for the whole clear instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.c("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite resets defer_foreign_keys when each transaction ends, so it has to be set after
        // beginTransaction. Key checks then wait until commit, when every table is empty. This is
        // why the DELETE order below does not have to follow parent-before-child order.
        _db.c("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.c("DELETE FROM `countries`");
      _db.c("DELETE FROM `categories`");
      _db.c("DELETE FROM `companies`");
      _db.c("DELETE FROM `places`");
      _db.c("DELETE FROM `opening_hours`");
      _db.c("DELETE FROM `offers`");
      _db.c("DELETE FROM `offer_places`");
      _db.c("DELETE FROM `cards`");
      _db.c("DELETE FROM `stamps`");
      _db.c("DELETE FROM `plastics`");
      _db.c("DELETE FROM `products`");
      _db.c("DELETE FROM `product_places`");
      _db.c("DELETE FROM `cart_items`");
      _db.c("DELETE FROM `chats`");
      _db.c("DELETE FROM `entity_participants`");
      _db.c("DELETE FROM `chat_participants`");
      // Only reached if all sixteen DELETEs succeed. If one throws, this line is skipped and the
      // transaction ends without keeping any of the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed, whether the deletes succeeded or
      // not.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.c("PRAGMA foreign_keys = TRUE");
      }
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d()) {
        // SQLite refuses VACUUM inside a transaction, so it can only come after endTransaction. It
        // shrinks the file after the mass delete.
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public CountriesDao countriesDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists. The second check
    // inside the lock stops two threads from each building one. Every DAO getter below follows
    // this pattern, giving at most one instance per database object.
    if (_countriesDao != null) {
      return _countriesDao;
    } else {
      synchronized(this) {
        if(_countriesDao == null) {
          _countriesDao = new CountriesDao_Impl(this);
        }
        return _countriesDao;
      }
    }
  }

  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  @Override
  public CompaniesDao companiesDao() {
    if (_companiesDao != null) {
      return _companiesDao;
    } else {
      synchronized(this) {
        if(_companiesDao == null) {
          _companiesDao = new CompaniesDao_Impl(this);
        }
        return _companiesDao;
      }
    }
  }

  @Override
  public PlacesDao placesDao() {
    if (_placesDao != null) {
      return _placesDao;
    } else {
      synchronized(this) {
        if(_placesDao == null) {
          _placesDao = new PlacesDao_Impl(this);
        }
        return _placesDao;
      }
    }
  }

  @Override
  public OpeningHoursDao openingHoursDao() {
    if (_openingHoursDao != null) {
      return _openingHoursDao;
    } else {
      synchronized(this) {
        if(_openingHoursDao == null) {
          _openingHoursDao = new OpeningHoursDao_Impl(this);
        }
        return _openingHoursDao;
      }
    }
  }

  @Override
  public OffersDao offersDao() {
    if (_offersDao != null) {
      return _offersDao;
    } else {
      synchronized(this) {
        if(_offersDao == null) {
          _offersDao = new OffersDao_Impl(this);
        }
        return _offersDao;
      }
    }
  }

  @Override
  public CardsDao cardsDao() {
    if (_cardsDao != null) {
      return _cardsDao;
    } else {
      synchronized(this) {
        if(_cardsDao == null) {
          _cardsDao = new CardsDao_Impl(this);
        }
        return _cardsDao;
      }
    }
  }

  @Override
  public OfferPlacesDao offerPlacesDao() {
    if (_offerPlacesDao != null) {
      return _offerPlacesDao;
    } else {
      synchronized(this) {
        if(_offerPlacesDao == null) {
          _offerPlacesDao = new OfferPlacesDao_Impl(this);
        }
        return _offerPlacesDao;
      }
    }
  }

  @Override
  public StampsDao stampsDao() {
    if (_stampsDao != null) {
      return _stampsDao;
    } else {
      synchronized(this) {
        if(_stampsDao == null) {
          _stampsDao = new StampsDao_Impl(this);
        }
        return _stampsDao;
      }
    }
  }

  @Override
  public PlasticsDao plasticsDao() {
    if (_plasticsDao != null) {
      return _plasticsDao;
    } else {
      synchronized(this) {
        if(_plasticsDao == null) {
          _plasticsDao = new PlasticsDao_Impl(this);
        }
        return _plasticsDao;
      }
    }
  }

  @Override
  public ProductsDao productsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }

  @Override
  public ProductPlacesDao productPlacesDao() {
    if (_productPlacesDao != null) {
      return _productPlacesDao;
    } else {
      synchronized(this) {
        if(_productPlacesDao == null) {
          _productPlacesDao = new ProductPlacesDao_Impl(this);
        }
        return _productPlacesDao;
      }
    }
  }

  @Override
  public CartItemsDao cartItemsDao() {
    if (_cartItemsDao != null) {
      return _cartItemsDao;
    } else {
      synchronized(this) {
        if(_cartItemsDao == null) {
          _cartItemsDao = new CartItemsDao_Impl(this);
        }
        return _cartItemsDao;
      }
    }
  }

  @Override
  public ChatsDao chatsDao() {
    if (_chatsDao != null) {
      return _chatsDao;
    } else {
      synchronized(this) {
        if(_chatsDao == null) {
          _chatsDao = new ChatsDao_Impl(this);
        }
        return _chatsDao;
      }
    }
  }

  @Override
  public EntityParticipantsDao entityParticipantsDao() {
    if (_entityParticipantsDao != null) {
      return _entityParticipantsDao;
    } else {
      synchronized(this) {
        if(_entityParticipantsDao == null) {
          _entityParticipantsDao = new EntityParticipantsDao_Impl(this);
        }
        return _entityParticipantsDao;
      }
    }
  }

  @Override
  public ChatParticipantsDao chatParticipantsDao() {
    if (_chatParticipantsDao != null) {
      return _chatParticipantsDao;
    } else {
      synchronized(this) {
        if(_chatParticipantsDao == null) {
          _chatParticipantsDao = new ChatParticipantsDao_Impl(this);
        }
        return _chatParticipantsDao;
      }
    }
  }
}
