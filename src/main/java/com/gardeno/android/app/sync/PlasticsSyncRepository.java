/*
 * Syncs plastics between the server and the local database on top of BaseSyncRepository. Before
 * the base class inserts a batch, models without a sync hash or a number are dropped. Before it
 * updates, only models whose local plastic exists and is not flagged deleted or updated are kept.
 * transform turns a server SyncPlastic into a local Plastic row.
 */
package com.gardeno.android.app.sync;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.gardeno.android.app.core.db.Plastic;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncPlastic;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlasticsSyncRepository
  extends BaseSyncRepository
{
  private final GardeNoDb gardeNoDb;
  private final Class<SyncPlastic> modelClass;
  private final String prefTag;

  public PlasticsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, UserPreferences syncPrefs)
  {
    // The plastics DAO goes to the base class as its SyncDao, and the database is kept here for
    // the lookup in updateModels.
    super(apiProvider, (SyncDao)gardeNoDb.plasticsDao(), syncPrefs);
    this.gardeNoDb = gardeNoDb;
    this.modelClass = SyncPlastic.class;
    this.prefTag = "plastics";
  }

  @Override
  public Class<SyncPlastic> getModelClass()
  {
    return this.modelClass;
  }

  @Override
  public String getPrefTag()
  {
    return this.prefTag;
  }

  @Override
  public Either insertModels(List models)
  {
    // Skip plastics without a sync hash or a number
    Collection collection = new ArrayList<>();
    for (Object item : models) {
      SyncPlastic plastic = (SyncPlastic)item;
      // Whitespace-only values count as blank, so a plastic whose number is "  " is skipped just
      // like one with an empty number.
      if (!StringsKt.isBlank(plastic.getSyncHash()) && !StringsKt.isBlank(plastic.getNumber())) {
        collection.add(item);
      }
    }
    return super.insertModels((List)collection);
  }

  public Plastic transform(SyncPlastic model)
  {
    // Server fields are copied in constructor order; the two false flags (deleted, updated) are the
    // same for every synced plastic.
    return new Plastic(
        model.getSyncHash(), model.getId(), model.getMerchantId(), model.getMerchantName(), model
        .getNumber(), model.getNotes(), model.getCodeFormat(), model.getPhotoFront(), model
        .getPhotoBack(), false, false, model.getUpdateTime());
  }

  @Override
  public Object transform(SyncModel model)
  {
    return transform((SyncPlastic)model);
  }

  @Override
  public Either updateModels(List models)
  {
    // All local plastics are loaded once and searched linearly for each model, so the cost grows
    // with the local count times the batch size.
    List<Plastic> plastics = (List)this.gardeNoDb.plasticsDao().getPlastics();

    // Keep only models whose local plastic exists and is neither deleted nor updated
    Collection collection = new ArrayList<>();
    for (Object item : models) {
      SyncPlastic plastic = (SyncPlastic)item;
      Plastic localPlastic = null;
      for (Plastic candidate : plastics) {
        // The first local plastic with an equal sync hash wins, and areEqual also matches two null
        // hashes.
        if (Intrinsics.areEqual(candidate.getSyncHash(), plastic.getSyncHash())) {
          localPlastic = candidate;
          break;
        }
      }
      // A model with no local match is left out, as is one whose local copy is flagged deleted or
      // updated, so those local rows are not overwritten by this update.
      if (localPlastic != null && !localPlastic.isDeleted() && !localPlastic.isUpdated()) {
        collection.add(item);
      }
    }
    return super.updateModels((List)collection);
  }
}
