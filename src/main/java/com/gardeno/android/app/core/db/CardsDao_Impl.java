/*
 * Implements the card data-access interface on a Room database, reading and writing the cards
 * table and joining it with offers, companies and stamps for read views. The constructor builds
 * three statement adapters once: insert, delete and update, all sharing one database handle. Each
 * write method opens a transaction, runs one adapter call and commits, so a failure rolls the
 * whole call back. Blocking reads bind their arguments, run one query on the caller's thread and
 * release the pooled statement at once. LiveData reads bind their arguments once, then give the
 * invalidation tracker a Callable that reruns the query whenever a listed table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardeno.android.app.core.model.CardSyncHash;
import com.gardeno.android.app.core.model.WalletCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every field is final and set at construction, so one instance can serve all calls for the life
 * of the database it wraps.
 */
@SuppressWarnings("unchecked")
public final class CardsDao_Impl implements CardsDao {
  /**
   * Database handle shared by every adapter, transaction and query in this class; all statements
   * are compiled and run against it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR IGNORE. A card that conflicts with an existing key is skipped,
   * not replaced, and the call does not fail.
   */
  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  /**
   * Delete adapter that finds rows only by card_sync_hash. Any Card object carrying the same sync
   * hash deletes the same row, whatever its hash or card_id.
   */
  private final EntityDeletionOrUpdateAdapter<Card> __deletionAdapterOfCard;

  /**
   * Update adapter that rewrites all seven columns of the row found by card_sync_hash. OR IGNORE
   * makes a constraint conflict skip that row instead of failing.
   */
  private final EntityDeletionOrUpdateAdapter<Card> __updateAdapterOfCard;

  /**
   * Converter instance used only by the WalletCard queries, to turn the offers type text into an
   * Offer.Type value.
   */
  private final Converters __converters = new Converters();

