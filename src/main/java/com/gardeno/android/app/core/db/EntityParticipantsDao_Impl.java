/*
 * Stores participant rows in the `entity_participants` table and reads them back, joined with
 * `chat_participants`, as `DetailParticipant` objects. The constructor builds three statement
 * adapters once: insert, delete and update. Each write method wraps one adapter call in its own
 * transaction. Each read method runs the same join and maps every row the same way.
 * `getParticipants` returns a list straight away. The two `loadParticipants` variants return
 * `LiveData`, whose query re-runs when either joined table changes.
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

import com.gardeno.android.app.core.model.DetailParticipant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EntityParticipantsDao_Impl implements EntityParticipantsDao {
  /**
   * Shared by the three adapters and every query, so all reads and writes go through the same
   * database and transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityParticipant> __insertionAdapterOfEntityParticipant;

  private final EntityDeletionOrUpdateAdapter<EntityParticipant> __deletionAdapterOfEntityParticipant;

  private final EntityDeletionOrUpdateAdapter<EntityParticipant> __updateAdapterOfEntityParticipant;

  public EntityParticipantsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityParticipant = new EntityInsertionAdapter<EntityParticipant>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a key or uniqueness constraint instead of
        // failing. The insert methods then report -1 for that row rather than throwing.
        return "INSERT OR IGNORE INTO `entity_participants` (`participant_id`,`id`,`type`,`name`,`logo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityParticipant value) {
        // Positions 1 to 5 follow the column list in the query. The nullable text fields are bound
        // with `bindNull` because `bindString` rejects a null value.
        stmt.bindLong(1, value.getParticipantId());
        stmt.bindLong(2, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
      }
    };
    this.__deletionAdapterOfEntityParticipant = new EntityDeletionOrUpdateAdapter<EntityParticipant>(__db) {
      @Override
      public String createQuery() {
        // Only `participant_id` is bound, so every other field of the entity passed to `delete` is
        // ignored when matching rows.
        return "DELETE FROM `entity_participants` WHERE `participant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityParticipant value) {
        stmt.bindLong(1, value.getParticipantId());
      }
    };
    this.__updateAdapterOfEntityParticipant = new EntityDeletionOrUpdateAdapter<EntityParticipant>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all five columns of the row matched by `participant_id`. With OR IGNORE, an
        // update that would break a constraint is skipped and counts as 0 changed rows.
        return "UPDATE OR IGNORE `entity_participants` SET `participant_id` = ?,`id` = ?,`type` = ?,`name` = ?,`logo` = ? WHERE `participant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityParticipant value) {
        stmt.bindLong(1, value.getParticipantId());
        stmt.bindLong(2, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        // The WHERE key comes from the same getter as parameter 1, so this statement can never
        // change a row's `participant_id`.
        stmt.bindLong(6, value.getParticipantId());
      }
    };
  }

  @Override
  public long insert(EntityParticipant entity) {
    // A Room check that this blocking call is not made while a suspending transaction is active.
    // It throws before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, `setTransactionSuccessful` is never reached, so `endTransaction` in
      // the finally block rolls the write back.
      long _result = __insertionAdapterOfEntityParticipant.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends EntityParticipant> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction, so a failure on any row rolls back the rows before
      // it. The returned array is parallel to the input list.
      long[] _result = __insertionAdapterOfEntityParticipant.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(EntityParticipant entity) {
    __db.assertNotSuspendingTransaction();
    // `handle` returns the number of rows the delete touched, so the result is 0 when no row has
    // this `participant_id`.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfEntityParticipant.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends EntityParticipant> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // `handleMultiple` runs the delete once per entity and sums the changed rows, all inside
      // this single transaction.
      _total +=__deletionAdapterOfEntityParticipant.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(EntityParticipant entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows changed, so 0 means either no row matched or the update was ignored
      // because of a conflict.
      _total +=__updateAdapterOfEntityParticipant.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends EntityParticipant> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the changed rows over all entities. Because the batch runs in one transaction, an
      // exception from any entity undoes the whole batch.
      _total +=__updateAdapterOfEntityParticipant.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DetailParticipant> getParticipants(long chatId) {
    // `JOIN ... USING (participant_id)` keeps only participants that have rows in both tables. For
    // example, chat 7 with three `chat_participants` rows, only two of which have a matching
    // `entity_participants` row, yields a list of two. The aliases must match the column names
    // looked up below.
    final String _sql = "\n"
        + "        SELECT participant_id as participantId, id as entityId, type, name, logo, \n"
        + "        chat_id as chatId, is_read as isRead, is_muted as isMuted, is_blocked as isBlocked\n"
        + "        FROM chat_participants JOIN entity_participants USING (participant_id)\n"
        + "        WHERE chat_id == ?";
    // The statement comes from Room's pool with one argument slot and is returned to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if an alias is missing from the result set, so renaming an alias in the SQL above
      // breaks this lookup.
      final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      // `getCount` presizes the list. An empty result gives an empty list, never null.
      final List<DetailParticipant> _result = new ArrayList<DetailParticipant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetailParticipant _item;
        final long _tmpParticipantId;
        _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfEntityId);
        final String _tmpType;
        // `getString` yields null for a NULL column, so `type`, `name` and `logo` may be null in
        // the result.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final boolean _tmpIsRead;
        final int _tmp;
        // SQLite stores booleans as integers, so any non-zero value maps to true: 1 gives true and
        // 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final boolean _tmpIsMuted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp_1 != 0;
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        // Arguments follow `DetailParticipant`'s constructor, which takes `isMuted` before
        // `isRead`, not the order of the SELECT columns.
        _item = new DetailParticipant(_tmpParticipantId,_tmpId,_tmpType,_tmpName,_tmpLogo,_tmpChatId,_tmpIsMuted,_tmpIsRead,_tmpIsBlocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DetailParticipant>> loadParticipants(long chatId) {
    // Same join and filter as `getParticipants`. Here the statement stays bound and is reused
    // every time the `LiveData` re-runs the query.
    final String _sql = "\n"
        + "        SELECT participant_id as participantId, id as entityId, type, name, logo, \n"
        + "        chat_id as chatId, is_read as isRead, is_muted as isMuted, is_blocked as isBlocked\n"
        + "        FROM chat_participants JOIN entity_participants USING (participant_id)\n"
        + "        WHERE chat_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // Both joined tables are listed, so a write to either one invalidates the `LiveData` and
    // re-runs the callable. The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_participants","entity_participants"}, false, new Callable<List<DetailParticipant>>() {
      @Override
      public List<DetailParticipant> call() throws Exception {
        // Only the cursor is closed after each run. The statement must stay alive for later
        // re-queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final List<DetailParticipant> _result = new ArrayList<DetailParticipant>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailParticipant _item;
            final long _tmpParticipantId;
            _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfEntityId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item = new DetailParticipant(_tmpParticipantId,_tmpId,_tmpType,_tmpName,_tmpLogo,_tmpChatId,_tmpIsMuted,_tmpIsRead,_tmpIsBlocked);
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
  public LiveData<List<DetailParticipant>> loadParticipants() {
    // No WHERE clause: every chat is included, so a participant in several chats appears once per
    // `chat_participants` row.
    final String _sql = "\n"
        + "        SELECT participant_id as participantId, id as entityId, type, name, logo, \n"
        + "        chat_id as chatId, is_read as isRead, is_muted as isMuted, is_blocked as isBlocked\n"
        + "        FROM chat_participants JOIN entity_participants USING (participant_id)";
    // Zero argument slots, because this query binds no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_participants","entity_participants"}, false, new Callable<List<DetailParticipant>>() {
      @Override
      public List<DetailParticipant> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final List<DetailParticipant> _result = new ArrayList<DetailParticipant>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DetailParticipant _item;
            final long _tmpParticipantId;
            _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfEntityId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item = new DetailParticipant(_tmpParticipantId,_tmpId,_tmpType,_tmpName,_tmpLogo,_tmpChatId,_tmpIsMuted,_tmpIsRead,_tmpIsBlocked);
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
