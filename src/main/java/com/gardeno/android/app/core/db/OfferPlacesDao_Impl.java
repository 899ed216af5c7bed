/*
 * Implements OfferPlacesDao on a RoomDatabase for the offer_places table, whose key is the pair
 * offer_id and place_id. The constructor builds three statement adapters once; they hold the
 * insert, delete and update SQL and bind an OfferPlace's two ids. Each write method asserts it is
 * not inside a suspending transaction, runs its adapter in its own transaction, and marks that
 * transaction successful before ending it. getByOfferIds builds an IN query with one placeholder
 * per id and maps each row back to an OfferPlace.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OfferPlacesDao_Impl implements OfferPlacesDao {

	private final RoomDatabase __db;

	private final EntityInsertionAdapter<OfferPlace> __insertionAdapterOfOfferPlace;

	private final EntityDeletionOrUpdateAdapter<OfferPlace> __deletionAdapterOfOfferPlace;

	private final EntityDeletionOrUpdateAdapter<OfferPlace> __updateAdapterOfOfferPlace;

	public OfferPlacesDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfOfferPlace = new EntityInsertionAdapter<OfferPlace>(__db) {
			@Override
			public String createQuery() {
				// OR IGNORE turns inserting an existing offer and place pair into a no-op, and the
				// insert then reports -1 as its row id.
				return "INSERT OR IGNORE INTO `offer_places` (`offer_id`,`place_id`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, OfferPlace value) {
				stmt.bindLong(1, value.getOfferId());
				stmt.bindLong(2, value.getPlaceId());
			}
		};
		this.__deletionAdapterOfOfferPlace = new EntityDeletionOrUpdateAdapter<OfferPlace>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `offer_places` WHERE `offer_id` = ? AND `place_id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, OfferPlace value) {
				stmt.bindLong(1, value.getOfferId());
				stmt.bindLong(2, value.getPlaceId());
			}
		};
		this.__updateAdapterOfOfferPlace = new EntityDeletionOrUpdateAdapter<OfferPlace>(__db) {
			@Override
			public String createQuery() {
				// The SET values and the WHERE key come from the same object, so an update can
				// only match the row that already has these ids and rewrites it with the same
				// values.
				return "UPDATE OR IGNORE `offer_places` SET `offer_id` = ?,`place_id` = ? WHERE `offer_id` = ? AND `place_id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, OfferPlace value) {
				stmt.bindLong(1, value.getOfferId());
				stmt.bindLong(2, value.getPlaceId());
				// Parameters 3 and 4 bind the WHERE key.
				stmt.bindLong(3, value.getOfferId());
				stmt.bindLong(4, value.getPlaceId());
			}
		};
	}

	@Override
	public long insert(OfferPlace model) {
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			long __insertResult = this.__insertionAdapterOfOfferPlace.insertAndReturnId(model);
			// If this line is not reached, for example because the insert throws, endTransaction
			// in the finally block rolls the insert back.
			__db.setTransactionSuccessful();
			return __insertResult;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public long[] insert(List<? extends OfferPlace> list) {
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			long[] __insertResult = this.__insertionAdapterOfOfferPlace.insertAndReturnIdsArray(list);
			__db.setTransactionSuccessful();
			return __insertResult;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int delete(OfferPlace model) {
		int __result = 0;
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle returns the number of rows deleted, which is 0 when no row has this pair.
			__result +=this.__deletionAdapterOfOfferPlace.handle(model);
			__db.setTransactionSuccessful();
			return __result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int delete(List<? extends OfferPlace> list) {
		int __result = 0;
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__result +=this.__deletionAdapterOfOfferPlace.handleMultiple(list);
			__db.setTransactionSuccessful();
			return __result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int update(OfferPlace model) {
		int __result = 0;
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__result +=this.__updateAdapterOfOfferPlace.handle(model);
			__db.setTransactionSuccessful();
			return __result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int update(List<? extends OfferPlace> list) {
		int __result = 0;
		this.__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__result +=this.__updateAdapterOfOfferPlace.handleMultiple(list);
			__db.setTransactionSuccessful();
			return __result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public List<OfferPlace> getByOfferIds(long[] offerId) {
		// offerId must not be null, because its length is read directly. An empty array yields IN
		// () with no arguments, which SQLite accepts and matches no rows, so the method returns an
		// empty list.
		StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT ");
		_stringBuilder.append("*");
		_stringBuilder.append(" FROM offer_places WHERE offer_id IN (");
		final int _inputSize = offerId.length;
		// For example, three ids produce ?,?,? and are bound to arguments 1 to 3 in array order.
		androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		// The statement is taken from Room's pool, and release in the finally block hands it back.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (long _item : offerId) {
			_statement.bindLong(_argIndex, _item);
			_argIndex++;
		}
		this.__db.assertNotSuspendingTransaction();
		// false and null ask for no copy of the cursor and no cancellation signal.
		final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
		try {
			// Throws if the column is missing, instead of returning -1.
			final int _cursorIndexOfOfferId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
			final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
			// The list is presized to the cursor's row count.
			final List<OfferPlace> _result = new ArrayList<OfferPlace>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final OfferPlace _item_1;
				final long _tmpOfferId;
				_tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
				final long _tmpPlaceId;
				_tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
				_item_1 = new OfferPlace(_tmpOfferId,_tmpPlaceId);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
