/*
 * Implements CartItemsDao on a RoomDatabase. The constructor builds three statement adapters that
 * turn CartItem objects into INSERT OR IGNORE, DELETE and UPDATE OR IGNORE statements keyed by
 * uuid, and each write method runs its adapter inside its own transaction. Read methods bind
 * arguments into a pooled RoomSQLiteQuery and map cursor columns by name into CartItem,
 * CartItemAddon or DetailCartItem. Blocking reads run once and release the statement at once.
 * LiveData reads give a Callable to the invalidation tracker, which runs it again after writes to
 * the listed tables, so those statements stay held until the Callable is finalized.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.gardeno.android.app.core.model.CartItemAddon;
import com.gardeno.android.app.core.model.DetailCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CartItemsDao_Impl implements CartItemsDao {
  /**
   * Shared by every adapter and query here; all transactions and cursors go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CartItem> __insertionAdapterOfCartItem;

  private final EntityDeletionOrUpdateAdapter<CartItem> __deletionAdapterOfCartItem;

  private final EntityDeletionOrUpdateAdapter<CartItem> __updateAdapterOfCartItem;

  /**
   * Builds each adapter once against the same database, and each adapter reuses its compiled
   * statement across calls.
   */
  public CartItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItem = new EntityInsertionAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a unique or primary key constraint is skipped without
        // error, and insertAndReturnId then yields -1 instead of a row id.
        return "INSERT OR IGNORE INTO `cart_items` (`uuid`,`parent_uuid`,`place_id`,`product_id`,`group_id`,`quantity`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text. A null string has to
        // go through bindNull because bindString rejects null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getParentUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentUuid());
        }
        // The four numeric columns have no null branch and are bound as longs. Quantity is widened
        // here and read back later with getInt.
        stmt.bindLong(3, value.getPlaceId());
        stmt.bindLong(4, value.getProductId());
        stmt.bindLong(5, value.getGroupId());
        stmt.bindLong(6, value.getQuantity());
      }
    };
    this.__deletionAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // Matches on uuid alone, so only the key of the passed object matters. A uuid with no row
        // deletes nothing and counts 0.
        return "DELETE FROM `cart_items` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose uuid matches, uuid included. OR IGNORE turns a
        // constraint conflict into a skipped row that counts 0.
        return "UPDATE OR IGNORE `cart_items` SET `uuid` = ?,`parent_uuid` = ?,`place_id` = ?,`product_id` = ?,`group_id` = ?,`quantity` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getParentUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentUuid());
        }
        stmt.bindLong(3, value.getPlaceId());
        stmt.bindLong(4, value.getProductId());
        stmt.bindLong(5, value.getGroupId());
        stmt.bindLong(6, value.getQuantity());
        // Position 7 is the WHERE key and comes from the same getUuid as position 1, so an update
        // never moves a row to a new uuid.
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
      }
    };
  }

  @Override
  public long insert(CartItem item) {
    // Room's guard against running this blocking write inside a transaction held by a coroutine.
    // The transaction that follows makes the write atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCartItem.insertAndReturnId(item);
      // If the adapter throws, this line is skipped and endTransaction in the finally block rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends CartItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element undoes them all. The
      // returned array follows the input order, and an ignored element gets -1 in its slot.
      long[] _result = __insertionAdapterOfCartItem.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CartItem item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle adds the number of rows the DELETE changed, so the result is 0 or 1 per call when
      // uuid identifies a single row.
      _total += __deletionAdapterOfCartItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CartItem item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCartItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends CartItem> items) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element and sums the changed-row counts. For
      // example, three items of which one has no stored uuid return 2. Any exception rolls back
      // all of them.
      _total += __updateAdapterOfCartItem.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends CartItem> items) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the deletes the same way; items already gone add 0, not an error.
      _total += __deletionAdapterOfCartItem.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CartItem getCartItem(String uuid) {
    final String _sql = "\n"
            + "        SELECT uuid, parent_uuid, place_id, product_id, group_id, quantity\n"
            + "        FROM cart_items \n"
            + "        WHERE uuid = ?";
    // acquire takes a pooled statement sized for one argument. The release in the finally block
    // returns it to the pool, so every exit path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes 'uuid = ?' false for every row, so a null uuid returns null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final CartItem _result;
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws rather than reading the wrong one.
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfParentUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uuid");
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      // Only the first row is read; any further matches are ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpParentUuid;
        _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result = new CartItem(_tmpUuid,_tmpParentUuid,_tmpPlaceId,_tmpProductId,_tmpGroupId,_tmpQuantity);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public List<CartItem> getCartItems(String parentUuid) {
    final String _sql = "\n"
            + "        SELECT uuid, parent_uuid, place_id, product_id, group_id, quantity\n"
            + "        FROM cart_items \n"
            + "        WHERE parent_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentUuid compares NULL with '=' and therefore yields an empty list.
    if (parentUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfParentUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uuid");
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      // Presized to the row count. With no match the method returns an empty list, never null.
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartItem _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpParentUuid;
        _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new CartItem(_tmpUuid,_tmpParentUuid,_tmpPlaceId,_tmpProductId,_tmpGroupId,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CartItemAddon>> loadCartItemAddons(long placeId) {
    final String _sql = "\n"
            + "        SELECT uuid, parent_uuid, product_id, cart_items.group_id, quantity, title, price\n"
            + "        FROM cart_items JOIN products USING (product_id)\n"
            + "        WHERE products.is_active != 0 AND parent_uuid IS NOT NULL AND place_id = ?";
    // Bound once here. Every later rerun uses the same placeId, so observing another place needs a
    // new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    // The table array must name every table the SQL reads, or a change to an unlisted table would
    // not trigger a rerun. The false marks the query as not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cart_items","products"}, false, new Callable<List<CartItemAddon>>() {
      @Override
      public List<CartItemAddon> call() throws Exception {
        // There is no statement release here, because the same statement is reused on each rerun.
        // Only the cursor is closed per run.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfParentUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uuid");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // The result column for cart_items.group_id carries the plain name group_id, which is
          // what this lookup expects.
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<CartItemAddon> _result = new ArrayList<CartItemAddon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartItemAddon _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpParentUuid;
            _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrice;
            // Price is read with getString, so a numeric stored value arrives as its text form.
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _item = new CartItemAddon(_tmpUuid,_tmpParentUuid,_tmpProductId,_tmpGroupId,_tmpQuantity,_tmpTitle,_tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Ties the return of the pooled statement to the garbage collection of this Callable, which
      // the LiveData keeps alive while it exists.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartItemAddon>> loadCartItemAddons(String parentUuid) {
    final String _sql = "\n"
            + "        SELECT uuid, parent_uuid, product_id, cart_items.group_id, quantity, title, price\n"
            + "        FROM cart_items JOIN products USING (product_id)\n"
            + "        WHERE products.is_active != 0 AND parent_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null bound, 'parent_uuid = ?' matches nothing and the LiveData emits an empty list.
    if (parentUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentUuid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"cart_items","products"}, false, new Callable<List<CartItemAddon>>() {
      @Override
      public List<CartItemAddon> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfParentUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uuid");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<CartItemAddon> _result = new ArrayList<CartItemAddon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartItemAddon _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpParentUuid;
            _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _item = new CartItemAddon(_tmpUuid,_tmpParentUuid,_tmpProductId,_tmpGroupId,_tmpQuantity,_tmpTitle,_tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DetailCartItem> loadDetailCartItem(String uuid) {
    final String _sql = "\n"
            + "        SELECT uuid, place_id, product_id, quantity, title, price, currency\n"
            + "        FROM cart_items JOIN products USING (product_id) LEFT OUTER JOIN companies USING (company_id)\n"
            + "        WHERE products.is_active != 0 AND parent_uuid IS NULL AND uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // companies is observed as well because currency comes from it; a company edit therefore
    // refreshes the item.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cart_items","products","companies"}, false, new Callable<DetailCartItem>() {
      @Override
      public DetailCartItem call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          // Currency is null when the LEFT OUTER JOIN found no company for the product.
          final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final DetailCartItem _result;
          // When no row passes the filter, the LiveData emits null. For example, this happens
          // after the item is deleted or its product is set inactive.
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result = new DetailCartItem(_tmpUuid,_tmpPlaceId,_tmpProductId,_tmpQuantity,_tmpTitle,_tmpPrice,_tmpCurrency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DetailCartItem>> loadDetailCartItems(long placeId) {
    final String _sql = "\n"
            + "        SELECT uuid, place_id, product_id, quantity, title, price, currency\n"
            + "        FROM cart_items JOIN products USING (product_id) LEFT OUTER JOIN companies USING (company_id)\n"
            + "        WHERE products.is_active != 0 AND parent_uuid IS NULL AND place_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Each emission reflects all top-level rows of this place with active products, re-read in
    // full after any change to the three observed tables.
    _statement.bindLong(_argIndex, placeId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"cart_items","products","companies"}, false, new Callable<List<DetailCartItem>>() {
      @Override
      public List<DetailCartItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // An empty place yields an empty list rather than null.
          final List<DetailCartItem> _result = new ArrayList<DetailCartItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCartItem _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _item = new DetailCartItem(_tmpUuid,_tmpPlaceId,_tmpProductId,_tmpQuantity,_tmpTitle,_tmpPrice,_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
