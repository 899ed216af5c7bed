/*
 * Implements CategoriesDao on a RoomDatabase. Adapters built once in the constructor write
 * Category rows keyed by category_id, and each write method wraps its adapter in its own
 * transaction, so a failure rolls the whole call back. The two summary queries bind their filter
 * into a pooled statement and return LiveData. The invalidation tracker reruns the query after
 * writes to categories, companies or offers, and each run maps rows into DetailCategory by column
 * name.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.gardeno.android.app.core.model.DetailCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CategoriesDao_Impl implements CategoriesDao {
  private final RoomDatabase __db;

  /**
   * Holds one compiled statement per adapter, reused across calls.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityDeletionOrUpdateAdapter<Category> __deletionAdapterOfCategory;

  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  public CategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that repeats a key or breaks another constraint. insertAndReturnId
        // then returns -1 for it.
        return "INSERT OR IGNORE INTO `categories` (`category_id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // category_id is bound straight from getId with no null branch; name may be null and goes
        // through bindNull.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Deletion uses only the id of the passed object; an unknown id deletes nothing and
        // returns 0.
        return "DELETE FROM `categories` WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Sets category_id to the same id it matches on, so only name can actually change.
        return "UPDATE OR IGNORE `categories` SET `category_id` = ?,`name` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The third position is the WHERE key, bound from getId just like the first.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(Category category) {
    // Guards against running this blocking write inside a transaction held by a coroutine.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      // Skipped when the adapter throws, so endTransaction in the finally block rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Category> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. The array keeps input order, with -1 for each
      // ignored element.
      long[] _result = __insertionAdapterOfCategory.insertAndReturnIdsArray(categories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Category category) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the rows the DELETE changed, added to a total that starts at 0.
      _total += __deletionAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Category category) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Category> categories) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the changed-row counts over all elements. For example, two categories where only one
      // exists return 1.
      _total += __updateAdapterOfCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Category> categories) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids that are already gone add 0 to the total and raise no error.
      _total += __deletionAdapterOfCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DetailCategory>> loadCategories(int distance) {
    final String _sql = "\n"
            + "        SELECT categories.category_id, categories.name, COUNT(offer_id) AS usage_count\n"
            + "        FROM categories JOIN companies USING (category_id) JOIN offers USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND distance <= ?\n"
            + "        GROUP BY categories.category_id ORDER BY categories.name";
    // Acquired once for this LiveData and bound immediately; the binding stays fixed for every
    // rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int distance is widened to long for binding. SQLite compares it with the stored distance
    // values.
    _statement.bindLong(_argIndex, distance);
    // The three listed tables are exactly the ones in the FROM clause. A change to any of them
    // reruns the count, and false marks the query as not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories","companies","offers"}, false, new Callable<List<DetailCategory>>() {
      @Override
      public List<DetailCategory> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // usage_count is the alias of COUNT(offer_id); it is at least 1 here because inner joins
          // drop categories without offers.
          final int _cursorIndexOfUsageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
          // Sized from the cursor's row count. No category in range gives an empty list.
          final List<DetailCategory> _result = new ArrayList<DetailCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCategory _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpUsageCount;
            _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
            _item = new DetailCategory(_tmpCategoryId,_tmpName,_tmpUsageCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized, because each rerun reuses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DetailCategory>> loadCategories(String country) {
    final String _sql = "\n"
            + "        SELECT categories.category_id, categories.name, COUNT(offer_id) AS usage_count\n"
            + "        FROM categories JOIN companies USING (category_id) JOIN offers USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND country = ?\n"
            + "        GROUP BY categories.category_id ORDER BY categories.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null country the query matches nothing and the LiveData emits an empty list.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories","companies","offers"}, false, new Callable<List<DetailCategory>>() {
      @Override
      public List<DetailCategory> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
          final List<DetailCategory> _result = new ArrayList<DetailCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCategory _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpUsageCount;
            _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
            _item = new DetailCategory(_tmpCategoryId,_tmpName,_tmpUsageCount);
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
