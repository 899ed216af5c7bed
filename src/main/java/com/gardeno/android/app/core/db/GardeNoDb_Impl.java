/*
 * Backs the app's local SQLite store with the Room library: it declares sixteen tables linked by
 * foreign keys, checks that an opened file still matches that schema, and hands out one
 * data-access object per table. The open helper built in createOpenHelper drives the flow. A new
 * file goes through createAllTables, a migrated file is checked by onValidateSchema, and every
 * open turns on foreign-key enforcement and starts the invalidation tracker.
 * createInvalidationTracker must name the same tables so observers hear of changes, clearAllTables
 * empties them all in one transaction, and the DAO getters lazily create their objects under this
 * instance's lock.
 */
package com.gardeno.android.app.core.db;

import android.os.Build;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends the abstract database class and supplies what it overrides: the open helper, the
 * invalidation tracker, the full table wipe and sixteen DAO accessors, each bound to one of the
 * tables created below.
 */
public final class GardeNoDb_Impl extends GardeNoDb {
  /**
   * Each DAO field starts null and is set at most once by its getter. Volatile lets the getter's
   * unsynchronized fast-path read see a DAO that another thread built inside the lock, fully
   * constructed, rather than a stale null or a partly built object.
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

  /**
   * Called by the database base class to get the helper that opens the file. All schema creation,
   * migration hooks, validation and per-open setup reach this class through the delegate defined
   * inline here.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The delegate carries schema version 33, and after its body come two hash strings. The first
    // is the same string that createAllTables writes into room_master_table. On each open the
    // helper compares the stored hash with these, so a file built for a different schema is
    // rejected instead of being used as if it matched.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(33) {
      // Runs on a fresh file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS keeps a statement from failing when its table or index is already present.
      // Referenced tables come before the tables that point at them; cart_items is the exception,
      // since it points at itself.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Keyed by the text column code. No foreign key points into or out of this table, so it
        // can be filled or emptied independently of the rest.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Keyed by category_id. Companies point here through their own category_id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        // Each company references a category. Places, offers and products all cascade from this
        // table, so deleting one company also removes its places, offers and products. Through
        // those rows the delete then reaches their opening hours, offer and product link rows,
        // cards, stamps and cart items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `companies` (`company_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `country` TEXT, `currency` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`company_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`category_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite does not index a referencing column by itself. Without this index, a delete or
        // key change on categories would scan all of companies to find dependent rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_companies_category_id` ON `companies` (`category_id`)");
        // Deleting a company cascades here. lat and lng are the only REAL columns and both may be
        // null, while distance and the three pre-order columns are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`place_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `distance` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `is_pre_order_active` INTEGER NOT NULL, `is_future_pre_order_active` INTEGER NOT NULL, `pre_order_lead_time` INTEGER NOT NULL, PRIMARY KEY(`place_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets the cascade from companies find a company's places by company_id without scanning
        // the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_places_company_id` ON `places` (`company_id`)");
        // place_id is both the primary key and the foreign key, so a place has at most one row of
        // hours. That row holds one nullable text per weekday and disappears when the place is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `opening_hours` (`place_id` INTEGER NOT NULL, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`place_id`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Cascades from companies. type is required, while title, description, price and all four
        // promo_* columns may be null, so an offer row can exist without promo data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`offer_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `tags` TEXT, `type` TEXT NOT NULL, `price` TEXT, `stamps_count` INTEGER NOT NULL, `date_expiry` INTEGER NOT NULL, `repeats_count` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`offer_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Supports the cascade from companies and lookups of a company's offers.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offers_company_id` ON `offers` (`company_id`)");
        // Join table between offers and places. The composite key (offer_id, place_id) rejects the
        // same pair twice, for example offer 7 at place 3 inserted a second time. Deleting either
        // the offer or the place removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offer_places` (`offer_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`offer_id`, `place_id`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects this index by name, so removing it here without also changing
        // the expected schema would make every opened file fail that check.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_places_offer_id` ON `offer_places` (`offer_id`)");
        // place_id is not the leading column of the composite key, so this index is what lets a
        // place deletion find its link rows quickly.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_places_place_id` ON `offer_places` (`place_id`)");
        // Keyed by the required text card_sync_hash, while hash and card_id may be null. Deleting
        // an offer cascades to its cards, and through them to their stamps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`hash` TEXT, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `stamps` INTEGER NOT NULL, `stamps_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`card_sync_hash`), FOREIGN KEY(`offer_id`) REFERENCES `offers`(`offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on card_id. SQLite treats NULLs as distinct in a unique index, so any number of
        // rows may have a null card_id, while a given non-null card_id, say 15, may appear in only
        // one row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cards_card_id` ON `cards` (`card_id`)");
        // Supports the cascade from offers to cards.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cards_offer_id` ON `cards` (`offer_id`)");
        // Keyed by the required text column transaction. The link to cards uses card_sync_hash
        // with ON UPDATE CASCADE, so changing a card's card_sync_hash rewrites it in that card's
        // stamps instead of breaking the link. Deleting the card deletes its stamps. offer_id,
        // place_id and card_id are plain columns here with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stamps` (`receipt` TEXT, `hash` TEXT, `stamp_id` INTEGER, `transaction` TEXT NOT NULL, `offer_id` INTEGER NOT NULL, `place_id` INTEGER, `card_id` INTEGER, `card_sync_hash` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`transaction`), FOREIGN KEY(`card_sync_hash`) REFERENCES `cards`(`card_sync_hash`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same NULL rule as the cards index: many stamps may lack a stamp_id, but each non-null
        // stamp_id appears only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stamps_stamp_id` ON `stamps` (`stamp_id`)");
        // Needed by both cascades from cards: updating or deleting a card finds its stamps through
        // this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_stamps_card_sync_hash` ON `stamps` (`card_sync_hash`)");
        // Declares no foreign keys even though it has a company_id column, so deleting companies
        // leaves these rows untouched. Rows are keyed by plastic_sync_hash; name and number are
        // required, and is_deleted, is_updated and update_time are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plastics` (`plastic_sync_hash` TEXT NOT NULL, `plastic_id` INTEGER, `company_id` INTEGER, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `notes` TEXT, `barcode_format` TEXT, `photo_front` TEXT, `photo_back` TEXT, `is_deleted` INTEGER NOT NULL, `is_updated` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`plastic_sync_hash`))");
        // Cascades only from companies. parent_id and group_id may be null and carry no foreign
        // key, so they are indexed below but not enforced as references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` INTEGER NOT NULL, `parent_id` INTEGER, `group_id` INTEGER, `is_group` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `price` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `promo_url` TEXT, `promo_width` INTEGER, `promo_height` INTEGER, `promo_color` INTEGER, PRIMARY KEY(`product_id`), FOREIGN KEY(`company_id`) REFERENCES `companies`(`company_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Supports the cascade from companies to products.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_company_id` ON `products` (`company_id`)");
        // Speeds lookups by parent_id; because there is no foreign key, nothing stops a value that
        // names no product.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_parent_id` ON `products` (`parent_id`)");
        // Same as parent_id: indexed for lookups, not enforced as a reference.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_group_id` ON `products` (`group_id`)");
        // Join table between products and places, keyed on (product_id, place_id). Deleting either
        // side removes the link, just as offer_places does for offers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_places` (`product_id` INTEGER NOT NULL, `place_id` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `place_id`), FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Validation expects this index by name even though product_id also leads the composite
        // key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_product_id` ON `product_places` (`product_id`)");
        // place_id is the second key column, so place deletions need this index to find link rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_places_place_id` ON `product_places` (`place_id`)");
        // Each item cascades from its place, its product and, through parent_uuid, from its parent
        // item, so deleting a parent item removes its child items in turn. The self-reference is
        // DEFERRABLE INITIALLY DEFERRED: inside one transaction a child naming parent X can be
        // inserted before X, and the check runs only at commit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`uuid` TEXT NOT NULL, `parent_uuid` TEXT, `place_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`place_id`) REFERENCES `places`(`place_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`product_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parent_uuid`) REFERENCES `cart_items`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Supports the cascade from places to cart items.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_place_id` ON `cart_items` (`place_id`)");
        // The self-cascade relies on this index: deleting an item finds its children by
        // parent_uuid, and each child's deletion repeats that lookup for its own children.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_parent_uuid` ON `cart_items` (`parent_uuid`)");
        // Supports the cascade from products to cart items.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_product_id` ON `cart_items` (`product_id`)");
        // No foreign keys. last_participant_id is a required integer that is not linked to
        // entity_participants.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chat_id` INTEGER NOT NULL, `chat_name` TEXT, `last_message_type` TEXT NOT NULL, `last_message_content` TEXT, `last_participant_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
        // Keyed by participant_id; id and type are separate required columns and name and logo may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entity_participants` (`participant_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `logo` TEXT, PRIMARY KEY(`participant_id`))");
        // Join between chats and entity_participants keyed on (chat_id, participant_id) in that
        // order, so a participant appears once per chat. Deleting a chat or a participant removes
        // the matching rows, and the is_muted, is_read and is_blocked flags belong to each
        // membership row rather than to the chat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_participants` (`participant_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `is_muted` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `participant_id`), FOREIGN KEY(`chat_id`) REFERENCES `chats`(`chat_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`participant_id`) REFERENCES `entity_participants`(`participant_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Supports the cascade from chats to their memberships.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_chat_id` ON `chat_participants` (`chat_id`)");
        // participant_id is the second key column, so deleting a participant needs this index to
        // find memberships.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_participants_participant_id` ON `chat_participants` (`participant_id`)");
        // Bookkeeping table read by the open helper on later opens to compare the stored schema
        // hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so running creation again after a
        // destructive migration overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88ee4b0cb0cda4f8dfcf44094836c5ff')");
      }

      // Used for a destructive migration, before createAllTables rebuilds the schema. It drops
      // exactly the sixteen tables this class creates, and their indexes go with them.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `companies`");
        _db.execSQL("DROP TABLE IF EXISTS `places`");
        _db.execSQL("DROP TABLE IF EXISTS `opening_hours`");
        _db.execSQL("DROP TABLE IF EXISTS `offers`");
        _db.execSQL("DROP TABLE IF EXISTS `offer_places`");
        _db.execSQL("DROP TABLE IF EXISTS `cards`");
        _db.execSQL("DROP TABLE IF EXISTS `stamps`");
        _db.execSQL("DROP TABLE IF EXISTS `plastics`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `product_places`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_items`");
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `entity_participants`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_participants`");
        // Callbacks run only after every drop has finished. mCallbacks is null when no callbacks
        // were supplied, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the supplied callbacks, so
      // they can act on the freshly created tables.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration handling.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Records the open connection in the base class before the tracker setup and callbacks
        // below use this instance.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this statement
        // every reference and cascade declared in createAllTables would be ignored, and deleting a
        // company would leave its places behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking over the tables named in createInvalidationTracker, so observers
        // are told when rows in them change.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a connection with enforcement on and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Runs before migration steps and removes any FTS sync triggers, so altering tables during
      // migration does not fire them.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: the invalidation tracker below has no FTS shadow tables, so there are no sync
      // triggers to restore.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // For each table it builds the expected TableInfo, reads the actual one from the file with
      // TableInfo.read and compares the two with equals. The first table that differs ends the
      // check with a false result whose message prints both descriptions. The open helper treats a
      // false result as a failed open, for example after a migration that left a column nullable
      // when it should be NOT NULL.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, whether it is NOT NULL, its position in the
        // primary key (0 when it is not part of it) and a null default. The map's capacity equals
        // the column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCountries = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsCountries.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsCountries.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountries.put("currency", new androidx.room.util.TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        // Empty sets state that countries has neither foreign keys nor indexes, so the table read
        // from the file is expected to have none.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCountries = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCountries = new androidx.room.util.TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        // Reads the live table from the file. A missing table reads back with no columns and so
        // differs from the expected info.
        final androidx.room.util.TableInfo _existingCountries = androidx.room.util.TableInfo.read(_db, "countries");
        // Returns on the first mismatch, so tables after this one are not checked and the message
        // names only this table.
        if (!_infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(com.gardeno.android.app.core.db.Country).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // categories: two required columns, category_id at key position 1, no foreign keys and no
        // indexes.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCategories = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsCategories.put("category_id", new androidx.room.util.TableInfo.Column("category_id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCategories = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCategories = new androidx.room.util.TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final androidx.room.util.TableInfo _existingCategories = androidx.room.util.TableInfo.read(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.gardeno.android.app.core.db.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // companies: seven columns, of which only company_id, category_id and is_active are NOT
        // NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCompanies = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsCompanies.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", true, 1, null, 1));
        _columnsCompanies.put("category_id", new androidx.room.util.TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsCompanies.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("logo", new androidx.room.util.TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("country", new androidx.room.util.TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("currency", new androidx.room.util.TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsCompanies.put("is_active", new androidx.room.util.TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCompanies = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // ForeignKey takes the onDelete action before the onUpdate action, here SET NULL then NO
        // ACTION, matching the clauses in createAllTables. Changing the action in only one of the
        // two places makes validation fail.
        _foreignKeysCompanies.add(new androidx.room.util.TableInfo.ForeignKey("categories", "SET NULL", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCompanies = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The false flag marks the index as non-unique. The name and column list must match the
        // CREATE INDEX statement exactly.
        _indicesCompanies.add(new androidx.room.util.TableInfo.Index("index_companies_category_id", false, Arrays.asList("category_id")));
        final androidx.room.util.TableInfo _infoCompanies = new androidx.room.util.TableInfo("companies", _columnsCompanies, _foreignKeysCompanies, _indicesCompanies);
        final androidx.room.util.TableInfo _existingCompanies = androidx.room.util.TableInfo.read(_db, "companies");
        if (!_infoCompanies.equals(_existingCompanies)) {
          return new RoomOpenHelper.ValidationResult(false, "companies(com.gardeno.android.app.core.db.Company).\n"
                  + " Expected:\n" + _infoCompanies + "\n"
                  + " Found:\n" + _existingCompanies);
        }
        // places: thirteen columns; lat and lng are expected as nullable REAL, and changing either
        // to NOT NULL in only one place would fail the check.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlaces = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsPlaces.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", true, 1, null, 1));
        _columnsPlaces.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("logo", new androidx.room.util.TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("lat", new androidx.room.util.TableInfo.Column("lat", "REAL", false, 0, null, 1));
        _columnsPlaces.put("lng", new androidx.room.util.TableInfo.Column("lng", "REAL", false, 0, null, 1));
        _columnsPlaces.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_active", new androidx.room.util.TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_pre_order_active", new androidx.room.util.TableInfo.Column("is_pre_order_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("is_future_pre_order_active", new androidx.room.util.TableInfo.Column("is_future_pre_order_active", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("pre_order_lead_time", new androidx.room.util.TableInfo.Column("pre_order_lead_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // The cascade on delete from companies is part of the expected schema, so a file whose
        // places table lacks it is rejected.
        _foreignKeysPlaces.add(new androidx.room.util.TableInfo.ForeignKey("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPlaces = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesPlaces.add(new androidx.room.util.TableInfo.Index("index_places_company_id", false, Arrays.asList("company_id")));
        final androidx.room.util.TableInfo _infoPlaces = new androidx.room.util.TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final androidx.room.util.TableInfo _existingPlaces = androidx.room.util.TableInfo.read(_db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "places(com.gardeno.android.app.core.db.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // opening_hours: no index is expected, because the foreign-key column is also the primary
        // key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsOpeningHours = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsOpeningHours.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", true, 1, null, 1));
        _columnsOpeningHours.put("mon", new androidx.room.util.TableInfo.Column("mon", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("tue", new androidx.room.util.TableInfo.Column("tue", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("wed", new androidx.room.util.TableInfo.Column("wed", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("thu", new androidx.room.util.TableInfo.Column("thu", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("fri", new androidx.room.util.TableInfo.Column("fri", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("sat", new androidx.room.util.TableInfo.Column("sat", "TEXT", false, 0, null, 1));
        _columnsOpeningHours.put("sun", new androidx.room.util.TableInfo.Column("sun", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysOpeningHours = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysOpeningHours.add(new androidx.room.util.TableInfo.ForeignKey("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesOpeningHours = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoOpeningHours = new androidx.room.util.TableInfo("opening_hours", _columnsOpeningHours, _foreignKeysOpeningHours, _indicesOpeningHours);
        final androidx.room.util.TableInfo _existingOpeningHours = androidx.room.util.TableInfo.read(_db, "opening_hours");
        if (!_infoOpeningHours.equals(_existingOpeningHours)) {
          return new RoomOpenHelper.ValidationResult(false, "opening_hours(com.gardeno.android.app.core.db.OpeningHours).\n"
                  + " Expected:\n" + _infoOpeningHours + "\n"
                  + " Found:\n" + _existingOpeningHours);
        }
        // offers: sixteen columns, with type, stamps_count, date_expiry, repeats_count, is_active
        // and distance required and the rest nullable.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsOffers = new HashMap<String, androidx.room.util.TableInfo.Column>(16);
        _columnsOffers.put("offer_id", new androidx.room.util.TableInfo.Column("offer_id", "INTEGER", true, 1, null, 1));
        _columnsOffers.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsOffers.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsOffers.put("tags", new androidx.room.util.TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsOffers.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsOffers.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsOffers.put("stamps_count", new androidx.room.util.TableInfo.Column("stamps_count", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("date_expiry", new androidx.room.util.TableInfo.Column("date_expiry", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("repeats_count", new androidx.room.util.TableInfo.Column("repeats_count", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("is_active", new androidx.room.util.TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("distance", new androidx.room.util.TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsOffers.put("promo_url", new androidx.room.util.TableInfo.Column("promo_url", "TEXT", false, 0, null, 1));
        _columnsOffers.put("promo_width", new androidx.room.util.TableInfo.Column("promo_width", "INTEGER", false, 0, null, 1));
        _columnsOffers.put("promo_height", new androidx.room.util.TableInfo.Column("promo_height", "INTEGER", false, 0, null, 1));
        _columnsOffers.put("promo_color", new androidx.room.util.TableInfo.Column("promo_color", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysOffers = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysOffers.add(new androidx.room.util.TableInfo.ForeignKey("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesOffers = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesOffers.add(new androidx.room.util.TableInfo.Index("index_offers_company_id", false, Arrays.asList("company_id")));
        final androidx.room.util.TableInfo _infoOffers = new androidx.room.util.TableInfo("offers", _columnsOffers, _foreignKeysOffers, _indicesOffers);
        final androidx.room.util.TableInfo _existingOffers = androidx.room.util.TableInfo.read(_db, "offers");
        if (!_infoOffers.equals(_existingOffers)) {
          return new RoomOpenHelper.ValidationResult(false, "offers(com.gardeno.android.app.core.db.Offer).\n"
                  + " Expected:\n" + _infoOffers + "\n"
                  + " Found:\n" + _existingOffers);
        }
        // Key positions 1 and 2 fix the composite key order as (offer_id, place_id); swapping the
        // two numbers would no longer match the file.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsOfferPlaces = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsOfferPlaces.put("offer_id", new androidx.room.util.TableInfo.Column("offer_id", "INTEGER", true, 1, null, 1));
        _columnsOfferPlaces.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysOfferPlaces = new HashSet<androidx.room.util.TableInfo.ForeignKey>(2);
        _foreignKeysOfferPlaces.add(new androidx.room.util.TableInfo.ForeignKey("offers", "CASCADE", "NO ACTION", Arrays.asList("offer_id"), Arrays.asList("offer_id")));
        _foreignKeysOfferPlaces.add(new androidx.room.util.TableInfo.ForeignKey("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesOfferPlaces = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesOfferPlaces.add(new androidx.room.util.TableInfo.Index("index_offer_places_offer_id", false, Arrays.asList("offer_id")));
        _indicesOfferPlaces.add(new androidx.room.util.TableInfo.Index("index_offer_places_place_id", false, Arrays.asList("place_id")));
        final androidx.room.util.TableInfo _infoOfferPlaces = new androidx.room.util.TableInfo("offer_places", _columnsOfferPlaces, _foreignKeysOfferPlaces, _indicesOfferPlaces);
        final androidx.room.util.TableInfo _existingOfferPlaces = androidx.room.util.TableInfo.read(_db, "offer_places");
        if (!_infoOfferPlaces.equals(_existingOfferPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "offer_places(com.gardeno.android.app.core.db.OfferPlace).\n"
                  + " Expected:\n" + _infoOfferPlaces + "\n"
                  + " Found:\n" + _existingOfferPlaces);
        }
        // card_sync_hash is at key position 1 even though it is the third column in the table; map
        // order plays no part in the comparison.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCards = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsCards.put("hash", new androidx.room.util.TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsCards.put("card_id", new androidx.room.util.TableInfo.Column("card_id", "INTEGER", false, 0, null, 1));
        _columnsCards.put("card_sync_hash", new androidx.room.util.TableInfo.Column("card_sync_hash", "TEXT", true, 1, null, 1));
        _columnsCards.put("offer_id", new androidx.room.util.TableInfo.Column("offer_id", "INTEGER", true, 0, null, 1));
        _columnsCards.put("stamps", new androidx.room.util.TableInfo.Column("stamps", "INTEGER", true, 0, null, 1));
        _columnsCards.put("stamps_count", new androidx.room.util.TableInfo.Column("stamps_count", "INTEGER", true, 0, null, 1));
        _columnsCards.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCards = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysCards.add(new androidx.room.util.TableInfo.ForeignKey("offers", "CASCADE", "NO ACTION", Arrays.asList("offer_id"), Arrays.asList("offer_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCards = new HashSet<androidx.room.util.TableInfo.Index>(2);
        // The true flag marks index_cards_card_id as unique, matching the CREATE UNIQUE INDEX
        // statement.
        _indicesCards.add(new androidx.room.util.TableInfo.Index("index_cards_card_id", true, Arrays.asList("card_id")));
        _indicesCards.add(new androidx.room.util.TableInfo.Index("index_cards_offer_id", false, Arrays.asList("offer_id")));
        final androidx.room.util.TableInfo _infoCards = new androidx.room.util.TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final androidx.room.util.TableInfo _existingCards = androidx.room.util.TableInfo.read(_db, "cards");
        if (!_infoCards.equals(_existingCards)) {
          return new RoomOpenHelper.ValidationResult(false, "cards(com.gardeno.android.app.core.db.Card).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        // stamps: transaction is the primary key, while receipt, hash, stamp_id, place_id and
        // card_id may be null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStamps = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsStamps.put("receipt", new androidx.room.util.TableInfo.Column("receipt", "TEXT", false, 0, null, 1));
        _columnsStamps.put("hash", new androidx.room.util.TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsStamps.put("stamp_id", new androidx.room.util.TableInfo.Column("stamp_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("transaction", new androidx.room.util.TableInfo.Column("transaction", "TEXT", true, 1, null, 1));
        _columnsStamps.put("offer_id", new androidx.room.util.TableInfo.Column("offer_id", "INTEGER", true, 0, null, 1));
        _columnsStamps.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("card_id", new androidx.room.util.TableInfo.Column("card_id", "INTEGER", false, 0, null, 1));
        _columnsStamps.put("card_sync_hash", new androidx.room.util.TableInfo.Column("card_sync_hash", "TEXT", true, 0, null, 1));
        _columnsStamps.put("create_time", new androidx.room.util.TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStamps = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // Both actions are CASCADE here, which makes this the only foreign key in the schema that
        // cascades on update.
        _foreignKeysStamps.add(new androidx.room.util.TableInfo.ForeignKey("cards", "CASCADE", "CASCADE", Arrays.asList("card_sync_hash"), Arrays.asList("card_sync_hash")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStamps = new HashSet<androidx.room.util.TableInfo.Index>(2);
        // Unique index on stamp_id, again matching its CREATE UNIQUE INDEX statement.
        _indicesStamps.add(new androidx.room.util.TableInfo.Index("index_stamps_stamp_id", true, Arrays.asList("stamp_id")));
        _indicesStamps.add(new androidx.room.util.TableInfo.Index("index_stamps_card_sync_hash", false, Arrays.asList("card_sync_hash")));
        final androidx.room.util.TableInfo _infoStamps = new androidx.room.util.TableInfo("stamps", _columnsStamps, _foreignKeysStamps, _indicesStamps);
        final androidx.room.util.TableInfo _existingStamps = androidx.room.util.TableInfo.read(_db, "stamps");
        if (!_infoStamps.equals(_existingStamps)) {
          return new RoomOpenHelper.ValidationResult(false, "stamps(com.gardeno.android.app.core.db.Stamp).\n"
                  + " Expected:\n" + _infoStamps + "\n"
                  + " Found:\n" + _existingStamps);
        }
        // plastics: twelve columns and, as in createAllTables, no foreign keys or indexes.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlastics = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
        _columnsPlastics.put("plastic_sync_hash", new androidx.room.util.TableInfo.Column("plastic_sync_hash", "TEXT", true, 1, null, 1));
        _columnsPlastics.put("plastic_id", new androidx.room.util.TableInfo.Column("plastic_id", "INTEGER", false, 0, null, 1));
        _columnsPlastics.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", false, 0, null, 1));
        _columnsPlastics.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlastics.put("number", new androidx.room.util.TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsPlastics.put("notes", new androidx.room.util.TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("barcode_format", new androidx.room.util.TableInfo.Column("barcode_format", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("photo_front", new androidx.room.util.TableInfo.Column("photo_front", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("photo_back", new androidx.room.util.TableInfo.Column("photo_back", "TEXT", false, 0, null, 1));
        _columnsPlastics.put("is_deleted", new androidx.room.util.TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsPlastics.put("is_updated", new androidx.room.util.TableInfo.Column("is_updated", "INTEGER", true, 0, null, 1));
        _columnsPlastics.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPlastics = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPlastics = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPlastics = new androidx.room.util.TableInfo("plastics", _columnsPlastics, _foreignKeysPlastics, _indicesPlastics);
        final androidx.room.util.TableInfo _existingPlastics = androidx.room.util.TableInfo.read(_db, "plastics");
        if (!_infoPlastics.equals(_existingPlastics)) {
          return new RoomOpenHelper.ValidationResult(false, "plastics(com.gardeno.android.app.core.db.Plastic).\n"
                  + " Expected:\n" + _infoPlastics + "\n"
                  + " Found:\n" + _existingPlastics);
        }
        // products: fourteen columns; title and price are required text, while parent_id and
        // group_id are nullable integers.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProducts = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columnsProducts.put("product_id", new androidx.room.util.TableInfo.Column("product_id", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("parent_id", new androidx.room.util.TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("is_group", new androidx.room.util.TableInfo.Column("is_group", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("category_id", new androidx.room.util.TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProducts.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsProducts.put("is_active", new androidx.room.util.TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("promo_url", new androidx.room.util.TableInfo.Column("promo_url", "TEXT", false, 0, null, 1));
        _columnsProducts.put("promo_width", new androidx.room.util.TableInfo.Column("promo_width", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("promo_height", new androidx.room.util.TableInfo.Column("promo_height", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("promo_color", new androidx.room.util.TableInfo.Column("promo_color", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysProducts.add(new androidx.room.util.TableInfo.ForeignKey("companies", "CASCADE", "NO ACTION", Arrays.asList("company_id"), Arrays.asList("company_id")));
        // Three non-unique indexes are expected; parent_id and group_id appear only here and in
        // createAllTables, never in a foreign key.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProducts = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesProducts.add(new androidx.room.util.TableInfo.Index("index_products_company_id", false, Arrays.asList("company_id")));
        _indicesProducts.add(new androidx.room.util.TableInfo.Index("index_products_parent_id", false, Arrays.asList("parent_id")));
        _indicesProducts.add(new androidx.room.util.TableInfo.Index("index_products_group_id", false, Arrays.asList("group_id")));
        final androidx.room.util.TableInfo _infoProducts = new androidx.room.util.TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final androidx.room.util.TableInfo _existingProducts = androidx.room.util.TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.gardeno.android.app.core.db.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // product_places: the same shape as offer_places, with product_id at key position 1 and
        // place_id at position 2.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProductPlaces = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsProductPlaces.put("product_id", new androidx.room.util.TableInfo.Column("product_id", "INTEGER", true, 1, null, 1));
        _columnsProductPlaces.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProductPlaces = new HashSet<androidx.room.util.TableInfo.ForeignKey>(2);
        _foreignKeysProductPlaces.add(new androidx.room.util.TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
        _foreignKeysProductPlaces.add(new androidx.room.util.TableInfo.ForeignKey("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProductPlaces = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesProductPlaces.add(new androidx.room.util.TableInfo.Index("index_product_places_product_id", false, Arrays.asList("product_id")));
        _indicesProductPlaces.add(new androidx.room.util.TableInfo.Index("index_product_places_place_id", false, Arrays.asList("place_id")));
        final androidx.room.util.TableInfo _infoProductPlaces = new androidx.room.util.TableInfo("product_places", _columnsProductPlaces, _foreignKeysProductPlaces, _indicesProductPlaces);
        final androidx.room.util.TableInfo _existingProductPlaces = androidx.room.util.TableInfo.read(_db, "product_places");
        if (!_infoProductPlaces.equals(_existingProductPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "product_places(com.gardeno.android.app.core.db.ProductPlace).\n"
                  + " Expected:\n" + _infoProductPlaces + "\n"
                  + " Found:\n" + _existingProductPlaces);
        }
        // cart_items: six columns; only parent_uuid may be null, so top-level items store null
        // there.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCartItems = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsCartItems.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsCartItems.put("parent_uuid", new androidx.room.util.TableInfo.Column("parent_uuid", "TEXT", false, 0, null, 1));
        _columnsCartItems.put("place_id", new androidx.room.util.TableInfo.Column("place_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("product_id", new androidx.room.util.TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("group_id", new androidx.room.util.TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        _columnsCartItems.put("quantity", new androidx.room.util.TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCartItems = new HashSet<androidx.room.util.TableInfo.ForeignKey>(3);
        _foreignKeysCartItems.add(new androidx.room.util.TableInfo.ForeignKey("places", "CASCADE", "NO ACTION", Arrays.asList("place_id"), Arrays.asList("place_id")));
        _foreignKeysCartItems.add(new androidx.room.util.TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("product_id")));
        // The self-reference is compared like the other foreign keys. Its deferrable setting is
        // not among the values passed here.
        _foreignKeysCartItems.add(new androidx.room.util.TableInfo.ForeignKey("cart_items", "CASCADE", "NO ACTION", Arrays.asList("parent_uuid"), Arrays.asList("uuid")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCartItems = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesCartItems.add(new androidx.room.util.TableInfo.Index("index_cart_items_place_id", false, Arrays.asList("place_id")));
        _indicesCartItems.add(new androidx.room.util.TableInfo.Index("index_cart_items_parent_uuid", false, Arrays.asList("parent_uuid")));
        _indicesCartItems.add(new androidx.room.util.TableInfo.Index("index_cart_items_product_id", false, Arrays.asList("product_id")));
        final androidx.room.util.TableInfo _infoCartItems = new androidx.room.util.TableInfo("cart_items", _columnsCartItems, _foreignKeysCartItems, _indicesCartItems);
        final androidx.room.util.TableInfo _existingCartItems = androidx.room.util.TableInfo.read(_db, "cart_items");
        if (!_infoCartItems.equals(_existingCartItems)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_items(com.gardeno.android.app.core.db.CartItem).\n"
                  + " Expected:\n" + _infoCartItems + "\n"
                  + " Found:\n" + _existingCartItems);
        }
        // chats: six columns, no foreign keys and no indexes.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChats = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsChats.put("chat_id", new androidx.room.util.TableInfo.Column("chat_id", "INTEGER", true, 1, null, 1));
        _columnsChats.put("chat_name", new androidx.room.util.TableInfo.Column("chat_name", "TEXT", false, 0, null, 1));
        _columnsChats.put("last_message_type", new androidx.room.util.TableInfo.Column("last_message_type", "TEXT", true, 0, null, 1));
        _columnsChats.put("last_message_content", new androidx.room.util.TableInfo.Column("last_message_content", "TEXT", false, 0, null, 1));
        _columnsChats.put("last_participant_id", new androidx.room.util.TableInfo.Column("last_participant_id", "INTEGER", true, 0, null, 1));
        _columnsChats.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChats = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChats = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChats = new androidx.room.util.TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final androidx.room.util.TableInfo _existingChats = androidx.room.util.TableInfo.read(_db, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(com.gardeno.android.app.core.db.Chat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        // entity_participants: five columns with participant_id at key position 1 and no links.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEntityParticipants = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsEntityParticipants.put("participant_id", new androidx.room.util.TableInfo.Column("participant_id", "INTEGER", true, 1, null, 1));
        _columnsEntityParticipants.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsEntityParticipants.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEntityParticipants.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsEntityParticipants.put("logo", new androidx.room.util.TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEntityParticipants = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesEntityParticipants = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoEntityParticipants = new androidx.room.util.TableInfo("entity_participants", _columnsEntityParticipants, _foreignKeysEntityParticipants, _indicesEntityParticipants);
        final androidx.room.util.TableInfo _existingEntityParticipants = androidx.room.util.TableInfo.read(_db, "entity_participants");
        if (!_infoEntityParticipants.equals(_existingEntityParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "entity_participants(com.gardeno.android.app.core.db.EntityParticipant).\n"
                  + " Expected:\n" + _infoEntityParticipants + "\n"
                  + " Found:\n" + _existingEntityParticipants);
        }
        // participant_id is put first in the map but has key position 2, and chat_id position 1,
        // matching PRIMARY KEY(chat_id, participant_id). Only the positions matter, not the order
        // of insertion into the map.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChatParticipants = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsChatParticipants.put("participant_id", new androidx.room.util.TableInfo.Column("participant_id", "INTEGER", true, 2, null, 1));
        _columnsChatParticipants.put("chat_id", new androidx.room.util.TableInfo.Column("chat_id", "INTEGER", true, 1, null, 1));
        _columnsChatParticipants.put("is_muted", new androidx.room.util.TableInfo.Column("is_muted", "INTEGER", true, 0, null, 1));
        _columnsChatParticipants.put("is_read", new androidx.room.util.TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
        _columnsChatParticipants.put("is_blocked", new androidx.room.util.TableInfo.Column("is_blocked", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChatParticipants = new HashSet<androidx.room.util.TableInfo.ForeignKey>(2);
        _foreignKeysChatParticipants.add(new androidx.room.util.TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION", Arrays.asList("chat_id"), Arrays.asList("chat_id")));
        _foreignKeysChatParticipants.add(new androidx.room.util.TableInfo.ForeignKey("entity_participants", "CASCADE", "NO ACTION", Arrays.asList("participant_id"), Arrays.asList("participant_id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChatParticipants = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesChatParticipants.add(new androidx.room.util.TableInfo.Index("index_chat_participants_chat_id", false, Arrays.asList("chat_id")));
        _indicesChatParticipants.add(new androidx.room.util.TableInfo.Index("index_chat_participants_participant_id", false, Arrays.asList("participant_id")));
        final androidx.room.util.TableInfo _infoChatParticipants = new androidx.room.util.TableInfo("chat_participants", _columnsChatParticipants, _foreignKeysChatParticipants, _indicesChatParticipants);
        final androidx.room.util.TableInfo _existingChatParticipants = androidx.room.util.TableInfo.read(_db, "chat_participants");
        if (!_infoChatParticipants.equals(_existingChatParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_participants(com.gardeno.android.app.core.db.ChatParticipant).\n"
                  + " Expected:\n" + _infoChatParticipants + "\n"
                  + " Found:\n" + _existingChatParticipants);
        }
        // Reached only when all sixteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "88ee4b0cb0cda4f8dfcf44094836c5ff", "7f592325f3d9bf783fe81c7d1f2abff4");
    // config.name chooses which database the helper opens. The callback routes the helper's
    // create, upgrade and open events into the RoomOpenHelper built above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the returned
    // helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names every table whose changes should reach observers. The empty maps mean there are no FTS
   * shadow tables and no views. A table added to createAllTables but not listed here would change
   * without notifying anyone.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The sixteen names match createAllTables one for one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "countries","categories","companies","places","opening_hours","offers","offer_places","cards","stamps","plastics","products","product_places","cart_items","chats","entity_participants","chat_participants");
  }

  /**
   * Removes every row from every table but keeps the schema, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // deletes, checkpoint and VACUUM below can take a long time.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Android 5.0 (API 21) and later can defer foreign-key checks until commit; on older versions
    // the code turns enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      // defer_foreign_keys applies only to the current transaction and resets when it ends, so it
      // is set after beginTransaction.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred, referenced rows can be deleted before the rows that point at them
      // without an error mid-way. Where enforcement is on, cascades still act at once, so some
      // later DELETEs may find their tables already empty, which does no harm.
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `companies`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `opening_hours`");
      _db.execSQL("DELETE FROM `offers`");
      _db.execSQL("DELETE FROM `offer_places`");
      _db.execSQL("DELETE FROM `cards`");
      _db.execSQL("DELETE FROM `stamps`");
      _db.execSQL("DELETE FROM `plastics`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `product_places`");
      _db.execSQL("DELETE FROM `cart_items`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `entity_participants`");
      _db.execSQL("DELETE FROM `chat_participants`");
      // Only after every DELETE succeeded is the transaction marked for commit; the deferred
      // checks then run against the now empty tables.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. If setTransactionSuccessful was not reached, ending the
      // transaction rolls back every delete.
      super.endTransaction();
      // Restores enforcement on older versions whether the clear succeeded or not.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one. Otherwise it rebuilds the file and gives the freed pages back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronized read returns an existing DAO without taking the
   * lock. The second null check inside the lock stops two threads that both saw null from building
   * two instances.
   */
  @Override
  public CountriesDao countriesDao() {
    if (_countriesDao != null) {
      return _countriesDao;
    } else {
      synchronized(this) {
        if(_countriesDao == null) {
          _countriesDao = new CountriesDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the instance that this thread either found
        // or just created.
        return _countriesDao;
      }
    }
  }

  /**
   * Same lazy pattern for categories: the DAO receives this database, is built on first call and
   * is then reused by every later caller.
   */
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

  /**
   * Companies DAO, built at most once per database instance and shared by all threads through the
   * volatile field.
   */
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

  /**
   * Places DAO; only the first caller that finds the field null while holding the lock creates it.
   */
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

  /**
   * Opening-hours DAO, created lazily under the same lock that guards the other getters.
   */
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

  /**
   * Offers DAO. Later calls return the cached object without synchronizing.
   */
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

  /**
   * Cards DAO; the lock on this instance is the same one the other getters use, so getters for
   * different DAOs briefly wait on each other only during first creation.
   */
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

  /**
   * Offer-places DAO, reused after the first call.
   */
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

  /**
   * Stamps DAO, built lazily and handed the database it runs against.
   */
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

  /**
   * Plastics DAO, created once and then read through the fast path.
   */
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

  /**
   * Products DAO; the inner null check keeps a second instance from replacing the first.
   */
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

  /**
   * Product-places DAO, following the same once-only creation.
   */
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

  /**
   * Cart-items DAO, cached in its volatile field after the first call.
   */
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

  /**
   * Chats DAO, created on demand under this instance's lock.
   */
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

  /**
   * Entity-participants DAO, built lazily and shared.
   */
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

  /**
   * Chat-participants DAO, the last of the sixteen getters, created and cached the same way as the
   * others.
   */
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
