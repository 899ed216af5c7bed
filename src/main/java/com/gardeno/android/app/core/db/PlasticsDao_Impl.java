/*
 * Maps Plastic objects to and from rows of the SQLite table plastics through a RoomDatabase. The
 * write methods each wrap one of three adapters, built once in the constructor, in a transaction:
 * insert-or-ignore, delete by sync hash and update-or-ignore by sync hash. They return new row ids
 * or counts of affected rows. The read methods bind their arguments into a pooled RoomSQLiteQuery,
 * look up columns by name and build Plastic or WalletPlastic values. The blocking reads release
 * the statement at once, while the LiveData reads re-run on every change to plastics and hold
 * their statement until finalization.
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

import com.gardeno.android.app.core.model.WalletPlastic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlasticsDao_Impl implements PlasticsDao {
  // Database that every adapter and query runs against; the LiveData queries also take its
  // invalidation tracker to learn when plastics changes.
  private final RoomDatabase __db;

  // Shared by both insert overloads; its SQL and bind order are fixed in the constructor.
  private final EntityInsertionAdapter<Plastic> __insertionAdapterOfPlastic;

  // Shared by both delete overloads; it matches rows by plastic_sync_hash alone.
  private final EntityDeletionOrUpdateAdapter<Plastic> __deletionAdapterOfPlastic;

  // Shared by both update overloads; it rewrites all twelve columns of the row found by
  // plastic_sync_hash.
  private final EntityDeletionOrUpdateAdapter<Plastic> __updateAdapterOfPlastic;

  // Only stores the database and builds the three adapters; no SQL runs until a DAO method is
  // called.
  public PlasticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlastic = new EntityInsertionAdapter<Plastic>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a constraint (for example a sync hash already
        // present under a unique key) is skipped instead of raising an error, and the insert then
        // reports row id -1. The column order here defines the bind indexes 1 to 12 used in bind
        // below.
        return "INSERT OR IGNORE INTO `plastics` (`plastic_sync_hash`,`plastic_id`,`company_id`,`name`,`number`,`notes`,`barcode_format`,`photo_front`,`photo_back`,`is_deleted`,`is_updated`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plastic value) {
        if (value.getSyncHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSyncHash());
        }
        // Id and company id are boxed Long values, so a missing id stays SQL NULL rather than
        // becoming 0. The created and updated queries depend on plastic_id being NULL or not.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCompanyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        if (value.getBarcodeFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcodeFormat());
        }
        if (value.getPhotoFront() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoFront());
        }
        if (value.getPhotoBack() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoBack());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The queries compare is_deleted = 0, is_deleted = 1 and
        // is_updated = 1, so true must stay stored as exactly 1 for those filters to find the row.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdated() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // update_time is a primitive long, so it is bound without a null check.
        stmt.bindLong(12, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfPlastic = new EntityDeletionOrUpdateAdapter<Plastic>(__db) {
      @Override
      public String createQuery() {
        // Only the sync hash of the passed Plastic is used; its other fields do not matter. A null
        // hash binds NULL, and `= NULL` is never true in SQL, so such a call deletes nothing and
        // counts 0.
        return "DELETE FROM `plastics` WHERE `plastic_sync_hash` = ?";
      }

      // Binds only the key for the single placeholder in the DELETE.
      @Override
      public void bind(SupportSQLiteStatement stmt, Plastic value) {
        if (value.getSyncHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSyncHash());
        }
      }
    };
    this.__updateAdapterOfPlastic = new EntityDeletionOrUpdateAdapter<Plastic>(__db) {
      @Override
      public String createQuery() {
        // Overwrites every column of the row whose sync hash matches. With OR IGNORE, a change
        // that would break a constraint leaves that row untouched and adds 0 to the count instead
        // of throwing.
        return "UPDATE OR IGNORE `plastics` SET `plastic_sync_hash` = ?,`plastic_id` = ?,`company_id` = ?,`name` = ?,`number` = ?,`notes` = ?,`barcode_format` = ?,`photo_front` = ?,`photo_back` = ?,`is_deleted` = ?,`is_updated` = ?,`update_time` = ? WHERE `plastic_sync_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plastic value) {
        // Indexes 1 to 12 fill the SET list in the same column order as the insert adapter, so
        // both bind bodies must change together.
        if (value.getSyncHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSyncHash());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCompanyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        if (value.getBarcodeFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBarcodeFormat());
        }
        if (value.getPhotoFront() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoFront());
        }
        if (value.getPhotoBack() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoBack());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdated() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getUpdateTime());
        // Index 13 is the WHERE key. Because the same hash is also written back at index 1, this
        // adapter never changes a row's sync hash; to re-key a row, delete it and insert it again.
        if (value.getSyncHash() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSyncHash());
        }
      }
    };
  }

  @Override
  public long insert(final Plastic plastic) {
    // Room's guard that throws if a suspending (coroutine) transaction is in progress, where this
    // blocking call is not allowed. It runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPlastic.insertAndReturnId(plastic);
      // Marks success only after the adapter returns. If the insert throws, this line is skipped
      // and endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends Plastic> plastics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPlastic.insertAndReturnIdsArray(plastics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Plastic plastic) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 and takes the adapter's affected-row count.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPlastic.handle(plastic);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Plastic> plastics) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPlastic.handleMultiple(plastics);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Plastic plastic) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPlastic.handle(plastic);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Plastic> plastics) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPlastic.handleMultiple(plastics);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Plastic getPlastic(final String syncHash) {
    final String _sql = "SELECT * FROM plastics WHERE plastic_sync_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so getPlastic(null) returns null.
    if (syncHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncHash);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the false flag asks for the cursor as returned
    // rather than a copied one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter. A renamed or missing
      // column makes this throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
      final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final Plastic _result;
      // Reads only the first row. An empty cursor makes moveToFirst false, and the method returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final Long _tmpId;
        // Checks for NULL first because getLong would report a NULL cell as 0, losing the
        // difference between "no server id" and id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpName;
        // getString already yields null for a NULL cell, so the string columns need no separate
        // check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpBarcodeFormat;
        _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
        final String _tmpPhotoFront;
        _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
        final String _tmpPhotoBack;
        _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any nonzero value reads as true, so a stored 2 still counts as deleted here, although
        // the query filters elsewhere compare with 0 and 1 exactly.
        _tmpIsDeleted = _tmp != 0;
        final boolean _tmpIsUpdated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
        _tmpIsUpdated = _tmp_1 != 0;
        final long _tmpUpdateTime;
        // Read as a primitive, so a NULL update_time would come back as 0.
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to RoomSQLiteQuery's shared pool. The
      // statement must not be used after release, because another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Plastic> loadPlastic(final String syncHash) {
    final String _sql = "SELECT * FROM plastics WHERE plastic_sync_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncHash);
    }
    // The tracker watches the plastics table, and any committed write to it while the LiveData is
    // active re-runs call(). The false flag runs each query outside a transaction. The statement
    // is bound once here and reused by every run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plastics"}, false, new Callable<Plastic>() {
      @Override
      public Plastic call() throws Exception {
        // Each run opens a new cursor and closes it in finally. The statement stays alive for the
        // next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
          final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
          final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final Plastic _result;
          // Mapping is the same as in getPlastic, including the NULL check on the ids and
          // nonzero-means-true for the flags.
          if(_cursor.moveToFirst()) {
            final String _tmpSyncHash;
            _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpBarcodeFormat;
            _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
            final String _tmpPhotoFront;
            _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
            final String _tmpPhotoBack;
            _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsUpdated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
            _tmpIsUpdated = _tmp_1 != 0;
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after one run because later invalidations reuse it, so it
      // goes back to the pool only when the callable is garbage collected. Finalization may never
      // run, so the pooled entry can stay held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WalletPlastic>> loadPlastics() {
    final String _sql = "SELECT plastic_sync_hash, name, notes, update_time FROM plastics WHERE is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"plastics"}, false, new Callable<List<WalletPlastic>>() {
      @Override
      public List<WalletPlastic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // Sized from the row count. With no matching rows the list is empty, never null.
          final List<WalletPlastic> _result = new ArrayList<WalletPlastic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletPlastic _item;
            final String _tmpSyncHash;
            _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Only sync hash, name, notes and update time are read; number, photos and flags are
            // not selected, so they are not available from this list.
            _item = new WalletPlastic(_tmpSyncHash,_tmpName,_tmpNotes,_tmpUpdateTime);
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
  public LiveData<List<WalletPlastic>> loadPlastics(final String search) {
    final String _sql = "\n"
            + "        SELECT plastic_sync_hash, name, notes, update_time FROM plastics\n"
            + "        WHERE (name LIKE ? OR number LIKE ?) AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value fills both placeholders. A null search binds NULL to both, and LIKE NULL is
    // never true, so the list is empty.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Re-runs on every write to plastics with the same bound pattern. The pattern is fixed for
    // this LiveData, so a new search needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plastics"}, false, new Callable<List<WalletPlastic>>() {
      @Override
      public List<WalletPlastic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<WalletPlastic> _result = new ArrayList<WalletPlastic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletPlastic _item;
            final String _tmpSyncHash;
            _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new WalletPlastic(_tmpSyncHash,_tmpName,_tmpNotes,_tmpUpdateTime);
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
  public List<Plastic> getPlastics() {
    final String _sql = "SELECT * FROM plastics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
      final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Empty table gives an empty list.
      final List<Plastic> _result = new ArrayList<Plastic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Plastic _item;
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpBarcodeFormat;
        _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
        final String _tmpPhotoFront;
        _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
        final String _tmpPhotoBack;
        _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        final boolean _tmpIsUpdated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
        _tmpIsUpdated = _tmp_1 != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Plastic> getUpdatedPlastics() {
    final String _sql = "\n"
            + "        SELECT * FROM plastics \n"
            + "        WHERE plastic_id IS NOT NULL AND is_updated = 1 AND is_deleted = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard comes before the query, so a forbidden call fails without opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
      final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Filled in cursor order; no ORDER BY is given, so the order is whatever SQLite returns.
      final List<Plastic> _result = new ArrayList<Plastic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Plastic _item;
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpBarcodeFormat;
        _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
        final String _tmpPhotoFront;
        _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
        final String _tmpPhotoBack;
        _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        final boolean _tmpIsUpdated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
        _tmpIsUpdated = _tmp_1 != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Plastic> getCreatedPlastics() {
    final String _sql = "SELECT * FROM plastics WHERE plastic_id IS NULL AND is_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
      final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // An empty result is an empty list.
      final List<Plastic> _result = new ArrayList<Plastic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Plastic _item;
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpBarcodeFormat;
        _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
        final String _tmpPhotoFront;
        _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
        final String _tmpPhotoBack;
        _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        final boolean _tmpIsUpdated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
        _tmpIsUpdated = _tmp_1 != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Plastic> getDeletedPlastics() {
    final String _sql = "SELECT * FROM plastics WHERE is_deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_sync_hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfPhotoFront = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_front");
      final int _cursorIndexOfPhotoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_back");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Rows are returned in full, so callers can still read their ids, flags and sync hash.
      final List<Plastic> _result = new ArrayList<Plastic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Plastic _item;
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpBarcodeFormat;
        _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
        final String _tmpPhotoFront;
        _tmpPhotoFront = _cursor.getString(_cursorIndexOfPhotoFront);
        final String _tmpPhotoBack;
        _tmpPhotoBack = _cursor.getString(_cursorIndexOfPhotoBack);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        final boolean _tmpIsUpdated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdated);
        _tmpIsUpdated = _tmp_1 != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new Plastic(_tmpSyncHash,_tmpId,_tmpCompanyId,_tmpName,_tmpNumber,_tmpNotes,_tmpBarcodeFormat,_tmpPhotoFront,_tmpPhotoBack,_tmpIsDeleted,_tmpIsUpdated,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled statement goes back even if mapping a row throws.
      _statement.release();
    }
  }
}
