/*
 * Stores offer rows in a SQLite database through Room and reads them back. Reads turn rows into
 * DetailOffer, CompanyOffer or PlaceOffer by joining the `offers` table with `companies` and
 * `offer_places`. Writes go through an insertion adapter, a deletion adapter, an update adapter,
 * or one of two reusable single-statement objects. Each write runs in its own transaction, which
 * commits only when setTransactionSuccessful runs before endTransaction. The one-shot read runs on
 * the calling thread and returns at once. Each LiveData read binds its arguments once and gives
 * the invalidation tracker a Callable that re-runs that same bound statement whenever a listed
 * table changes.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.OfferDistance;
import com.gardeno.android.app.core.model.PlaceOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each overriding method works against the single RoomDatabase passed to the constructor. The
 * adapters, shared statements and converter are built once in the constructor and reused for the
 * whole life of this object, so concurrent callers share them through Room's own acquire and
 * release handling.
 */
public final class OffersDao_Impl implements OffersDao {
  /**
   * The database every query, transaction and invalidation tracker call goes through; it is set
   * once and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Offer rows with INSERT OR IGNORE. If a row with the same key already exists, it
   * is left as it was: it is not replaced, and no error is raised.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Removes rows by key alone; fields of the passed Offer other than its id play no part in which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __deletionAdapterOfOffer;

  /**
   * Rewrites every column of the row matched by offer_id. The OR IGNORE clause skips a row whose
   * new values would break a constraint, instead of failing the whole call.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * A prepared statement that changes only the distance column. A caller acquires it, binds it and
   * runs it, and must release it in a finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfferDistance;

  /**
   * A prepared delete keyed by a raw id, for callers that hold an id rather than an Offer object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOffer;

  /**
   * Turns the stored type text back into Offer.Type on every read path. On the write paths, the
   * text that getType returns is stored as it is, with no conversion.
   */
  private final Converters __converters = new Converters();

