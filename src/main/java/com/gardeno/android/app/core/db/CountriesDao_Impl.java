/*
 * Reads and writes Country rows in a Room database, keyed by their text code. Adapters built in
 * the constructor back the single and list insert, delete and update methods, and each call runs
 * in its own transaction that commits only if the adapter call returns. loadCountries returns
 * LiveData over the whole countries table, which Room re-queries whenever that table changes.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountriesDao_Impl implements CountriesDao {
  private final RoomDatabase __db;

  /**
   * Inserts with OR IGNORE, so a row that violates a constraint, such as a duplicate key, is
   * skipped rather than overwriting the stored country.
   */
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __deletionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __updateAdapterOfCountry;

  public CountriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `countries` (`code`,`name`,`currency`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // Every text column, including the code key, is bound as SQL NULL when its getter returns
        // null.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Matches by code alone; a null code binds NULL, and = NULL never matches, so nothing is
        // deleted.
        return "DELETE FROM `countries` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // The fourth parameter is the WHERE key and gets the same code as the first, so an update
        // never changes the code itself.
        return "UPDATE OR IGNORE `countries` SET `code` = ?,`name` = ?,`currency` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
  }

  @Override
  public long insert(Country items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id rather than the country code, or -1 when the insert was ignored.
      long _result = __insertionAdapterOfCountry.insertAndReturnId(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Country> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per country in list order, with -1 for each ignored one.
      long[] _result = __insertionAdapterOfCountry.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Country items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Rows deleted, or 0 if no stored country has this code.
      _total +=__deletionAdapterOfCountry.handle(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Country> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Summed over the list inside one transaction, so an exception on any item rolls back the
      // deletes before it.
      _total +=__deletionAdapterOfCountry.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Country item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Rows changed, or 0 when the code is absent or the update was ignored on conflict.
      _total +=__updateAdapterOfCountry.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Country> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Summed over the list; either all items commit or none do.
      _total +=__updateAdapterOfCountry.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Country>> loadCountries() {
    // There is no ORDER BY, so list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM countries";
    // With no arguments, the pooled statement needs no binding and is reused unchanged on each
    // re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the countries table is observed; any write to it re-runs the callable and emits a new
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"countries"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _item = new Country(_tmpCode,_tmpName,_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only once the callable is finalized, since each
        // re-run reuses it.
        _statement.release();
      }
    });
  }
}
