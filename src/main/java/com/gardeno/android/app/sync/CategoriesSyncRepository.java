/*
 * Adapts the categories table to the shared sync base class. The constructor gives the base class
 * the categories DAO and the sync preferences. This class reports SyncCategory as the model class
 * and "categories" as the preference tag, and maps each network category to a stored Category.
 */
package com.gardeno.android.app.sync;

import com.gardeno.android.app.core.db.Category;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncCategory;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncTimePreferences;

public final class CategoriesSyncRepository extends BaseSyncRepository<SyncCategory, Category> {

    private final Class<SyncCategory> modelClass;

    private final String prefTag;

    public CategoriesSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs) {
        // Unlike the cards and chats repositories, this one takes SyncPreferences rather than
        // UserPreferences as its sync-time store.
        super(apiProvider, (SyncDao) gardeNoDb.categoriesDao(), (SyncTimePreferences) syncPrefs);
        this.modelClass = SyncCategory.class;
        this.prefTag = "categories";
    }

    @Override
    public Class<SyncCategory> getModelClass() {
        return this.modelClass;
    }

    @Override
    public String getPrefTag() {
        return this.prefTag;
    }

    @Override
    public Category transform(SyncCategory model) {
        // Only the id and name of the network model are read.
        return new Category(model.getId(), model.getName());
    }
}
