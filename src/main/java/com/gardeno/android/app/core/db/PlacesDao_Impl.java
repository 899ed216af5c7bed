/*
 * Implements the PlacesDao contract over a Room database: it writes single places or lists of
 * places to the places table and reads them back, joined with companies, offers, products and
 * opening hours, either as observable lists or as one-shot snapshots. Each write method opens a
 * transaction on the shared RoomDatabase, using adapters and a reusable update statement built
 * once in the constructor. The LiveData readers bind their arguments at call time and hand a
 * Callable to the invalidation tracker, which reruns it whenever a listed table changes. The
 * blocking readers run their query once, map each cursor row into a small model object and release
 * the statement. Distances are stored per place and rewritten through updatePlaceDistance or the
 * batched updatePlaceDistances.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.OfferDistance;
import com.gardeno.android.app.core.model.PlaceDistance;
import com.gardeno.android.app.model.PlaceLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one database handle plus four reusable write helpers, all created in the constructor and
 * kept for the object's lifetime; the readers build a fresh RoomSQLiteQuery on each call instead.
 */
@SuppressWarnings("unchecked")
public final class PlacesDao_Impl implements PlacesDao {
  /**
   * The database every method reads, writes and opens transactions on; the adapters and the shared
   * statement below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a whole Place row; because its SQL uses INSERT OR IGNORE, a conflicting row is skipped
   * rather than raising an error.
   */
  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  /**
   * Deletes by place_id only, so no other field of the passed Place affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  /**
   * Rewrites all thirteen columns of the row whose place_id matches the passed Place.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  /**
   * One compiled distance update that updatePlaceDistance acquires and releases on each call, so
   * the SQL is not prepared again every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlaceDistance;

  /**
   * Builds each write helper against the given database; no SQL runs here.
   */
  public PlacesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow the column list in order, and bind below must fill
        // indexes 1 to 13 in that same order. INSERT OR IGNORE leaves the table unchanged, instead
        // of throwing, when the row's place_id already exists or the row breaks another
        // constraint.
        return "INSERT OR IGNORE INTO `places` (`place_id`,`company_id`,`name`,`logo`,`address`,`phone`,`lat`,`lng`,`distance`,`is_active`,`is_pre_order_active`,`is_future_pre_order_active`,`pre_order_lead_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // Id and company id are primitive longs and are always bound directly; only the nullable
        // text and coordinate fields need a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
        // Each nullable String is bound as SQL NULL when it is absent, because the statement API
        // does not accept a null through bindString.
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
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        // Latitude and longitude are boxed Doubles, so a place without coordinates stores NULL
        // rather than 0.0; getPlaceLocations filters on those NULLs to leave such places out.
        if (value.getLat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLng());
        }
        // Distance is a plain int stored in an integer column; the distance filters and ORDER BY
        // clauses in the readers compare against this value.
        stmt.bindLong(9, value.getDistance());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers test these columns with != 0, and loadPlace turns them back into booleans with
        // the same comparison.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPreOrderActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFuturePreOrderActive() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // Lead time is bound as a long at index 13, the last placeholder of the insert.
        stmt.bindLong(13, value.getPreOrderLeadTime());
      }
    };
    // Deletion matches on the primary key only, so the bind step below writes a single argument.
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `places` WHERE `place_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update helper: it binds the same thirteen columns as the insert, then binds the key again
    // for the WHERE clause.
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE skips a change that would break a constraint and counts zero affected
        // rows instead of throwing. Setting place_id to the same value it is matched on leaves the
        // key itself unchanged.
        return "UPDATE OR IGNORE `places` SET `place_id` = ?,`company_id` = ?,`name` = ?,`logo` = ?,`address` = ?,`phone` = ?,`lat` = ?,`lng` = ?,`distance` = ?,`is_active` = ?,`is_pre_order_active` = ?,`is_future_pre_order_active` = ?,`pre_order_lead_time` = ? WHERE `place_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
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
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getLat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLng());
        }
        stmt.bindLong(9, value.getDistance());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPreOrderActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFuturePreOrderActive() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getPreOrderLeadTime());
        // Index 14 is the WHERE place_id and is bound from the same getId as index 1, so a Place
        // whose id is not in the table updates nothing and adds 0 to the count.
        stmt.bindLong(14, value.getId());
      }
    };
    // Shared statement for the single-column distance write; unlike the entity adapters it has no
    // bind step of its own, so updatePlaceDistance binds both arguments on every call.
    this.__preparedStmtOfUpdatePlaceDistance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new distance and placeholder 2 is the place id, which is the order
        // updatePlaceDistance binds them in.
        final String _query = "UPDATE places SET distance = ? WHERE place_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one place in a transaction and returns its row id, or -1 when INSERT OR IGNORE skipped
   * the row because it conflicts.
   */
  @Override
  public long insert(final Place place) {
    // Room throws here if the method is called while a coroutine-based transaction is active,
    // because this method opens its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally; if the insert
      // throws, the finally block ends the transaction without that mark and SQLite rolls the
      // insert back.
      long _result = __insertionAdapterOfPlace.insertAndReturnId(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every place in one transaction, so if an exception occurs none of the rows are kept.
   * The returned array lines up with the input list and holds -1 in each slot whose row was
   * ignored; for example, ids 7, 7 and 9 give a row id for the first and third entries and -1 for
   * the duplicate in the middle.
   */
  @Override
  public long[] insert(final List<? extends Place> places) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPlace.insertAndReturnIdsArray(places);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this place's primary key and returns how many rows were removed: 1 if the
   * row existed and 0 otherwise.
   */
  @Override
  public int delete(final Place place) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and takes the adapter's affected-row count, which is returned only
      // after the transaction has been marked successful.
      _total += __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all listed places in one transaction and returns the summed row count; ids that are
   * not present add nothing, so a list of three in which one is missing returns 2.
   */
  @Override
  public int delete(final List<? extends Place> places) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfPlace.handleMultiple(places);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row matched by the place's id with every field of the object, including
   * distance, and returns 1 if a row matched or 0 if none matched or the update was ignored.
   */
  @Override
  public int update(final Place place) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed place inside a single transaction and returns the total number of affected
   * rows; an exception on any row also rolls back the rows updated before it.
   */
  @Override
  public int update(final List<? extends Place> places) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfPlace.handleMultiple(places);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes only the distance column for one place and returns the affected-row count, which is 0
   * when no place has that id. The arguments are bound before the transaction starts.
   */
  @Override
  public int updatePlaceDistance(final long placeId, final int distance) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the finally block below returns it with
    // release so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaceDistance.acquire();
    int _argIndex = 1;
    // Distance fills placeholder 1 and placeId fills placeholder 2, matching the SET-then-WHERE
    // order of the SQL; swapping them would write the id as a distance.
    _stmt.bindLong(_argIndex, distance);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, placeId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is returned even when the update or
      // the commit throws.
      __preparedStmtOfUpdatePlaceDistance.release(_stmt);
    }
  }

  /**
   * Observes the places linked to one offer through offer_places, nearest first. Rows appear only
   * when both the place and its company have a nonzero is_active. Places at equal distance are
   * then sorted by address, so distance 200 at 'B St', distance 200 at 'A St' and distance 150
   * come out as 150, then 'A St', then 'B St'.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final long offerId) {
    // Both tables have logo and name columns, so the company's columns are aliased to company_logo
    // and company_name, while the place's columns keep the plain names that the cursor mapping
    // looks up below.
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance\n        FROM places JOIN companies USING (company_id) JOIN offer_places USING (place_id)\n        WHERE offer_id = ? AND companies.is_active != 0 AND places.is_active != 0\n        ORDER BY distance, address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offerId);
    // The three table names tell the invalidation tracker when to rerun the Callable: any write to
    // places, companies or offer_places delivers a fresh list to active observers. The false
    // argument means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies","offer_places"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        // Runs on Room's query executor each time the LiveData becomes active or a watched table
        // changes, and reuses the same bound statement on every run.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow fails at once
          // if the SQL and these names no longer match.
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // The list is presized to the cursor's row count; an offer with no active places yields
          // an empty list, not null.
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            // The place's name is passed before its logo, so the argument order of the
            // CompanyPlace constructor differs from the column order in the SELECT.
            _item = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun shares this RoomSQLiteQuery, so it cannot be released after a single query; it
      // goes back to Room's pool only when the Callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes every active place whose distance is at most maxDistance, nearest first. The bound is
   * inclusive: with maxDistance 500, places at 120, 500 and 501 give 120 and 500.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final int maxDistance) {
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance\n        FROM places JOIN companies USING (company_id)\n        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ?\n        ORDER BY distance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // maxDistance is widened to a long for binding and is compared against the integer distance
    // column written by the insert and update helpers.
    _statement.bindLong(_argIndex, maxDistance);
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Observes the active places in one country, sorted alphabetically by place name and then by
   * company name rather than by distance.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final String country) {
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance\n        FROM places JOIN companies USING (company_id)\n        WHERE companies.is_active != 0 AND places.is_active != 0 AND country = ?\n        ORDER BY places.name, companies.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null country is bound as SQL NULL, and country = NULL is never true in SQL, so such a call
    // delivers an empty list rather than places from every country.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Observes the active places in one country whose company's category_id is in the given set,
   * sorted by place name and then company name. The SQL is assembled on each call because the IN
   * list needs one placeholder per element of the set.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final String country, final Set<Long> categoryIds) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM places JOIN companies USING (company_id)");
    _stringBuilder.append("\n");
    // The country placeholder is fixed at index 1, and the category placeholders that follow start
    // at index 2.
    _stringBuilder.append("        WHERE companies.is_active != 0 AND places.is_active != 0 AND country = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND companies.category_id IN (");
    // The size is read once and used both for the placeholder count and for the argument count, so
    // the set must not change between here and the binding loop.
    final int _inputSize = categoryIds.size();
    // Appends _inputSize comma-separated question marks, so for a set of three ids the clause
    // reads IN (?,?,?). An empty set appends none and the clause becomes IN (), which SQLite
    // treats as an empty list, so the LiveData then always delivers an empty list.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY places.name, companies.name");
    final String _sql = _stringBuilder.toString();
    // One argument for the country plus one per category, so a set of three ids needs four
    // bindings.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    // Binds the ids in the set's iteration order at indexes 2, 3, 4 and onward; the order does not
    // matter to IN, only that the count matches the placeholders. A null element binds SQL NULL,
    // which matches no category.
    for (Long _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // category_id is read from companies, and both tables in the FROM clause are watched, so a
    // change to any table this query reads triggers a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item_1;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item_1 = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Observes the active places in one country where the company name, place name or address
   * matches the search pattern, sorted by place name and then company name.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final String country, final String search) {
    // The same search string fills three LIKE placeholders and is used as the pattern exactly as
    // given, so partial matches need the % wildcards to be in the string already, for example
    // '%bak%' rather than 'bak'. SQLite's LIKE ignores case for ASCII letters.
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance\n        FROM places JOIN companies USING (company_id)\n        WHERE companies.is_active != 0 AND places.is_active != 0 AND country = ?\n        AND (companies.name LIKE ? OR places.name LIKE ? OR address LIKE ?)\n        ORDER BY places.name, companies.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    // Indexes 2 to 4 each get the same search value, one per LIKE in the SQL; a null search binds
    // NULL three times, which makes every LIKE null and the result empty.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Combines the inclusive distance limit with the three-way LIKE search, nearest first; for
   * example, maxDistance 1000 and search '%cafe%' keep the active places within 1000 whose company
   * name, place name or address contains 'cafe'.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final int maxDistance, final String search) {
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance\n        FROM places JOIN companies USING (company_id)\n        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ?\n        AND (companies.name LIKE ? OR places.name LIKE ? OR address LIKE ?)\n        ORDER BY distance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Index 1 is the distance limit; the search pattern then fills indexes 2, 3 and 4 in that
    // order.
    _statement.bindLong(_argIndex, maxDistance);
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Distance-limited form of the category filter: it observes active places with a distance of at
   * most maxDistance and a company category in the set, nearest first. As in the country variant,
   * an empty set produces IN () and therefore an empty list.
   */
  @Override
  public LiveData<List<CompanyPlace>> loadPlaces(final int maxDistance, final Set<Long> categoryIds) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name, places.logo, places.name, address, distance");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM places JOIN companies USING (company_id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE companies.is_active != 0 AND places.is_active != 0 AND distance <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND companies.category_id IN (");
    final int _inputSize = categoryIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY distance");
    final String _sql = _stringBuilder.toString();
    // The argument count is one for maxDistance plus one per category; it must equal the number of
    // question marks in the built SQL, or the acquired query will not match the binding loop.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxDistance);
    _argIndex = 2;
    // Category ids bind from index 2 onward, directly after the distance limit at index 1.
    for (Long _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","companies"}, false, new Callable<java.util.List<com.gardeno.android.app.core.model.CompanyPlace>>() {
      @Override
      public List<com.gardeno.android.app.core.model.CompanyPlace> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final List<CompanyPlace> _result = new ArrayList<CompanyPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyPlace _item_1;
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item_1 = new CompanyPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpDistance);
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

  /**
   * Observes one place together with its company, its opening hours and whether any offer or
   * product is linked to it; the LiveData delivers null when no place has that id.
   */
  @Override
  public LiveData<DetailPlace> loadPlace(final long placeId) {
    // All joins are LEFT OUTER, so the place still comes back when it has no opening hours,
    // company, products or offers, with those columns null. Joining both product_places and
    // offer_places can repeat the place once per product-offer pair; GROUP BY place_id folds those
    // copies into one row, and COUNT(...) > 0 turns the counts into 1 or 0 flags. For example, 2
    // offers and 3 products give 6 joined rows, but has_offers and has_products are both 1.
    final String _sql = "\n        SELECT place_id, company_id, companies.logo AS company_logo, companies.name AS company_name,\n        places.logo, places.name, address, phone, lat, lng, distance, mon, tue, wed, thu, fri, sat, sun,\n        is_pre_order_active, is_future_pre_order_active, pre_order_lead_time,\n        COUNT(offer_id) > 0 AS has_offers, COUNT(product_id) > 0 AS has_products\n        FROM places LEFT OUTER JOIN opening_hours USING (place_id)\n        LEFT OUTER JOIN companies USING (company_id)\n        LEFT OUTER JOIN product_places USING (place_id)\n        LEFT OUTER JOIN offer_places USING (place_id)\n        WHERE places.place_id = ?\n        GROUP BY places.place_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    // Watches all five joined tables, so edits to opening hours, company data or the product and
    // offer links also refresh the detail.
    return __db.getInvalidationTracker().createLiveData(new String[]{"places","opening_hours","companies","product_places","offer_places"}, false, new Callable<com.gardeno.android.app.core.model.DetailPlace>() {
      @Override
      public DetailPlace call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfCompanyLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfCompanyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
          final int _cursorIndexOfTue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
          final int _cursorIndexOfWed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
          final int _cursorIndexOfThu = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
          final int _cursorIndexOfFri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
          final int _cursorIndexOfSat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
          final int _cursorIndexOfSun = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
          final int _cursorIndexOfIsPreOrderActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_pre_order_active");
          final int _cursorIndexOfIsFuturePreOrderActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_future_pre_order_active");
          final int _cursorIndexOfPreOrderLeadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pre_order_lead_time");
          final int _cursorIndexOfHasOffers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_offers");
          final int _cursorIndexOfHasProducts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          final DetailPlace _result;
          // GROUP BY on the single requested id leaves at most one row, so only the first row is
          // read.
          if(_cursor.moveToFirst()) {
            final long _tmpPlaceId;
            _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final Double _tmpLat;
            // Coordinates are read with an isNull check so that a missing latitude or longitude
            // stays null instead of becoming 0.0 through getDouble.
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            // Each weekday column comes from opening_hours as text and is null when the place has
            // no opening_hours row, because of the outer join.
            final String _tmpMon;
            _tmpMon = _cursor.getString(_cursorIndexOfMon);
            final String _tmpTue;
            _tmpTue = _cursor.getString(_cursorIndexOfTue);
            final String _tmpWed;
            _tmpWed = _cursor.getString(_cursorIndexOfWed);
            final String _tmpThu;
            _tmpThu = _cursor.getString(_cursorIndexOfThu);
            final String _tmpFri;
            _tmpFri = _cursor.getString(_cursorIndexOfFri);
            final String _tmpSat;
            _tmpSat = _cursor.getString(_cursorIndexOfSat);
            final String _tmpSun;
            _tmpSun = _cursor.getString(_cursorIndexOfSun);
            final boolean _tmpIsPreOrderActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreOrderActive);
            // Integer flags become booleans through the same != 0 test that matches the insert's
            // 1/0 encoding.
            _tmpIsPreOrderActive = _tmp != 0;
            final boolean _tmpIsFuturePreOrderActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFuturePreOrderActive);
            _tmpIsFuturePreOrderActive = _tmp_1 != 0;
            final int _tmpPreOrderLeadTime;
            _tmpPreOrderLeadTime = _cursor.getInt(_cursorIndexOfPreOrderLeadTime);
            final boolean _tmpHasOffers;
            final int _tmp_2;
            // has_offers is the 1 or 0 produced by COUNT(offer_id) > 0; COUNT skips the nulls that
            // the outer join produces, so a place with no offers reads 0 here.
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasOffers);
            _tmpHasOffers = _tmp_2 != 0;
            final boolean _tmpHasProducts;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_3 != 0;
            // The constructor takes has_offers and has_products before the pre-order fields, which
            // differs from the SELECT order, so the values are matched by variable rather than by
            // column position.
            _result = new DetailPlace(_tmpPlaceId,_tmpCompanyId,_tmpCompanyLogo,_tmpCompanyName,_tmpName,_tmpLogo,_tmpAddress,_tmpPhone,_tmpLat,_tmpLng,_tmpDistance,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpHasOffers,_tmpHasProducts,_tmpIsPreOrderActive,_tmpIsFuturePreOrderActive,_tmpPreOrderLeadTime);
          } else {
            // An unknown placeId leaves the cursor empty and the observer receives null, so
            // callers must handle a null detail.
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

  /**
   * Returns, in one blocking read, each offer paired with the smallest distance among its linked
   * active places. For an offer linked to places at 300 and 1200 and to an inactive place at 50,
   * the result is 300.
   */
  @Override
  public List<OfferDistance> getOfferDistances() {
    // The WHERE on is_active runs after the outer join. An offer_places row with no matching place
    // has a null is_active, which fails != 0, so offers without any active place are left out of
    // the list rather than reported with a null distance.
    final String _sql = "\n        SELECT offer_id, MIN(distance) AS distance\n        FROM offer_places LEFT OUTER JOIN places USING (place_id)\n        WHERE is_active != 0 GROUP BY offer_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread with no LiveData wrapper, so the statement is
    // released in the finally block right after the cursor closes.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOfferId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final List<OfferDistance> _result = new ArrayList<OfferDistance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfferDistance _item;
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final int _tmpDistance;
        // MIN over integer distances stays an integer, so getInt reads it without rounding.
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item = new OfferDistance(_tmpOfferId,_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of the stored distance for each requested place id. Rows come back in whatever
   * order SQLite returns them, not in the order of the input list, and ids with no place are
   * simply missing; an empty list builds IN () and returns an empty list.
   */
  @Override
  public List<PlaceDistance> getPlaceDistances(final List<Long> placeIds) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT place_id, distance FROM places WHERE place_id IN (");
    // As in the other IN queries, the SQL gets exactly as many placeholders as the list has
    // elements; for ids 4 and 9 the query ends in IN (?,?).
    final int _inputSize = placeIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed argument comes before the list, so the count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // List ids bind at indexes starting from 1; a null element binds NULL and matches no row.
    for (Long _item : placeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The assertion comes after binding but before any database work, so a misuse fails before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final List<PlaceDistance> _result = new ArrayList<PlaceDistance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceDistance _item_1;
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item_1 = new PlaceDistance(_tmpPlaceId,_tmpDistance);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of every place that has both coordinates, together with its current stored
   * distance, returned as PlaceLocation objects filled field by field.
   */
  @Override
  public List<PlaceLocation> getPlaceLocations() {
    // Requiring both lat and lng to be NOT NULL excludes places saved with a null coordinate, so
    // the getDouble reads below never meet a NULL and never turn one into 0.0.
    final String _sql = "SELECT place_id, lat, lng, distance FROM places WHERE lat NOT NULL AND lng NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final List<PlaceLocation> _result = new ArrayList<PlaceLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceLocation _item;
        // PlaceLocation is built with its no-argument constructor and its public fields are
        // assigned directly, unlike the constructor-based result types in the other readers.
        _item = new PlaceLocation();
        _item.placeId = _cursor.getLong(_cursorIndexOfPlaceId);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.distance = _cursor.getInt(_cursorIndexOfDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the count that PlacesDao's default updatePlaceDistances computes for the list. Because
   * the whole call sits in one transaction, an exception from the default method rolls back any
   * writes it had already made.
   */
  @Override
  public int updatePlaceDistances(final List<? extends PlaceLocation> locations) {
    // Runs the interface's default implementation inside a single transaction
    __db.beginTransaction();
    try {
      // PlacesDao.super invokes the interface's own default body, not this class's method, so the
      // call does not recurse back into this override.
      int _result = PlacesDao.super.updatePlaceDistances(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise every
      // change made inside the call is rolled back.
      __db.endTransaction();
    }
  }
}
