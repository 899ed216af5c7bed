/*
 * Maps ChatParticipant objects to and from the chat_participants table through Room. The
 * constructor builds three statement adapters once, and each adapter pairs an SQL string with a
 * bind method that fills its ? slots from an object. Every write method runs one adapter inside a
 * transaction. getByParticipantIds instead builds its SQL at call time, because the IN list grows
 * with the input. Delete and update find a row by the pair of chat_id and participant_id, and the
 * three flags are stored as 1 or 0.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatParticipantsDao_Impl implements ChatParticipantsDao {
  private final RoomDatabase __db;

  /**
   * The insert uses OR IGNORE, so a row that breaks a constraint is skipped instead of raising.
   * Binding must follow the column order: participant_id, chat_id, then muted, read, blocked.
   */
  private final EntityInsertionAdapter<ChatParticipant> __insertionAdapterOfChatParticipant;

  private final EntityDeletionOrUpdateAdapter<ChatParticipant> __deletionAdapterOfChatParticipant;

  private final EntityDeletionOrUpdateAdapter<ChatParticipant> __updateAdapterOfChatParticipant;

  public ChatParticipantsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatParticipant = new EntityInsertionAdapter<ChatParticipant>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `chat_participants` (`participant_id`,`chat_id`,`is_muted`,`is_read`,`is_blocked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatParticipant value) {
        stmt.bindLong(1, value.getParticipantId());
        stmt.bindLong(2, value.getChatId());
        final int _tmp;
        // Booleans are written as 1 or 0, and getByParticipantIds reads any nonzero value back as
        // true.
        _tmp = value.isMuted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfChatParticipant = new EntityDeletionOrUpdateAdapter<ChatParticipant>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_participants` WHERE `chat_id` = ? AND `participant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatParticipant value) {
        // The bind order is the reverse of the insert: chat_id fills slot 1 and participant_id
        // fills slot 2, matching the WHERE clause.
        stmt.bindLong(1, value.getChatId());
        stmt.bindLong(2, value.getParticipantId());
      }
    };
    this.__updateAdapterOfChatParticipant = new EntityDeletionOrUpdateAdapter<ChatParticipant>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, an update that would violate a constraint changes nothing and counts as
        // zero rows instead of throwing.
        return "UPDATE OR IGNORE `chat_participants` SET `participant_id` = ?,`chat_id` = ?,`is_muted` = ?,`is_read` = ?,`is_blocked` = ? WHERE `chat_id` = ? AND `participant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatParticipant value) {
        stmt.bindLong(1, value.getParticipantId());
        stmt.bindLong(2, value.getChatId());
        final int _tmp;
        _tmp = value.isMuted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // Slots 6 and 7 repeat the object's own keys, so the row is found by those keys and they
        // are rewritten with the same values. A participant therefore cannot be moved to another
        // chat through update.
        stmt.bindLong(6, value.getChatId());
        stmt.bindLong(7, value.getParticipantId());
      }
    };
  }

  @Override
  public long insert(final ChatParticipant obj) {
    // Blocking work is refused inside a suspending transaction. The finally block ends the
    // transaction on every path, and it commits only if setTransactionSuccessful was reached, so
    // an exception from the adapter rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfChatParticipant.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends ChatParticipant> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per element in list order, with -1 for each ignored element. All elements
      // share one transaction, so an exception on any of them undoes the whole batch.
      long[] _result = __insertionAdapterOfChatParticipant.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ChatParticipant obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, so 0 means no row had this chat and
      // participant pair.
      _total += __deletionAdapterOfChatParticipant.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends ChatParticipant> obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the statement once per element and sums the rows affected. For
      // example, two objects of which one exists give a total of 1.
      _total += __deletionAdapterOfChatParticipant.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ChatParticipant obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when the pair exists, and 0 when it is missing or the update was ignored.
      _total += __updateAdapterOfChatParticipant.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends ChatParticipant> obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfChatParticipant.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChatParticipant> getByParticipantIds(final long[] participantIds) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list gets one ? per id. Three ids give IN (?,?,?), and an empty array gives IN ()
    // with nothing bound.
    _stringBuilder.append(" FROM chat_participants WHERE participant_id IN (");
    final int _inputSize = participantIds.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1 and follow array order. A duplicate id binds twice but does not
    // duplicate result rows.
    for (long _item : participantIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, unlike the LiveData reads in ChatsDao_Impl,
    // without copying the cursor and with no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so a missing column throws at once
      // instead of yielding wrong data.
      final int _cursorIndexOfParticipantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "participant_id");
      final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
      final int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfBlocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
      final List<ChatParticipant> _result = new ArrayList<ChatParticipant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatParticipant _item_1;
        final long _tmpParticipantId;
        _tmpParticipantId = _cursor.getLong(_cursorIndexOfParticipantId);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final boolean _tmpMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _tmpMuted = _tmp != 0;
        final boolean _tmpRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_1 != 0;
        final boolean _tmpBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_2 != 0;
        _item_1 = new ChatParticipant(_tmpParticipantId,_tmpChatId,_tmpMuted,_tmpRead,_tmpBlocked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping throws. release hands the
      // query object back to Room's pool, so _statement must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
