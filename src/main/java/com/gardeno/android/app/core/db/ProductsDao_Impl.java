/*
 * Stores Product rows in the products table and reads products back as LiveData, either alone or
 * joined with their company and places. Writes go through three statement adapters built once in
 * the constructor. Insert and update both bind through bindProduct, so the fourteen columns sit in
 * the same positions in each. Each write method opens its own transaction on the database and ends
 * it in a finally block. Each read binds its arguments up front and hands a Callable to the
 * invalidation tracker, which reruns it when a listed table changes. readPromo rebuilds the
 * optional Image from the four promo columns.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.core.model.ProductAddon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for products. A product with a parent_id is an add-on of that parent; group rows
 * (is_group) head the add-ons that name them in group_id. Currency comes from the company.
 */
@SuppressWarnings("unchecked")
public final class ProductsDao_Impl implements ProductsDao {
  /**
   * Shared by the three adapters and the four queries; each write method begins and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * A row skipped by INSERT OR IGNORE, for example for a product_id already stored, is reported by
   * SQLite's insert as id -1 rather than as an error.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  public ProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `products` (`product_id`,`parent_id`,`group_id`,`is_group`,`category_id`,`company_id`,`title`,`description`,`price`,`is_active`,`promo_url`,`promo_width`,`promo_height`,`promo_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // The same binder as the update adapter, so positions 1 to 14 mean the same columns in
        // both statements.
        bindProduct(stmt, value);
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Product matters; its other fields are not compared.
        return "DELETE FROM `products` WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Position 1 and position 15 both take getId(), so the key is rewritten to itself and a
        // row is found only by its current id. With OR IGNORE, an update that breaks a constraint
        // is skipped and counts as 0 rows.
        return "UPDATE OR IGNORE `products` SET `product_id` = ?,`parent_id` = ?,`group_id` = ?,`is_group` = ?,`category_id` = ?,`company_id` = ?,`title` = ?,`description` = ?,`price` = ?,`is_active` = ?,`promo_url` = ?,`promo_width` = ?,`promo_height` = ?,`promo_color` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
        // The WHERE key comes after the fourteen SET values that bindProduct fills.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  /**
   * Binds the fourteen columns in the order of the insert and update column lists.
   */
  private static void bindProduct(SupportSQLiteStatement stmt, Product value) {
    stmt.bindLong(1, value.getId());
    // A NULL parent_id marks a top-level product; loadPlaceProducts keeps only such rows, and
    // loadProductAddons finds add-ons by a non-null parent_id.
    if (value.getParentId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getParentId());
    }
    if (value.getGroupId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getGroupId());
    }
    // Booleans are stored as 1 or 0, and the reads treat any nonzero value as true.
    stmt.bindLong(4, value.isGroup() ? 1 : 0);
    stmt.bindLong(5, value.getCategoryId());
    stmt.bindLong(6, value.getCompanyId());
    if (value.getTitle() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDescription());
    }
    // The price is stored and read as text, not as a number.
    if (value.getPrice() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getPrice());
    }
    stmt.bindLong(10, value.isActive() ? 1 : 0);
    // The promo is flattened into four columns, and readPromo reverses this.
    final Image _tmpPromo = value.getPromo();
    if (_tmpPromo != null) {
      if (_tmpPromo.getUrl() == null) {
        stmt.bindNull(11);
      } else {
        stmt.bindString(11, _tmpPromo.getUrl());
      }
      // A non-null promo writes width, height and color as numbers even when its url is null. For
      // example, Image(null, 0, 0, 0) is stored as NULL, 0, 0, 0, and it reads back as a non-null
      // Image because width is not NULL.
      stmt.bindLong(12, _tmpPromo.getWidth());
      stmt.bindLong(13, _tmpPromo.getHeight());
      stmt.bindLong(14, _tmpPromo.getColor());
    } else {
      // Writing NULL to all four columns is the one case that readPromo turns back into a null
      // promo.
      stmt.bindNull(11);
      stmt.bindNull(12);
      stmt.bindNull(13);
      stmt.bindNull(14);
    }
  }

  /**
   * The promo is null only when all four of its columns are NULL.
   */
  private static Image readPromo(Cursor _cursor, int _url, int _width, int _height, int _color) {
    // A single non-NULL column is enough to produce an Image, so a row where only some columns are
    // NULL still yields one.
    if (_cursor.isNull(_url) && _cursor.isNull(_width) && _cursor.isNull(_height) && _cursor.isNull(_color)) {
      return null;
    }
    return new Image(_cursor.getString(_url), _cursor.getInt(_width), _cursor.getInt(_height), _cursor.getInt(_color));
  }

  @Override
  public long insert(Product product) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if the statement returns normally. An exception skips it,
    // so endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProduct.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per element, in list order, with -1 for each row that was ignored. Because
      // the whole list shares one transaction, an exception rolls back every row.
      long[] _result = __insertionAdapterOfProduct.insertAndReturnIdsArray(products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row has that id.
      int _total = __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the deleted count summed over the list.
      int _total = __deletionAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed, which is 0 when the id is unknown or the update was ignored.
      int _total = __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits null when no product has this id.
   */
  @Override
  public LiveData<DetailProduct> loadDetailProduct(final long productId) {
    // The inner JOIN drops a product whose company row is missing, so that product emits null just
    // as an unknown id does.
    final String _sql = "\n"
            + "        SELECT product_id, title, description, promo_url, promo_width, promo_height, promo_color, price, companies.currency\n"
            + "        FROM products JOIN companies USING (company_id)\n"
            + "        WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, productId);
    // A change to either table reruns call(). The statement is reused across reruns, which is why
    // it is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","companies"}, false, new Callable<DetailProduct>() {
      @Override
      public DetailProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_color");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final DetailProduct _result;
          // Only the first row is read; an empty result emits null.
          if(_cursor.moveToFirst()) {
            final Image _tmpPromo = readPromo(_cursor, _cursorIndexOfPromoUrl, _cursorIndexOfPromoWidth, _cursorIndexOfPromoHeight, _cursorIndexOfPromoColor);
            _result = new DetailProduct(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfDescription), _tmpPromo, _cursor.getString(_cursorIndexOfPrice),
                _cursor.getString(_cursorIndexOfCurrency));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a constructor
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The active products sold at a place, add-ons (rows with a parent) left out.
   */
  @Override
  public LiveData<List<PlaceProduct>> loadPlaceProducts(final long placeId) {
    // A product appears only if product_places links it to the place. Inactive rows and add-ons
    // are filtered out, and SQLite sorts NULL titles before any other title.
    final String _sql = "\n"
            + "        SELECT product_id, title, products.category_id, promo_url, promo_width, promo_height, promo_color, price, companies.currency\n"
            + "        FROM products JOIN product_places USING (product_id) JOIN companies USING (company_id)\n"
            + "        WHERE place_id = ? AND parent_id IS NULL AND products.is_active != 0 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, placeId);
    // All three joined tables are observed, so a change to a place link or to a company currency
    // also refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","product_places","companies"}, false, new Callable<List<PlaceProduct>>() {
      @Override
      public List<PlaceProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // The SQL qualifies the column as products.category_id, but the cursor names it plain
          // category_id, and that plain name is what is looked up.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_color");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // A place with no matching rows emits an empty list, not null.
          final List<PlaceProduct> _result = new ArrayList<PlaceProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Image _tmpPromo = readPromo(_cursor, _cursorIndexOfPromoUrl, _cursorIndexOfPromoWidth, _cursorIndexOfPromoHeight, _cursorIndexOfPromoColor);
            _result.add(new PlaceProduct(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
                _cursor.getLong(_cursorIndexOfCategoryId), _tmpPromo, _cursor.getString(_cursorIndexOfPrice),
                _cursor.getString(_cursorIndexOfCurrency)));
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

  /**
   * The active add-ons of a product: its child rows, group headers included.
   */
  @Override
  public LiveData<List<ProductAddon>> loadProductAddons(final long productId) {
    // Only direct children of the product are returned, with group headers (is_group) mixed in
    // among the add-ons. The query has no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT product_id, group_id, is_group, title, description, price FROM products WHERE parent_id = ? AND is_active != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, productId);
    // Only products is observed, because this query touches no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<ProductAddon>>() {
      @Override
      public List<ProductAddon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<ProductAddon> _result = new ArrayList<ProductAddon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Checking isNull keeps a missing group_id distinct from a group id of 0.
            final Long _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getLong(_cursorIndexOfGroupId);
            _result.add(new ProductAddon(_cursor.getLong(_cursorIndexOfId), _tmpGroupId, _cursor.getInt(_cursorIndexOfIsGroup) != 0,
                _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfPrice)));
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
  public LiveData<List<Product>> loadProducts(final long[] productIds) {
    // The IN list gets one placeholder per id, so the SQL text changes with the array length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM products WHERE product_id IN (");
    // An empty array gives "IN ()", which SQLite accepts, and it matches no rows. Duplicate ids
    // still match each row only once.
    final int _inputSize = productIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Bind positions start at 1 and follow the array order.
    int _argIndex = 1;
    for (long _item : productIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns every column, and each one is looked up by name;
          // getColumnIndexOrThrow throws if a column is missing from the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_color");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // As in bindProduct, a NULL parent or group maps to a null Long.
            final Long _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getLong(_cursorIndexOfParentId);
            final Long _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getLong(_cursorIndexOfGroupId);
            final Image _tmpPromo = readPromo(_cursor, _cursorIndexOfPromoUrl, _cursorIndexOfPromoWidth, _cursorIndexOfPromoHeight, _cursorIndexOfPromoColor);
            _result.add(new Product(_cursor.getLong(_cursorIndexOfId), _tmpParentId, _tmpGroupId, _cursor.getInt(_cursorIndexOfIsGroup) != 0,
                _cursor.getLong(_cursorIndexOfCategoryId), _cursor.getLong(_cursorIndexOfCompanyId), _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfDescription), _tmpPromo, _cursor.getString(_cursorIndexOfPrice),
                _cursor.getInt(_cursorIndexOfIsActive) != 0));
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
