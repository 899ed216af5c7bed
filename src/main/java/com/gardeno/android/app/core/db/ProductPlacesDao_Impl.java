/*
 * Room implementation of ProductPlacesDao over the product_places table, whose rows pair a product
 * id with a place id. Every write runs inside its own database transaction and goes through a
 * prepared-statement adapter built in the constructor. Rows are matched on both columns at once.
 * The id-array lookup builds its IN clause at call time, because the number of placeholders
 * depends on the input.
 */
package com.gardeno.android.app.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ProductPlacesDao_Impl implements ProductPlacesDao {

    /**
     * Database used for every transaction and query; the adapters are built against the same
     * instance.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ProductPlace> __insertionAdapterOfProductPlace;

    private final EntityDeletionOrUpdateAdapter<ProductPlace> __deletionAdapterOfProductPlace;

    private final EntityDeletionOrUpdateAdapter<ProductPlace> __updateAdapterOfProductPlace;

    @Override // com.gardeno.android.app.core.db.ProductPlacesDao
    public List<ProductPlace> getByProductIds(long[] productIds) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM product_places WHERE product_id IN (");
        int length = productIds.length;
        // One "?" per id. For ids {5, 9} the SQL becomes "SELECT * FROM product_places WHERE
        // product_id IN (?,?)", with 5 bound at index 1 and 9 at index 2.
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        // The argument count must equal the number of placeholders appended above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), 0 + length);
        // SQLite bind indexes start at 1, not 0.
        int i = 1;
        for (long productId : productIds) {
            query.bindLong(i, productId);
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up once, before the loop, and throw if the column is
            // absent from the result.
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_id");
            // Presized to the row count, so the list does not need to grow.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ProductPlace(cursor.getLong(productIdIndex), cursor.getLong(placeIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(ProductPlace productPlace) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses INSERT OR IGNORE, so a constraint conflict skips the row instead of throwing.
            long insertAndReturnId = this.__insertionAdapterOfProductPlace.insertAndReturnId(productPlace);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long[] insert(List<? extends ProductPlace> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in one transaction; an exception from any row ends the
            // transaction without marking it successful, so it is rolled back.
            long[] insertAndReturnIdsArray = this.__insertionAdapterOfProductPlace.insertAndReturnIdsArray(list);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsArray;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(ProductPlace productPlace) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted: 0 when the pair is absent, or more if
            // duplicate pairs exist. Adding 0 does not change it.
            int handle = this.__deletionAdapterOfProductPlace.handle(productPlace) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(List<? extends ProductPlace> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple sums the affected-row counts over the list inside one transaction.
            int handleMultiple = this.__deletionAdapterOfProductPlace.handleMultiple(list) + 0;
            this.__db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(ProductPlace productPlace) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The SET values equal the WHERE values, so a matching row is rewritten with its own
            // key. The count is 0 when the pair does not exist.
            int handle = this.__updateAdapterOfProductPlace.handle(productPlace) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(List<? extends ProductPlace> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int handleMultiple = this.__updateAdapterOfProductPlace.handleMultiple(list) + 0;
            this.__db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Each adapter pairs a fixed SQL string with a bind method that fills its placeholders from
     * one ProductPlace.
     */
    public ProductPlacesDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProductPlace = new EntityInsertionAdapter<ProductPlace>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `product_places` (`product_id`,`place_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductPlace productPlace) {
                // Bind order must follow the column list in createQuery: product_id first, then
                // place_id.
                statement.bindLong(1, productPlace.getProductId());
                statement.bindLong(2, productPlace.getPlaceId());
            }
        };
        this.__deletionAdapterOfProductPlace = new EntityDeletionOrUpdateAdapter<ProductPlace>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, ProductPlace productPlace) {
                statement.bindLong(1, productPlace.getProductId());
                statement.bindLong(2, productPlace.getPlaceId());
            }

            @Override
            public String createQuery() {
                // Both columns identify a row, so a delete removes only the exact product-place
                // pair.
                return "DELETE FROM `product_places` WHERE `product_id` = ? AND `place_id` = ?";
            }
        };
        this.__updateAdapterOfProductPlace = new EntityDeletionOrUpdateAdapter<ProductPlace>(database) {

            @Override
            public String createQuery() {
                // OR IGNORE skips a row whose update would break a constraint instead of failing
                // the statement.
                return "UPDATE OR IGNORE `product_places` SET `product_id` = ?,`place_id` = ? WHERE `product_id` = ? AND `place_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductPlace productPlace) {
                statement.bindLong(1, productPlace.getProductId());
                statement.bindLong(2, productPlace.getPlaceId());
                // Indexes 3 and 4 fill the WHERE clause with the same ids bound at 1 and 2 for
                // SET.
                statement.bindLong(3, productPlace.getProductId());
                statement.bindLong(4, productPlace.getPlaceId());
            }
        };
    }
}
