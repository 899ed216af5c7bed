/*
 * Reads and writes company rows in a Room database. Three statement adapters, built once in the
 * constructor, handle insert, delete and update of Company entities, and each write runs in its
 * own transaction. The four read methods return LiveData of DetailCompany built from companies
 * left-joined with places: rows are grouped by company, the smallest place distance is kept and
 * results are sorted by that distance, then by name. Each read statement is bound once when its
 * LiveData is created, re-run by Room's invalidation tracker whenever either table changes, and
 * returned to Room's query pool only when its callable is finalized.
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
import androidx.room.util.StringUtil;

import com.gardeno.android.app.core.model.DetailCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class CompaniesDao_Impl implements CompaniesDao {
  private final RoomDatabase __db;

  /**
   * Binds all seven Company columns in table order and is shared by the single and list insert
   * methods.
   */
  private final EntityInsertionAdapter<Company> __insertionAdapterOfCompany;

  /**
   * Deletes by company_id alone, so only the id of the passed Company matters.
   */
  private final EntityDeletionOrUpdateAdapter<Company> __deletionAdapterOfCompany;

  /**
   * Rewrites every column of the row whose company_id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Company> __updateAdapterOfCompany;

  public CompaniesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // A row that would violate a constraint, such as a duplicate key, is skipped rather than
        // replacing the stored row.
        return "INSERT OR IGNORE INTO `companies` (`company_id`,`category_id`,`name`,`logo`,`country`,`currency`,`is_active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // Nullable text fields are bound as SQL NULL because bindString rejects null; the same
        // pattern repeats for logo, country and currency.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        final int _tmp;
        // The boolean is stored as 1 for active and 0 for inactive, which is what the is_active !=
        // 0 tests in the queries read.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfCompany = new EntityDeletionOrUpdateAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `companies` WHERE `company_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCompany = new EntityDeletionOrUpdateAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the row is left unchanged and counted as not updated, rather
        // than failing the call.
        return "UPDATE OR IGNORE `companies` SET `company_id` = ?,`category_id` = ?,`name` = ?,`logo` = ?,`country` = ?,`currency` = ?,`is_active` = ? WHERE `company_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The eighth parameter is the WHERE key. Position 1 gets the same id, so the key is set to
        // itself, and a Company with no stored row changes nothing.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(Company items) {
    // setTransactionSuccessful is reached only if the adapter call returns, so an exception makes
    // endTransaction in the finally block roll back instead of commit. The assertion guards
    // against calling this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfCompany.insertAndReturnId(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Company> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back one per item in list order, with -1 for each skipped item; an empty list
      // yields an empty array.
      long[] _result = __insertionAdapterOfCompany.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Company items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no stored row has that id.
      _total +=__deletionAdapterOfCompany.handle(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Company> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and sums the affected-row counts, so ids
      // missing from the table add nothing.
      _total +=__deletionAdapterOfCompany.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Company item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts only rows actually changed; 0 means no row had that id or the update was ignored on
      // conflict.
      _total +=__updateAdapterOfCompany.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Company> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Per-item counts are summed inside one transaction, so an exception on any item also rolls
      // back the items before it.
      _total +=__updateAdapterOfCompany.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DetailCompany> loadCompany(final long id) {
    // A company is returned only when it has at least one place with non-zero is_active. For a
    // company with no places, the joined is_active is NULL and the filter rejects it. Unlike the
    // list queries, companies.is_active is not tested here.
    final String _sql = "\n"
            + "        SELECT company_id, companies.name, companies.logo, companies.country, currency, address, MIN(distance) AS distance\n"
            + "        FROM companies LEFT OUTER JOIN places USING (company_id)\n"
            + "        WHERE places.is_active != 0 AND company_id = ?\n"
            + "        GROUP BY company_id ORDER BY distance, companies.name";
    // Takes a pooled statement with room for one argument; it is bound here once and reused for
    // every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable re-runs whenever a write invalidates the companies or places table, so
    // observers receive fresh results; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"companies","places"}, false, new Callable<DetailCompany>() {
      @Override
      public DetailCompany call() throws Exception {
        // Each run opens a new cursor on the shared statement, and the finally block closes it
        // even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by result-column name, so the SELECT list must keep these names,
          // with distance coming from the MIN alias; a missing name throws
          // IllegalArgumentException.
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final DetailCompany _result;
          // Grouping on a single company_id gives at most one row; when there is none, the
          // LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            // The smallest distance among the company's active places, read as an int.
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _result = new DetailCompany(_tmpId,_tmpName,_tmpLogo,_tmpCountry,_tmpCurrency,_tmpAddress,_tmpDistance);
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
        // Returns the statement to Room's pool only once the callable is garbage-collected,
        // because every invalidation reuses it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DetailCompany>> loadCompanies(final int distance) {
    // Distance must come from places, since companies has no such column. Example: a company with
    // active places 5 and 12 away, queried with distance 10, keeps only the place at 5 and yields
    // one row with distance 5. Both the company and the place must be active.
    final String _sql = "\n"
            + "        SELECT company_id, companies.name, companies.logo, companies.country, currency, address, MIN(distance) AS distance\n"
            + "        FROM companies LEFT OUTER JOIN places USING (company_id)\n"
            + "        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ?\n"
            + "        GROUP BY company_id ORDER BY distance, companies.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, distance);
    return __db.getInvalidationTracker().createLiveData(new String[]{"companies","places"}, false, new Callable<List<DetailCompany>>() {
      @Override
      public List<DetailCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // Sized from the row count, so the list does not grow while it fills.
          final List<DetailCompany> _result = new ArrayList<DetailCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCompany _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new DetailCompany(_tmpId,_tmpName,_tmpLogo,_tmpCountry,_tmpCurrency,_tmpAddress,_tmpDistance);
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
  public LiveData<List<DetailCompany>> loadCompanies(final int distance, final String name) {
    // The same name value is bound to both LIKE parameters, so it matches either the company name
    // or a place address. No wildcards are added, so partial matches need % from the caller.
    final String _sql = "\n"
            + "        SELECT company_id, companies.name, companies.logo, companies.country, currency, address, MIN(distance) AS distance\n"
            + "        FROM companies LEFT OUTER JOIN places USING (company_id)\n"
            + "        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ?\n"
            + "        AND (companies.name LIKE ? OR address LIKE ?)\n"
            + "        GROUP BY company_id ORDER BY distance, companies.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, distance);
    _argIndex = 2;
    // A null name binds SQL NULL, and LIKE NULL is never true, so the result is empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"companies","places"}, false, new Callable<List<DetailCompany>>() {
      @Override
      public List<DetailCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<DetailCompany> _result = new ArrayList<DetailCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCompany _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new DetailCompany(_tmpId,_tmpName,_tmpLogo,_tmpCountry,_tmpCurrency,_tmpAddress,_tmpDistance);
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
  public LiveData<List<DetailCompany>> loadCompanies(final int distance, final Set<Long> categories) {
    // The IN list length depends on the set, so the SQL is assembled on each call instead of being
    // a constant.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT company_id, companies.name, companies.logo, companies.country, currency, address, MIN(distance) AS distance");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM companies LEFT OUTER JOIN places USING (company_id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND companies.category_id IN (");
    final int _inputSize = categories.size();
    // Writes one ? per category, joined by commas; for {3, 7} the clause becomes IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        GROUP BY company_id ORDER BY distance, companies.name");
    final String _sql = _stringBuilder.toString();
    // The argument count is the distance plus one per category, so {3, 7} gives 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, distance);
    _argIndex = 2;
    // Categories fill positions 2 upward in the set's iteration order, which does not affect an IN
    // test. If {3, 7} iterates as 3 then 7, 3 goes to position 2 and 7 to position 3.
    for (Long _item : categories) {
      // A null element binds NULL, which an IN test never matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"companies","places"}, false, new Callable<List<DetailCompany>>() {
      @Override
      public List<DetailCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<DetailCompany> _result = new ArrayList<DetailCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailCompany _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item_1 = new DetailCompany(_tmpId,_tmpName,_tmpLogo,_tmpCountry,_tmpCurrency,_tmpAddress,_tmpDistance);
            _result.add(_item_1);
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
