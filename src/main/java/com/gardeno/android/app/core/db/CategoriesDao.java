/*
 * Declares two observable category summaries. Each one counts active offers per category through
 * companies, filtered either by a distance limit or by a country code. Inner joins leave out
 * categories with no qualifying offer, and results are sorted by name.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.gardeno.android.app.core.model.DetailCategory;

import java.util.List;

@Dao
public interface CategoriesDao extends BaseDao<Category> {
    /**
     * The test distance <= :distance includes the limit itself; usage_count counts the active
     * offers in range per category.
     */
    @Query("\n" +
            "        SELECT categories.category_id, categories.name, COUNT(offer_id) AS usage_count\n" +
            "        FROM categories JOIN companies USING (category_id) JOIN offers USING (company_id)\n" +
            "        WHERE offers.is_active != 0 AND distance <= :distance\n" +
            "        GROUP BY categories.category_id ORDER BY categories.name")
    LiveData<List<DetailCategory>> loadCategories(int distance);

    /**
     * A null country matches no rows, since '= NULL' is never true.
     */
    @Query("\n" +
            "        SELECT categories.category_id, categories.name, COUNT(offer_id) AS usage_count\n" +
            "        FROM categories JOIN companies USING (category_id) JOIN offers USING (company_id)\n" +
            "        WHERE offers.is_active != 0 AND country = :country\n" +
            "        GROUP BY categories.category_id ORDER BY categories.name")
    LiveData<List<DetailCategory>> loadCategories(String country);
}