  /**
   * Only stores the handle and prepares the SQL and binding logic for the three adapters; no
   * statement runs until a method is called.
   */
  public CardsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow the column list, so bind indices 1 to 7 below must keep
        // this exact order: hash, card_id, card_sync_hash, offer_id, stamps, stamps_count,
        // update_time.
        return "INSERT OR IGNORE INTO `cards` (`hash`,`card_id`,`card_sync_hash`,`offer_id`,`stamps`,`stamps_count`,`update_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // Nullable values are checked before binding so a null reaches the column as SQL NULL. For
        // the boxed Long id, passing null straight to bindLong would fail when unboxed.
        if (value.getHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHash());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSyncHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSyncHash());
        }
        // These four values are primitives, so they are bound as integers with no null check and
        // can never be NULL in the written row.
        stmt.bindLong(4, value.getOfferId());
        stmt.bindLong(5, value.getStamps());
        stmt.bindLong(6, value.getStampsCount());
        stmt.bindLong(7, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The sync hash alone selects the row, so the delete removes every row that shares it.
        return "DELETE FROM `cards` WHERE `card_sync_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // A card with a null sync hash binds NULL. Since card_sync_hash = NULL is never true in
        // SQL, that delete removes no rows and adds 0 to the count.
        if (value.getSyncHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSyncHash());
        }
      }
    };
    this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the card's own sync hash, and the SET writes that same value back.
        // An update through this adapter can therefore change every column except which sync hash
        // the row has.
        return "UPDATE OR IGNORE `cards` SET `hash` = ?,`card_id` = ?,`card_sync_hash` = ?,`offer_id` = ?,`stamps` = ?,`stamps_count` = ?,`update_time` = ? WHERE `card_sync_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHash());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSyncHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSyncHash());
        }
        stmt.bindLong(4, value.getOfferId());
        stmt.bindLong(5, value.getStamps());
        stmt.bindLong(6, value.getStampsCount());
        stmt.bindLong(7, value.getUpdateTime());
        // Parameter 8 repeats the value bound at 3, because the same getter feeds both the new
        // column value and the row lookup.
        if (value.getSyncHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncHash());
        }
      }
    };
  }

  @Override
  public long insert(final Card card) {
    // Fails fast if called inside a suspending Room transaction. This blocking write runs on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. An
    // exception from the insert therefore rolls back and still closes the transaction.
    __db.beginTransaction();
    try {
      // Returns the row id reported for this insert. Because of OR IGNORE, a skipped card does not
      // make the call fail.
      final long _result = __insertionAdapterOfCard.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends Card> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one id per card in list order. The whole list shares one transaction, so an
      // exception partway undoes the cards already inserted.
      final long[] _result = __insertionAdapterOfCard.insertAndReturnIdsArray(cards);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Card card) {
    // Starts the affected-row total at zero; the adapter call below adds the number of rows it
    // changed.
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds the number of rows whose card_sync_hash matched. For example, 0 means no stored card
      // had this sync hash.
      _result = _result + __deletionAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Card> cards) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums affected rows over the list inside one transaction. For example, three cards of which
      // two have stored rows gives 2.
      _result = _result + __deletionAdapterOfCard.handleMultiple(cards);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Card card) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds rows actually updated. A card with no matching sync hash, or one skipped by OR
      // IGNORE, adds 0.
      _result = _result + __updateAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Card> cards) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Totals updated rows across the list. All updates commit together or, on an exception, none
      // do.
      _result = _result + __updateAdapterOfCard.handleMultiple(cards);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WalletCard>> loadCards(String search) {
    // Lists cards still short of their target (stamps below stamps_count) whose offer title,
    // description, tags or company name matches the search with LIKE. The inner join drops cards
    // with no matching offer, while the left join keeps offers that have no company. The search
    // text is used as a raw LIKE pattern, so matching part of a field needs % wildcards in the
    // string itself.
    final String _sql = "\n        SELECT card_sync_hash, offer_id, title, type, stamps, cards.stamps_count,\n        date_expiry, companies.name AS company_name, companies.logo AS company_logo, update_time\n        FROM cards JOIN offers USING (offer_id) LEFT OUTER JOIN companies USING (company_id)\n        WHERE stamps < cards.stamps_count AND (title LIKE ? OR description LIKE ?\n        OR tags LIKE ? OR companies.name LIKE ?)";
    // Acquires a pooled statement with room for the four search arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same search value is bound into all four placeholders. A null search binds NULL; x LIKE
    // NULL is NULL, so no row passes and the list stays empty.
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
    // Returns LiveData that reruns the Callable whenever cards, offers or companies change, so
    // edits to offers or companies refresh the list too. False means the query runs without an
    // enclosing transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cards","offers","companies"}, false, new Callable<List<WalletCard>>() {
      @Override
      public List<WalletCard> call() throws Exception {
        // Runs the already-bound statement again on each refresh and reads the full result into a
        // new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name on each run. getColumnIndexOrThrow throws if a name is
          // missing, so the company_name and company_logo aliases in the SELECT must keep these
          // spellings.
          final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "date_expiry");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // Sizes the list to the cursor's row count so it does not grow while rows are added.
          final List<WalletCard> _result = new ArrayList<WalletCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletCard _item;
            final String _tmpCardSyncHash;
            _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The stored type text goes through the shared converter; how unknown or null text
            // maps is up to stringToOfferType.
            _tmpType = __converters.stringToOfferType(_tmp);
            final int _tmpStamps;
            _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final String _tmpCompanyName;
            // Company name and logo come back null for cards whose offer found no company row in
            // the left outer join.
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new WalletCard(_tmpCardSyncHash,_tmpOfferId,_tmpTitle,_tmpType,_tmpStamps,_tmpStampsCount,_tmpDateExpiry,_tmpCompanyName,_tmpCompanyLogo,_tmpUpdateTime);
            _result.add(_item);
          }
          // An empty list, not null, is returned when no card matches.
          return _result;
        } finally {
          // The cursor is closed on every run, even when reading a row throws, but the statement
          // stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The pooled statement must outlive every rerun of the LiveData, so it is released only when
      // this Callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WalletCard>> loadCards() {
    // Same card view as the search version but with no text filter, so the statement is acquired
    // with zero arguments and never needs binding.
    final String _sql = "\n        SELECT card_sync_hash, offer_id, title, type, stamps, cards.stamps_count,\n        date_expiry, companies.name AS company_name, companies.logo AS company_logo, update_time\n        FROM cards JOIN offers USING (offer_id) LEFT OUTER JOIN companies USING (company_id)\n        WHERE stamps < cards.stamps_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same three tables as the search variant, because the joined rows depend on all
    // of them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cards","offers","companies"}, false, new Callable<List<WalletCard>>() {
      @Override
      public List<WalletCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "date_expiry");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<WalletCard> _result = new ArrayList<WalletCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletCard _item;
            final String _tmpCardSyncHash;
            _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final int _tmpStamps;
            _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new WalletCard(_tmpCardSyncHash,_tmpOfferId,_tmpTitle,_tmpType,_tmpStamps,_tmpStampsCount,_tmpDateExpiry,_tmpCompanyName,_tmpCompanyLogo,_tmpUpdateTime);
            _result.add(_item);
          }
          // Yields one WalletCard per incomplete card that has a matching offer, in the order
          // SQLite returns them.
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
   * Builds the IN list at call time because its length depends on the set. For example, a set of
   * three ids yields IN (?,?,?).
   */
  @Override
  public LiveData<List<WalletCard>> loadCards(Set<Long> categoryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT card_sync_hash, offer_id, title, type, stamps, cards.stamps_count,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        date_expiry, companies.name AS company_name, companies.logo AS company_logo, update_time");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM cards JOIN offers USING (offer_id) LEFT OUTER JOIN companies USING (company_id)");
    _stringBuilder.append("\n");
    // Filtering on companies.category_id after the left join drops cards whose offer has no
    // company, since a NULL category never matches the list.
    _stringBuilder.append("        WHERE stamps < cards.stamps_count AND companies.category_id IN (");
    // An empty set gives IN (), which SQLite accepts and treats as matching nothing, so the
    // LiveData emits an empty list.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the number of placeholders written, keeping the acquired statement and
    // the SQL in step.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in the set's iteration order, starting at index 1. Order does not affect an IN
    // test.
    for (Long _item : categoryIds) {
      // A null element binds NULL, which never equals any category id, so it adds no matches.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The id list is fixed at this call; later changes to the passed set do not change the query
    // this LiveData reruns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cards","offers","companies"}, false, new Callable<List<WalletCard>>() {
      @Override
      public List<WalletCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "date_expiry");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<WalletCard> _result = new ArrayList<WalletCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletCard _item_1;
            final String _tmpCardSyncHash;
            _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final int _tmpStamps;
            _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item_1 = new WalletCard(_tmpCardSyncHash,_tmpOfferId,_tmpTitle,_tmpType,_tmpStamps,_tmpStampsCount,_tmpDateExpiry,_tmpCompanyName,_tmpCompanyLogo,_tmpUpdateTime);
            _result.add(_item_1);
          }
          // Holds one entry per incomplete card in the requested categories.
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
  public LiveData<List<Card>> loadIncompleteCards(long offerId) {
    // Full Card rows for one offer whose stamps are still below stamps_count. This query touches
    // only cards, so only changes to that table refresh it.
    final String _sql = "\n        SELECT * FROM cards\n        WHERE offer_id = ? AND stamps < cards.stamps_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // offerId is a primitive long, so it is bound with no null check.
    _statement.bindLong(_argIndex, offerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"cards"}, false, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final Long _tmpId;
            // card_id may be NULL; isNull is checked first so the Card gets a null id instead of a
            // numeric value.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpSyncHash;
            _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final int _tmpStamps;
            _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // The constructor takes six values; hash is not among them, so it is read and set on
            // the object right after.
            _item = new Card(_tmpId,_tmpSyncHash,_tmpOfferId,_tmpStamps,_tmpStampsCount,_tmpUpdateTime);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            _item.setHash(_tmpHash);
            _result.add(_item);
          }
          // Each refresh emits a new list of Card objects built from the current rows.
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
  public LiveData<Card> loadCard(String sync) {
    // Observes the card with one sync hash. The emitted value is null when no row has it, and only
    // the first row is used if several do.
    final String _sql = "SELECT * FROM cards WHERE card_sync_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sync hash binds NULL, which matches no row, so the LiveData emits null.
    if (sync == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sync);
    }
    // Reruns on any change to the cards table, so the observer sees inserts, updates and deletes
    // of this card.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cards"}, false, new Callable<Card>() {
      @Override
      public Card call() throws Exception {
        final Card _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
          final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // Only the first row is read; if there is none, _result stays null instead of throwing.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpSyncHash;
            _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final int _tmpStamps;
            _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new Card(_tmpId,_tmpSyncHash,_tmpOfferId,_tmpStamps,_tmpStampsCount,_tmpUpdateTime);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            // Sets hash after construction, as it is not a constructor argument.
            _result.setHash(_tmpHash);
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
        // Releases the pooled statement only when the Callable is finalized, since every refresh
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Card getCard(String sync) {
    // Blocking form of the single-card lookup. It runs once on the caller's thread and returns
    // null when no row has this sync hash.
    final String _sql = "SELECT * FROM cards WHERE card_sync_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sync == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sync);
    }
    // Fails fast inside a suspending Room transaction before running the blocking query.
    __db.assertNotSuspendingTransaction();
    final Card _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
      final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfSyncHash);
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final int _tmpStamps;
        _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
        final int _tmpStampsCount;
        _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new Card(_tmpId,_tmpSyncHash,_tmpOfferId,_tmpStamps,_tmpStampsCount,_tmpUpdateTime);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _result.setHash(_tmpHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool in finally, so an exception while
      // reading still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CardSyncHash> getCardSyncHashes(List<Long> cardId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Maps card ids to their sync hashes. Ids not in the table are left out, so the result can be
    // shorter than the input and its order follows SQLite, not the input list.
    _stringBuilder.append("SELECT card_id, card_sync_hash FROM cards WHERE card_id IN (");
    // An empty id list yields IN (), which matches nothing, so the method returns an empty list.
    final int _inputSize = cardId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : cardId) {
      // A null id binds NULL and matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final List<CardSyncHash> _result = new ArrayList<CardSyncHash>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardSyncHash _item_1;
        final Long _tmpCardId;
        // card_id is read through isNull so a NULL column becomes a null Long in the CardSyncHash.
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        }
        final String _tmpCardSyncHash;
        _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
        _item_1 = new CardSyncHash(_tmpCardId,_tmpCardSyncHash);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Card> getEmptyCardsWithoutId() {
    // Cards with no card_id and no counted stamps. The left join keeps a card with no stamps rows
    // as one row whose `transaction` is NULL. count ignores NULLs, so such a card groups to 0 and
    // passes HAVING; stamp rows whose transaction is NULL count as zero too. The column is quoted
    // because TRANSACTION is an SQL keyword.
    final String _sql = "\n        SELECT cards.card_id, card_sync_hash, cards.offer_id, stamps, stamps_count, update_time, cards.hash\n        FROM cards LEFT OUTER JOIN stamps USING (card_sync_hash)\n        WHERE cards.card_id IS NULL GROUP BY card_sync_hash HAVING count(`transaction`) = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast inside a suspending Room transaction; the query runs once and the statement is
    // released below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
      final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The hash column comes from cards.hash in the SELECT but is looked up by its plain name,
      // which SQLite reports for a qualified column.
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item;
        final Long _tmpCardId;
        // card_id is read through isNull, though the WHERE clause means every returned row has it
        // NULL.
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCardId = null;
        } else {
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        }
        final String _tmpCardSyncHash;
        _tmpCardSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final int _tmpStamps;
        _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
        final int _tmpStampsCount;
        _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new Card(_tmpCardId,_tmpCardSyncHash,_tmpOfferId,_tmpStamps,_tmpStampsCount,_tmpUpdateTime);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _item.setHash(_tmpHash);
        _result.add(_item);
      }
      // Returns an empty list when every card either has a card_id or has at least one counted
      // stamp.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Card> getCardsWithCalculatedStamps(Set<String> cardSyncHashes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // stamps in the result is recomputed as the number of joined stamps rows with a non-null
    // transaction, not the stored cards.stamps value. For example, a card with three such stamp
    // rows returns stamps 3 even if its column holds 2, and a card with none returns 0.
    _stringBuilder.append("        SELECT cards.card_id, card_sync_hash, cards.offer_id,  count(`transaction`) AS stamps, stamps_count, update_time, cards.hash");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM cards LEFT OUTER JOIN stamps USING (card_sync_hash)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE card_sync_hash IN (");
    final int _inputSize = cardSyncHashes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY makes one row per requested sync hash that exists in cards; unknown hashes are
    // simply absent. An empty set gives IN () and an empty result.
    _stringBuilder.append(") GROUP BY card_sync_hash");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Sync hashes are bound as text in the set's iteration order, and a null element binds NULL,
    // which matches nothing.
    for (String _item : cardSyncHashes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfCardSyncHash = CursorUtil.getColumnIndexOrThrow(_cursor, "card_sync_hash");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps");
      final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stamps_count");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfCardId);
        }
        final String _tmpSyncHash;
        _tmpSyncHash = _cursor.getString(_cursorIndexOfCardSyncHash);
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final int _tmpStamps;
        _tmpStamps = _cursor.getInt(_cursorIndexOfStamps);
        final int _tmpStampsCount;
        _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1 = new Card(_tmpId,_tmpSyncHash,_tmpOfferId,_tmpStamps,_tmpStampsCount,_tmpUpdateTime);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        // hash is set after construction, as in the other Card readers, since the constructor does
        // not take it.
        _item_1.setHash(_tmpHash);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement in finally, so the pooled statement is
      // returned even if building a Card throws.
      _cursor.close();
      _statement.release();
    }
  }
}
