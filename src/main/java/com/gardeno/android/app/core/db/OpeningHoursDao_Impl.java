/*
 * Stores and changes OpeningHours rows in the `opening_hours` table through a Room database, keyed
 * by `place_id`. The constructor builds three statement adapters once, one each for insert, delete
 * and update. All of them share the same database handle. Every public method follows the same
 * sequence: it checks that no suspending transaction is open, begins a transaction and runs the
 * matching adapter. It then marks the transaction successful and ends it in `finally`, so an
 * exception part way through a list rolls back the whole batch.
 */
package com.gardeno.android.app.core.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Implements OpeningHoursDao; single-item and list variants differ only in which adapter call they
 * make.
 */
public final class OpeningHoursDao_Impl implements OpeningHoursDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpeningHours> __insertionAdapterOfOpeningHours;

  private final EntityDeletionOrUpdateAdapter<OpeningHours> __deletionAdapterOfOpeningHours;

  private final EntityDeletionOrUpdateAdapter<OpeningHours> __updateAdapterOfOpeningHours;

  public OpeningHoursDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpeningHours = new EntityInsertionAdapter<OpeningHours>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting row get skipped instead of raising an error, so callers
        // must check the returned id rather than expect an exception.
        return "INSERT OR IGNORE INTO `opening_hours` (`place_id`,`mon`,`tue`,`wed`,`thu`,`fri`,`sat`,`sun`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningHours value) {
        stmt.bindLong(1, value.getPlaceId());
        // Each day string may be null and is then stored as SQL NULL, since bindString does not
        // accept a null value.
        if (value.getMon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMon());
        }
        if (value.getTue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTue());
        }
        if (value.getWed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWed());
        }
        if (value.getThu() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThu());
        }
        if (value.getFri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFri());
        }
        if (value.getSat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSat());
        }
        if (value.getSun() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSun());
        }
      }
    };
    this.__deletionAdapterOfOpeningHours = new EntityDeletionOrUpdateAdapter<OpeningHours>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on `place_id` alone, so the day fields of the passed object have no
        // effect on what is deleted.
        return "DELETE FROM `opening_hours` WHERE `place_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningHours value) {
        stmt.bindLong(1, value.getPlaceId());
      }
    };
    this.__updateAdapterOfOpeningHours = new EntityDeletionOrUpdateAdapter<OpeningHours>(__db) {
      @Override
      public String createQuery() {
        // The ninth placeholder is the WHERE key; OR IGNORE means a constraint conflict leaves the
        // row as it was and counts as zero updated rows.
        return "UPDATE OR IGNORE `opening_hours` SET `place_id` = ?,`mon` = ?,`tue` = ?,`wed` = ?,`thu` = ?,`fri` = ?,`sat` = ?,`sun` = ? WHERE `place_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningHours value) {
        stmt.bindLong(1, value.getPlaceId());
        if (value.getMon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMon());
        }
        if (value.getTue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTue());
        }
        if (value.getWed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWed());
        }
        if (value.getThu() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThu());
        }
        if (value.getFri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFri());
        }
        if (value.getSat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSat());
        }
        if (value.getSun() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSun());
        }
        // Binds `place_id` a second time for the WHERE clause, so the key value is written back
        // unchanged and the same row is targeted.
        stmt.bindLong(9, value.getPlaceId());
      }
    };
  }

  @Override
  public long insert(final OpeningHours item) {
    // Rejects the call if a suspending transaction is already open, because this blocking path
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the new row id, or -1 when OR IGNORE skipped the insert.
      long _result = __insertionAdapterOfOpeningHours.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful, as happens after an exception, discards the
      // changes.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends OpeningHours> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order, one per item, with -1 for each skipped row; an empty list
      // gives an empty array.
      long[] _result = __insertionAdapterOfOpeningHours.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final OpeningHours item) {
    __db.assertNotSuspendingTransaction();
    // handle returns the number of rows affected, so an item with no stored `place_id` leaves the
    // total at 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfOpeningHours.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends OpeningHours> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up affected rows over all items; for example, three items of which one
      // is not stored give 2.
      _total +=__deletionAdapterOfOpeningHours.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final OpeningHours item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no row has this `place_id` or when OR IGNORE dropped the update.
      _total +=__updateAdapterOfOpeningHours.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends OpeningHours> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOpeningHours.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
