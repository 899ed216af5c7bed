/*
 * Maps Chat objects to and from the chats table, where writes find a row by chat_id, and exposes
 * reads as LiveData. The writes follow the same pattern as the participant DAO: adapters are built
 * once in the constructor, and each call runs in a transaction that commits only on success. Each
 * read acquires and binds its statement once, then hands a Callable to Room's invalidation
 * tracker. The tracker reruns that Callable whenever the chats table changes and pushes each new
 * result to observers. The statement is released only when that Callable is finalized.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChatsDao_Impl implements ChatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  private final EntityDeletionOrUpdateAdapter<Chat> __updateAdapterOfChat;

  public ChatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE skips a chat whose insert would break a constraint and returns -1 as its id
    // instead of throwing.
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `chats` (`chat_id`,`chat_name`,`last_message_type`,`last_message_content`,`last_participant_id`,`update_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        stmt.bindLong(1, value.getId());
        // The three text fields may be null and are stored as SQL NULL, while last_participant_id
        // and update_time are primitives and are always bound.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMessageType());
        }
        if (value.getLastMessageContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageContent());
        }
        stmt.bindLong(5, value.getLastParticipantId());
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chats` WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // Only chat_id identifies the row, so delete ignores every other field of the object
        // passed in.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `chats` SET `chat_id` = ?,`chat_name` = ?,`last_message_type` = ?,`last_message_content` = ?,`last_participant_id` = ?,`update_time` = ? WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMessageType());
        }
        if (value.getLastMessageContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageContent());
        }
        stmt.bindLong(5, value.getLastParticipantId());
        stmt.bindLong(6, value.getUpdateTime());
        // Slot 7 reuses the object's own id, so update rewrites every column of the row with that
        // chat_id and cannot change a chat's id. An id with no row changes nothing and returns 0.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insert(final Chat obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the row was ignored. If the adapter throws, the finally
      // block rolls the insert back.
      long _result = __insertionAdapterOfChat.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends Chat> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per chat in list order, and the single transaction makes the batch
      // all-or-nothing on exceptions.
      long[] _result = __insertionAdapterOfChat.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Chat obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the count of removed rows: 1 when the id exists, 0 otherwise.
      _total += __deletionAdapterOfChat.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Chat> obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows removed across the whole list inside one transaction.
      _total += __deletionAdapterOfChat.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Chat obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row has this chat_id or when OR IGNORE suppressed a constraint conflict.
      _total += __updateAdapterOfChat.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Chat> obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the sum over the list. For example, three chats of which two exist give 2.
      _total += __updateAdapterOfChat.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Chat>> loadChats() {
    // Newest first: a larger update_time sorts ahead, so raising a chat's update_time moves it to
    // the top of the list.
    final String _sql = "SELECT * FROM chats ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the chats table is observed, and false means the query is not run inside a transaction.
    // Any write to chats in this database triggers a rerun, whether or not it goes through this
    // DAO.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // Runs on Room's query executor while observers are active and the table has been
        // invalidated, reusing the same bound statement on every run.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
          final int _cursorIndexOfLastMessageType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
          final int _cursorIndexOfLastMessageContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
          final int _cursorIndexOfLastParticipantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_participant_id");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // An empty table gives an empty list, never null.
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            final String _tmpLastMessageContent;
            _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            final long _tmpLastParticipantId;
            _tmpLastParticipantId = _cursor.getLong(_cursorIndexOfLastParticipantId);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new Chat(_tmpId,_tmpName,_tmpLastMessageType,_tmpLastMessageContent,_tmpLastParticipantId,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must live as long as the Callable, because every rerun needs it. It returns
      // to the pool only when the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Chat>> loadChats(final String query) {
    // The search text is used exactly as given, with no % wildcards added, so a caller must supply
    // them for substring matches. For example, %bob% matches a chat named Bobby, because SQLite's
    // LIKE ignores ASCII case by default.
    final String _sql = "\n"
            + "        SELECT * FROM chats \n"
            + "        WHERE chat_name LIKE ? OR last_message_content LIKE ?\n"
            + "        ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query binds NULL, and LIKE NULL is never true, so the list comes back empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The same text fills both placeholders, so a chat matches on either its name or its last
    // message content.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Arguments are bound once, before observing starts, so every rerun keeps the original search
    // text. A different search needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
          final int _cursorIndexOfLastMessageType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
          final int _cursorIndexOfLastMessageContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
          final int _cursorIndexOfLastParticipantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_participant_id");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            final String _tmpLastMessageContent;
            _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            final long _tmpLastParticipantId;
            _tmpLastParticipantId = _cursor.getLong(_cursorIndexOfLastParticipantId);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new Chat(_tmpId,_tmpName,_tmpLastMessageType,_tmpLastMessageContent,_tmpLastParticipantId,_tmpUpdateTime);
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
  public LiveData<Chat> loadChat(final long chatId) {
    // In SQLite, == is equality, the same as =.
    final String _sql = "SELECT * FROM chats WHERE chat_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats"}, false, new Callable<Chat>() {
      @Override
      public Chat call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
          final int _cursorIndexOfLastMessageType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
          final int _cursorIndexOfLastMessageContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
          final int _cursorIndexOfLastParticipantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_participant_id");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final Chat _result;
          // Only the first row is read. With no matching chat, for example after the chat is
          // deleted, the LiveData emits null, and observers must handle that.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            final String _tmpLastMessageContent;
            _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            final long _tmpLastParticipantId;
            _tmpLastParticipantId = _cursor.getLong(_cursorIndexOfLastParticipantId);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new Chat(_tmpId,_tmpName,_tmpLastMessageType,_tmpLastMessageContent,_tmpLastParticipantId,_tmpUpdateTime);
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
        _statement.release();
      }
    });
  }
}
