/*
 * Stores, changes and reads Stamp rows of the `stamps` table through one shared RoomDatabase. The
 * constructor builds three reusable statement adapters (insert, delete by `transaction`, update by
 * `transaction`), and every write method wraps one adapter call in its own transaction. Reads turn
 * each cursor row into a Stamp the same way: the seven-argument constructor first, then receipt
 * and hash through setters. getStamp and getUnverifiedStamps query at once and free their cursor
 * and statement before returning. loadStamp and loadStamps return LiveData that reruns the bound
 * query whenever `stamps` is reported changed.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StampsDao_Impl implements StampsDao {
  // Shared by every method: writes open transactions on it, reads query it, and the LiveData
  // readers register with its invalidation tracker.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a table constraint is skipped instead of raising
  // an error.
  private final EntityInsertionAdapter<Stamp> __insertionAdapterOfStamp;

  // Deletes match on the `transaction` column alone, so any other fields of the passed Stamp are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Stamp> __deletionAdapterOfStamp;

  // Rewrites all nine columns of the row whose `transaction` equals the Stamp's own; OR IGNORE
  // skips a row whose new values would break a constraint.
  private final EntityDeletionOrUpdateAdapter<Stamp> __updateAdapterOfStamp;

  // Builds the adapters once so their statements are compiled against __db and reused across calls
  // instead of being rebuilt per write.
  public StampsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStamp = new EntityInsertionAdapter<Stamp>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 9 in bind below; adding or reordering a
        // column means renumbering every bind call to match.
        return "INSERT OR IGNORE INTO `stamps` (`receipt`,`hash`,`stamp_id`,`transaction`,`offer_id`,`place_id`,`card_id`,`card_sync_hash`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Every boxed Long and String getter is tested for null first, because unboxing a null Long
      // for bindLong would throw; a null value is stored as SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, Stamp value) {
        if (value.getReceipt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceipt());
        }
        if (value.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHash());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getTransaction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransaction());
        }
        // offer_id and create_time (position 9) are bound with no null branch, as their getters
        // are read straight into bindLong.
        stmt.bindLong(5, value.getOfferId());
        if (value.getPlaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlaceId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCardId());
        }
        if (value.getCardSyncHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardSyncHash());
        }
        stmt.bindLong(9, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfStamp = new EntityDeletionOrUpdateAdapter<Stamp>(__db) {
      @Override
      public String createQuery() {
        // A Stamp whose transaction is null binds NULL here, and `transaction = NULL` matches no
        // row in SQL, so deleting it removes nothing and returns 0.
        return "DELETE FROM `stamps` WHERE `transaction` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stamp value) {
        if (value.getTransaction() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransaction());
        }
      }
    };
    this.__updateAdapterOfStamp = new EntityDeletionOrUpdateAdapter<Stamp>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 9 carry the new values and position 10 carries the key; both come from
        // getTransaction, so an update can never move a row to a different `transaction` value.
        return "UPDATE OR IGNORE `stamps` SET `receipt` = ?,`hash` = ?,`stamp_id` = ?,`transaction` = ?,`offer_id` = ?,`place_id` = ?,`card_id` = ?,`card_sync_hash` = ?,`create_time` = ? WHERE `transaction` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stamp value) {
        if (value.getReceipt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceipt());
        }
        if (value.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHash());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getTransaction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransaction());
        }
        stmt.bindLong(5, value.getOfferId());
        if (value.getPlaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlaceId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCardId());
        }
        if (value.getCardSyncHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardSyncHash());
        }
        stmt.bindLong(9, value.getCreateTime());
        // Position 10 fills the WHERE clause; a null transaction matches no row, so that update
        // counts 0.
        if (value.getTransaction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTransaction());
        }
      }
    };
  }

  // The insert runs inside its own transaction; if the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction in finally rolls the write back. The result is the row id the
  // insert reports.
  @Override
  public long insert(Stamp stamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStamp.insertAndReturnId(stamp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All stamps are inserted in one transaction, so an exception part way through rolls back the
  // whole list; the returned ids follow the list's order.
  @Override
  public long[] insert(List<? extends Stamp> stamps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfStamp.insertAndReturnIdsArray(stamps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the delete removed: 0 if no row had this stamp's transaction value.
  @Override
  public int delete(Stamp stamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfStamp.handle(stamp);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per stamp and adds up the counts; for example two stamps
  // matching one row each give 2. The single transaction makes the batch all-or-nothing on
  // exceptions.
  @Override
  public int delete(List<? extends Stamp> stamps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfStamp.handleMultiple(stamps);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows rewritten, 0 when no row has the stamp's transaction value or OR
  // IGNORE skipped it.
  @Override
  public int update(Stamp stamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfStamp.handle(stamp);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each stamp in turn within one transaction and returns the summed row counts.
  @Override
  public int update(List<? extends Stamp> stamps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfStamp.handleMultiple(stamps);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the row keyed by transactionId at once on the calling thread and returns null when there
  // is none; a null id binds NULL and so always yields null.
  @Override
  public Stamp getStamp(String transactionId) {
    final String _sql = "SELECT * FROM stamps WHERE `transaction` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (transactionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, transactionId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed and the statement released in the finally below, even if mapping a
    // row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * fixes no order; a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfStamp_id = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
      final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final Stamp _result;
      // Only the first row is mapped; should several rows share a transaction value, the others
      // are ignored.
      if(_cursor.moveToFirst()) {
        final Long _tmpStampId;
        // getLong cannot report SQL NULL, so isNull keeps a missing stamp_id as null rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfStamp_id)) {
          _tmpStampId = null;
        } else {
          _tmpStampId = _cursor.getLong(_cursorIndexOfStamp_id);
        }
        final String _tmpTransaction;
        // getString returns null for SQL NULL, so String columns need no isNull check.
        _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final Long _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        }
        final Long _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        }
        final String _tmpCardSyncHash;
        _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // receipt and hash are not constructor arguments, so they are filled in through setters
        // after the object exists.
        _result = new Stamp(_tmpStampId,_tmpTransaction,_tmpOfferId,_tmpPlaceId,_tmpCardId,_tmpCardSyncHash,_tmpCreateTime);
        final String _tmpReceipt;
        _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
        _result.setReceipt(_tmpReceipt);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _result.setHash(_tmpHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before release frees its rows first; release then hands the statement
      // back to RoomSQLiteQuery's pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns stamps whose stamp_id is still NULL, oldest create_time first, or an empty list when
  // every row has one.
  @Override
  public List<Stamp> getUnverifiedStamps() {
    final String _sql = "SELECT * FROM stamps WHERE stamp_id IS NULL ORDER BY create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfStamp_id = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
      final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The row count sizes the list up front; each loop pass maps one row, so three unverified
      // rows give a three-element list.
      final List<Stamp> _result = new ArrayList<Stamp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stamp _item;
        final Long _tmpStampId;
        if (_cursor.isNull(_cursorIndexOfStamp_id)) {
          _tmpStampId = null;
        } else {
          _tmpStampId = _cursor.getLong(_cursorIndexOfStamp_id);
        }
        final String _tmpTransaction;
        _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final Long _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        }
        final Long _tmpCardId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        }
        final String _tmpCardSyncHash;
        _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item = new Stamp(_tmpStampId,_tmpTransaction,_tmpOfferId,_tmpPlaceId,_tmpCardId,_tmpCardSyncHash,_tmpCreateTime);
        final String _tmpReceipt;
        _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
        _item.setReceipt(_tmpReceipt);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _item.setHash(_tmpHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the statement once and returns LiveData that reruns call whenever `stamps` is reported
  // changed while the LiveData is observed; the false argument makes each rerun query outside a
  // transaction.
  @Override
  public LiveData<Stamp> loadStamp(String txId) {
    final String _sql = "SELECT * FROM stamps WHERE `transaction` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (txId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, txId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"stamps"}, false, new Callable<Stamp>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Stamp call() throws Exception {
        // Each refresh queries afresh and maps the first row, emitting null when no row matches
        // txId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfStamp_id = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
          final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final Stamp _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpStampId;
            if (_cursor.isNull(_cursorIndexOfStamp_id)) {
              _tmpStampId = null;
            } else {
              _tmpStampId = _cursor.getLong(_cursorIndexOfStamp_id);
            }
            final String _tmpTransaction;
            _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final Long _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            }
            final Long _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
            }
            final String _tmpCardSyncHash;
            _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result = new Stamp(_tmpStampId,_tmpTransaction,_tmpOfferId,_tmpPlaceId,_tmpCardId,_tmpCardSyncHash,_tmpCreateTime);
            final String _tmpReceipt;
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            _result.setReceipt(_tmpReceipt);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            _result.setHash(_tmpHash);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next refresh.
          _cursor.close();
        }
      }
    });
  }

  // Observes all stamps whose card_sync_hash equals cardHash, oldest create_time first; a null
  // cardHash binds NULL, matches nothing and emits an empty list on each refresh.
  @Override
  public LiveData<List<Stamp>> loadStamps(String cardHash) {
    final String _sql = "SELECT * FROM stamps WHERE card_sync_hash = ? ORDER BY create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (cardHash == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardHash);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"stamps"}, false, new Callable<List<Stamp>>() {
      @Override
      protected void finalize() {
        // Released only at finalization because every refresh of this LiveData reuses the one
        // bound statement.
        _statement.release();
      }

      @Override
      public List<Stamp> call() throws Exception {
        // Runs again after each change to `stamps`, rebuilding the whole list rather than patching
        // the last one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfStamp_id = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
          final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // Sized from the row count; an empty result yields an empty list, never null.
          final List<Stamp> _result = new ArrayList<Stamp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stamp _item;
            final Long _tmpStampId;
            if (_cursor.isNull(_cursorIndexOfStamp_id)) {
              _tmpStampId = null;
            } else {
              _tmpStampId = _cursor.getLong(_cursorIndexOfStamp_id);
            }
            final String _tmpTransaction;
            _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final Long _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
            }
            final Long _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
            }
            final String _tmpCardSyncHash;
            _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item = new Stamp(_tmpStampId,_tmpTransaction,_tmpOfferId,_tmpPlaceId,_tmpCardId,_tmpCardSyncHash,_tmpCreateTime);
            final String _tmpReceipt;
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            _item.setReceipt(_tmpReceipt);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            _item.setHash(_tmpHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept open for later refreshes; only this run's cursor is closed.
          _cursor.close();
        }
      }
    });
  }
}