  public OffersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders follow this column order. Adding or moving a column means
        // changing this SQL and the bind indices below together, or values land in the wrong
        // columns.
        return "INSERT OR IGNORE INTO `offers` (`offer_id`,`company_id`,`title`,`description`,`tags`,`type`,`price`,`stamps_count`,`date_expiry`,`repeats_count`,`is_active`,`distance`,`promo_url`,`promo_width`,`promo_height`,`promo_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // Id and company id are bound as plain longs with no null check, so they always get a
        // value. The string fields from 3 to 7 become SQL NULL when their getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTags() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTags());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        // Stamps count, expiry and repeats count are written as integers. Room does no range
        // check, so whatever the getters return is stored.
        stmt.bindLong(8, value.getStampsCount());
        stmt.bindLong(9, value.getDateExpiry());
        stmt.bindLong(10, value.getRepeatsCount());
        final int _tmp;
        // SQLite has no boolean type, so active is stored as 1 or 0. Every read path treats any
        // non-zero value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getDistance());
        // The promo image is flattened into four columns. When promo is null, all four become
        // NULL. The read paths then see four NULLs and give back a null Image, so a missing promo
        // survives a round trip.
        final Image _tmpImage = value.getPromo();
        if (_tmpImage != null) {
          // If the image exists but its url is null, only column 13 is NULL. Width, height and
          // color are still written, so a later read rebuilds an Image with a null url instead of
          // returning no image. For example, Image(null, 200, 100, 0) is stored as NULL, 200, 100,
          // 0 and read back as an Image.
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpImage.getUrl());
          }
          stmt.bindLong(14, _tmpImage.getWidth());
          stmt.bindLong(15, _tmpImage.getHeight());
          stmt.bindLong(16, _tmpImage.getColor());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key column only. If no row has the id, the statement changes nothing and
        // counts 0.
        return "DELETE FROM `offers` WHERE `offer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // The single placeholder is the key. The passed Offer needs only a correct id for this
        // adapter.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      public String createQuery() {
        // Every column is set again, offer_id included. The trailing placeholder selects the
        // existing row to rewrite.
        return "UPDATE OR IGNORE `offers` SET `offer_id` = ?,`company_id` = ?,`title` = ?,`description` = ?,`tags` = ?,`type` = ?,`price` = ?,`stamps_count` = ?,`date_expiry` = ?,`repeats_count` = ?,`is_active` = ?,`distance` = ?,`promo_url` = ?,`promo_width` = ?,`promo_height` = ?,`promo_color` = ? WHERE `offer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Offer value) {
        // Parameters 1 to 16 bind the same way as the insert adapter above, so both stay in step
        // with the column order in their SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTags() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTags());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        stmt.bindLong(8, value.getStampsCount());
        stmt.bindLong(9, value.getDateExpiry());
        stmt.bindLong(10, value.getRepeatsCount());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getDistance());
        // The same rule as the insert applies here: a null promo clears all four promo columns, so
        // reads then see no image.
        final Image _tmpImage = value.getPromo();
        if (_tmpImage != null) {
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpImage.getUrl());
          }
          stmt.bindLong(14, _tmpImage.getWidth());
          stmt.bindLong(15, _tmpImage.getHeight());
          stmt.bindLong(16, _tmpImage.getColor());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Parameter 17 is the WHERE key. Because getId is bound both here and at position 1, the
        // matched row keeps its own id. This adapter cannot move a row to a new key.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfUpdateOfferDistance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the distance of one offer is changed. The first placeholder is the new distance and
        // the second is the offer id, and the bind order in updateOfferDistance must match.
        final String _query = "UPDATE offers SET distance = ? WHERE offer_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOffer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by raw id, for the same effect as the deletion adapter without building an
        // Offer.
        final String _query = "DELETE FROM offers WHERE offer_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Offer offer) {
    // Rejects this blocking call when it is made inside a Room suspending transaction, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. It returns -1 when OR IGNORE skipped the row because a conflicting
      // row already exists, so callers can tell a fresh insert from a skipped one.
      long _result = __insertionAdapterOfOffer.insertAndReturnId(offer);
      // The transaction commits only if this line is reached. An exception in the insert goes
      // straight to endTransaction, which then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends Offer> offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array has one entry per list element, in list order. Each entry is the new rowid, or
      // -1 for an element skipped by OR IGNORE. All rows are written in one transaction, so an
      // exception part way through rolls back the earlier rows too.
      long[] _result = __insertionAdapterOfOffer.insertAndReturnIdsArray(offers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Offer offer) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 1 when the id exists, and 0 when it doesn't.
      _total += __deletionAdapterOfOffer.handle(offer);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Offer> offers) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element and adds up the counts. For example,
      // three offers of which one is already gone give a total of 2.
      _total += __deletionAdapterOfOffer.handleMultiple(offers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Offer offer) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts the rows changed. The count is 0 when no row has the id, or when OR IGNORE skipped
      // the rewrite because of a constraint.
      _total += __updateAdapterOfOffer.handle(offer);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Offer> offers) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // All elements are updated in one transaction, and the returned total adds the count from
      // each element. An exception undoes the whole batch.
      _total += __updateAdapterOfOffer.handleMultiple(offers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOfferDistance(final long offerId, final int distance) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement before the transaction starts. The finally block below always
    // hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfferDistance.acquire();
    int _argIndex = 1;
    // Binds in the order the SQL expects: distance at 1, id at 2. Swapping the indices would write
    // the id into the distance column of whichever row has the distance as its key.
    _stmt.bindLong(_argIndex, distance);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offerId);
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no offer has the id. Because the
      // statement runs inside a transaction, observers see the change only after the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, inside finally, so the statement goes back to the
      // shared slot even when the update throws.
      __preparedStmtOfUpdateOfferDistance.release(_stmt);
    }
  }

  @Override
  public int deleteOffer(final long offerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOffer.acquire();
    int _argIndex = 1;
    // The id is the only argument. A missing id deletes nothing and returns 0.
    _stmt.bindLong(_argIndex, offerId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing the statement in finally keeps it reusable after a failed delete.
      __preparedStmtOfDeleteOffer.release(_stmt);
    }
  }

  @Override
  public DetailOffer getOffer(final long offerId) {
    // LEFT OUTER JOIN keeps the offer even when it has no matching company, in which case
    // company_name and company_logo come back NULL. The join with offer_places can give one row
    // per linked place. GROUP BY folds those rows back into one row for the offer, and
    // COUNT(place_id) counts only the places that are not NULL.
    final String _sql = "\n"
            + "        SELECT offer_id, company_id, title, description, promo_url, promo_width, promo_height, promo_color,\n"
            + "        type, price, currency, stamps_count, date_expiry, repeats_count, offers.is_active, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo, COUNT(place_id) > 0 AS has_places\n"
            + "        FROM offers LEFT OUTER JOIN companies USING (company_id)\n"
            + "        LEFT OUTER JOIN offer_places USING (offer_id)\n"
            + "        WHERE offer_id = ? GROUP BY offers.offer_id";
    // The statement is taken from Room's pool with room for one bound argument, the offer id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offerId);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread and sees a snapshot of the data at that
    // moment. Later changes are not reflected, unlike loadOffer.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndex(_cursor, "offer_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndex(_cursor, "company_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
      final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndex(_cursor, "stamps_count");
      final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
      final int _cursorIndexOfRepeatsCount = CursorUtil.getColumnIndex(_cursor, "repeats_count");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
      final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
      final int _cursorIndexOfCompanyHasPlaces = CursorUtil.getColumnIndex(_cursor, "has_places");
      final DetailOffer _result;
      // When no row matches the id, moveToFirst fails and the method returns null rather than
      // throwing. Because of the GROUP BY, only the first row matters.
      if(_cursor.moveToFirst()) {
        final Long _tmpOfferId;
        // The id is boxed into a Long because the DetailOffer constructor takes it in that form.
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final long _tmpCompanyId;
        _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Image _tmpImage;
        // An Image is built unless all four promo columns are NULL. If any one of them has a
        // value, the columns that are NULL are still read through getString and getInt and passed
        // in.
        if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfColor))) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _tmpImage = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
        } else {
          _tmpImage = null;
        }
        final Offer.Type _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        // Type is stored as text. The converter turns it into Offer.Type, so an unexpected stored
        // text depends entirely on how stringToOfferType handles it.
        _tmpType = __converters.stringToOfferType(_tmp);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpCurrency;
        // The currency column is not written by this class's insert or update. It is read here
        // only because the join brings it in.
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final int _tmpStampsCount;
        _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
        final long _tmpDateExpiry;
        _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
        final int _tmpRepeatsCount;
        _tmpRepeatsCount = _cursor.getInt(_cursorIndexOfRepeatsCount);
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        // Any non-zero stored value counts as active, matching the 1 or 0 written by the adapters.
        _tmpActive = _tmp_1 != 0;
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpCompanyLogo;
        _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
        final boolean _tmpCompanyHasPlaces;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCompanyHasPlaces);
        // The has_places flag comes from COUNT(place_id) > 0. For example, an offer linked to
        // three places gives COUNT 3, comparison result 1, and so true. An offer with no links
        // gives one joined row with a NULL place_id, COUNT 0, and so false.
        _tmpCompanyHasPlaces = _tmp_2 != 0;
        // The arguments follow the DetailOffer constructor, not the SELECT order. has_places goes
        // in before distance and the company fields, so a change to either side must keep this
        // call in step.
        _result = new DetailOffer(_tmpOfferId,_tmpCompanyId,_tmpTitle,_tmpDescription,_tmpImage,_tmpType,_tmpPrice,_tmpCurrency,_tmpStampsCount,_tmpDateExpiry,_tmpRepeatsCount,_tmpActive,_tmpCompanyHasPlaces,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns both resources even when
      // reading throws. The statement must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<DetailOffer> loadOffer(final long offerId) {
    // The query is the same as in getOffer, but here its result is observed instead of read once.
    final String _sql = "\n"
            + "        SELECT offer_id, company_id, title, description, promo_url, promo_width, promo_height, promo_color,\n"
            + "        type, price, currency, stamps_count, date_expiry, repeats_count, offers.is_active, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo, COUNT(place_id) > 0 AS has_places\n"
            + "        FROM offers LEFT OUTER JOIN companies USING (company_id)\n"
            + "        LEFT OUTER JOIN offer_places USING (offer_id)\n"
            + "        WHERE offer_id = ? GROUP BY offers.offer_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here. Every later re-run of the Callable reuses this binding, so a
    // different id needs a new call to loadOffer.
    _statement.bindLong(_argIndex, offerId);
    // offer_places is watched along with offers and companies, so linking or unlinking a place
    // refreshes has_places. The false flag tells the tracker not to wrap each run in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies","offer_places"}, false, new Callable<DetailOffer>() {
      @Override
      public DetailOffer call() throws Exception {
        // The query runs each time the tracker re-evaluates the LiveData, against the statement
        // bound above. It emits null when the offer does not exist or has been deleted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndex(_cursor, "company_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
          final int _cursorIndexOfStampsCount = CursorUtil.getColumnIndex(_cursor, "stamps_count");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfRepeatsCount = CursorUtil.getColumnIndex(_cursor, "repeats_count");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final int _cursorIndexOfCompanyHasPlaces = CursorUtil.getColumnIndex(_cursor, "has_places");
          final DetailOffer _result;
          // At most one row is read, for the same reasons as in getOffer: the GROUP BY collapses
          // the joined place rows.
          if(_cursor.moveToFirst()) {
            final Long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final long _tmpCompanyId;
            _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Image _tmpImage;
            // The same all-four-NULL rule for the promo image applies here as in getOffer, so both
            // methods give identical results for the same row.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
              _tmpImage = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpImage = null;
            }
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final int _tmpStampsCount;
            _tmpStampsCount = _cursor.getInt(_cursorIndexOfStampsCount);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpRepeatsCount;
            _tmpRepeatsCount = _cursor.getInt(_cursorIndexOfRepeatsCount);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            final boolean _tmpCompanyHasPlaces;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompanyHasPlaces);
            _tmpCompanyHasPlaces = _tmp_2 != 0;
            // This construction matches getOffer exactly. A change to DetailOffer's constructor
            // must be made in both places.
            _result = new DetailOffer(_tmpOfferId,_tmpCompanyId,_tmpTitle,_tmpDescription,_tmpImage,_tmpType,_tmpPrice,_tmpCurrency,_tmpStampsCount,_tmpDateExpiry,_tmpRepeatsCount,_tmpActive,_tmpCompanyHasPlaces,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must outlive each run because the
          // tracker may run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is kept for every re-run and goes back to Room's pool only when this
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CompanyOffer>> loadOffers(final int distance) {
    // The inner JOIN drops any offer whose company_id has no row in companies. Only active offers
    // are kept, meaning those whose is_active is non-zero. The limit is inclusive: with distance
    // 1000, an offer at 1000 is listed and one at 1001 is not.
    final String _sql = "\n"
            + "        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo\n"
            + "        FROM offers JOIN companies USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND distance <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The distance limit is fixed at call time. A new limit needs a new LiveData.
    _statement.bindLong(_argIndex, distance);
    // Both joined tables are watched, because a company's name or logo change alters the rows even
    // when no offer changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          // Sizing the list from the cursor count avoids regrowing it. An empty result gives an
          // empty list, never null.
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyOffer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            // Each row's promo is rebuilt with the same all-four-NULL rule as the detail reads.
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            // CompanyOffer carries only the columns selected above. Fields such as description or
            // price are not available through this list.
            _item = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
            _result.add(_item);
          }
          // Rows come in the order SQLite returns them, because the query has no ORDER BY.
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
  public LiveData<List<PlaceOffer>> loadPlaceOffers(final long placeId) {
    // Offers are reached through offer_places, so only offers linked to the given place appear.
    // Inactive offers are filtered out, and the rows are sorted by title.
    final String _sql = "\n"
            + "        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry\n"
            + "        FROM offers JOIN offer_places USING (offer_id)\n"
            + "        WHERE offers.is_active != 0 AND place_id = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The place id is the single argument and stays bound for the life of the returned LiveData.
    _statement.bindLong(_argIndex, placeId);
    // companies is not watched because this query does not read it. offer_places is watched, so
    // linking or unlinking an offer updates the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","offer_places"}, false, new Callable<List<PlaceOffer>>() {
      @Override
      public List<PlaceOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final List<PlaceOffer> _result = new ArrayList<PlaceOffer>(_cursor.getCount());
          // One PlaceOffer is made per linked, active offer, in title order. An offer linked to
          // the place twice would appear twice, since there is no GROUP BY.
          while(_cursor.moveToNext()) {
            final PlaceOffer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            // PlaceOffer holds no distance or company fields, matching the narrower SELECT above.
            _item = new PlaceOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry);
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
  public LiveData<List<CompanyOffer>> loadOffers(final int distance, final String keyword) {
    // The keyword is used as a LIKE pattern exactly as given, against title, description, tags and
    // company name. Callers add any wildcards themselves: "%cafe%" matches anywhere in the text,
    // while "cafe" matches only the whole value. SQLite's default LIKE ignores case for ASCII
    // letters.
    final String _sql = "\n"
            + "        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo\n"
            + "        FROM offers JOIN companies USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND distance <= ?\n"
            + "        AND (title LIKE ? OR description LIKE ? OR tags LIKE ? OR companies.name LIKE ?)";
    // Five arguments: the distance limit, then the same keyword for each of the four LIKE tests.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, distance);
    _argIndex = 2;
    // A null keyword is bound as NULL in all four places. Every LIKE test then yields NULL, so no
    // row passes and the list is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // companies is watched because both the join and the name match read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyOffer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            _item = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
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
  public LiveData<List<CompanyOffer>> loadOffers(final int distance, final Set<Long> categories) {
    // The SQL is built at runtime because the IN list needs one placeholder for each category, and
    // the set's size is known only at call time.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        companies.name AS company_name, companies.logo AS company_logo");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM offers JOIN companies USING (company_id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE offers.is_active != 0 AND distance <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND companies.category_id IN (");
    // The set is read once for its size. A null set throws NullPointerException here, before any
    // SQL runs.
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is one for the distance plus one per category. For example, categories
    // {3, 7} produce "IN (?,?)" and 3 arguments: distance at 1, then 3 and 7 at positions 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, distance);
    _argIndex = 2;
    // Values are bound in the set's iteration order, which is harmless because IN does not depend
    // on order. A null element is bound as NULL, which never equals any category_id, so it matches
    // nothing.
    for (Long _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Changes to the categories table itself are not watched; only offers and companies trigger a
    // re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The loop variable is _item_1 because _item is already used by the binding loop above
            // in the same method.
            final CompanyOffer _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            _item_1 = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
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

  @Override
  public LiveData<List<CompanyOffer>> loadOffers(final String country) {
    // Same columns and active filter as the distance version, but rows are selected by country
    // instead of by distance.
    final String _sql = "\n"
            + "        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo\n"
            + "        FROM offers JOIN companies USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND country = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null country is bound as NULL. The test country = NULL is never true, so the list is
    // empty.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    // Both joined tables are watched, so a change to a company's data also refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyOffer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            _item = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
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
  public LiveData<List<CompanyOffer>> loadOffers(final String country, final String keyword) {
    // Combines the country filter with the four-way keyword LIKE match. Both conditions must hold,
    // and each keyword test uses the pattern exactly as passed.
    final String _sql = "\n"
            + "        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,\n"
            + "        companies.name AS company_name, companies.logo AS company_logo\n"
            + "        FROM offers JOIN companies USING (company_id)\n"
            + "        WHERE offers.is_active != 0 AND country = ?\n"
            + "        AND (title LIKE ? OR description LIKE ? OR tags LIKE ? OR companies.name LIKE ?)";
    // Five arguments: country at 1, then the keyword at positions 2 to 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    // As in the distance version, a null keyword makes every LIKE test NULL and empties the
    // result.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          // Each row becomes a CompanyOffer in the same way as in every other list query of this
          // class.
          while(_cursor.moveToNext()) {
            final CompanyOffer _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            _item_1 = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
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

  @Override
  public LiveData<List<CompanyOffer>> loadOffers(final String country, final Set<Long> categories) {
    // Same runtime building as the distance-and-categories version, with the country placeholder
    // in the first slot.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT offer_id, promo_url, promo_width, promo_height, promo_color, title, type, date_expiry, distance,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        companies.name AS company_name, companies.logo AS company_logo");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM offers JOIN companies USING (company_id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE offers.is_active != 0 AND country = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND companies.category_id IN (");
    // A null set throws here. A set of size n gives n placeholders inside the parentheses.
    final int _inputSize = categories.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, a country with categories {2, 5, 9} gives 4 arguments: country at 1 and the
    // three ids at 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    // Numbering continues from 2 after the country. A null element binds NULL and matches no
    // company.
    for (Long _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Both joined tables are watched. The bound country and categories stay fixed for this
    // LiveData's life.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers","companies"}, false, new Callable<List<CompanyOffer>>() {
      @Override
      public List<CompanyOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "offer_id");
          final int _cursorIndexOfPromoUrl = CursorUtil.getColumnIndex(_cursor, "promo_url");
          final int _cursorIndexOfPromoWidth = CursorUtil.getColumnIndex(_cursor, "promo_width");
          final int _cursorIndexOfPromoHeight = CursorUtil.getColumnIndex(_cursor, "promo_height");
          final int _cursorIndexOfPromoColor = CursorUtil.getColumnIndex(_cursor, "promo_color");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfDateExpiry = CursorUtil.getColumnIndex(_cursor, "date_expiry");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "company_name");
          final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndex(_cursor, "company_logo");
          final List<CompanyOffer> _result = new ArrayList<CompanyOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyOffer _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Image _tmpPromo;
            if (! (_cursor.isNull(_cursorIndexOfPromoUrl) && _cursor.isNull(_cursorIndexOfPromoWidth) && _cursor.isNull(_cursorIndexOfPromoHeight) && _cursor.isNull(_cursorIndexOfPromoColor))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfPromoUrl);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfPromoWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfPromoHeight);
              final int _tmpColor;
              _tmpColor = _cursor.getInt(_cursorIndexOfPromoColor);
              _tmpPromo = new Image(_tmpUrl,_tmpWidth,_tmpHeight,_tmpColor);
            } else {
              _tmpPromo = null;
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Offer.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToOfferType(_tmp);
            final long _tmpDateExpiry;
            _tmpDateExpiry = _cursor.getLong(_cursorIndexOfDateExpiry);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpCompanyLogo;
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
            _item_1 = new CompanyOffer(_tmpId,_tmpPromo,_tmpTitle,_tmpType,_tmpDateExpiry,_tmpDistance,_tmpCompanyName,_tmpCompanyLogo);
            _result.add(_item_1);
          }
          // The list holds one entry per matching row. An empty result gives an empty list.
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
   * Runs the interface's default updateOfferDistances body inside a single transaction, so all of
   * its writes commit together.
   */
  @Override
  public int updateOfferDistances(final List<OfferDistance> distances) {
    __db.beginTransaction();
    try {
      // Whatever writes the default body makes take part in this transaction. If it throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls back every change it made.
      final int _result = OffersDao.DefaultImpls.updateOfferDistances(this, distances);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in every case, committing only when the success flag was set above.
      __db.endTransaction();
    }
  }
}
