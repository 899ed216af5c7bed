/*
 * Syncs stamps and attaches each one to its card's sync hash. Before the base class inserts or
 * updates a batch, updateSyncHashes makes one database call for the sync hashes of card ids not
 * yet cached and stores them in syncHashes. transform first uses the hash sent by the server, then
 * the cached one, then the card id as text. It then sets the stamp's hash, salted from the
 * session.
 */
package com.gardeno.android.app.sync;

import android.database.sqlite.SQLiteException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.CardSyncHash;
import com.gardeno.android.app.core.network.SyncStamp;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.util.DebugLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StampsSyncRepository
  extends BaseSyncRepository
{
  private final GardeNoDb gardeNoDb;
  private final Session session;
  /**
   * Maps card ids to card sync hashes. Entries are only ever added, so the cache lasts as long as
   * the repository and serves later batches.
   */
  private final Map<Long, String> syncHashes;
  private final Class<SyncStamp> modelClass;
  private final String prefTag;

  public StampsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, UserPreferences userPrefs, Session session)
  {
    super(apiProvider, (SyncDao)gardeNoDb.stampsDao(), userPrefs);
    this.gardeNoDb = gardeNoDb;
    this.session = session;

    this.syncHashes = ((Map)new LinkedHashMap());
    this.modelClass = SyncStamp.class;
    this.prefTag = "stamps";
  }

  private final void updateSyncHashes(List<SyncStamp> models)
  {
    // Card ids whose sync hash is not cached yet
    final class NotCachedCardIdFilter extends Lambda implements Function1 {
      NotCachedCardIdFilter() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        return invoke(((Number)o).longValue());
      }

      public final boolean invoke(long cardId) {
        return !StampsSyncRepository.this.syncHashes.containsKey(cardId);
      }
    }
    // Ids are not deduplicated, so a card shared by several stamps in the batch appears several
    // times in the query list.
    List notCachedIds = SequencesKt.toList(SequencesKt
                                           .filter(
                                                   SequencesKt.map(CollectionsKt.asSequence(models), StampCardIdMapper.INSTANCE), (Function1)new NotCachedCardIdFilter()));

    if (!notCachedIds.isEmpty()) {
      Iterator iterator;
      try {
        // Cards the query does not return stay uncached, and rows with a null id are skipped.
        List<CardSyncHash> cardSyncHashes = (List)this.gardeNoDb.cardsDao().getCardSyncHashes(notCachedIds);

        for (iterator = cardSyncHashes.iterator(); iterator.hasNext();) {
          CardSyncHash cardSyncHash = (CardSyncHash)iterator.next();

          Long id = cardSyncHash.getId();
          if (id != null) {
            long l = id.longValue();
            String cardSyncHashString = (String)cardSyncHash.getSyncHash();

            syncHashes.put(Long.valueOf(l), cardSyncHashString);
          }
        }
      }

      catch (SQLiteException e) {
        // A database error is only logged, and transform then falls back to the card id for the
        // affected stamps.
        DebugLog.debug("BaseSyncRepository", "Can't get card sync hashes for ids: " + e);
      }
    }
  }

  @Override
  public Class<SyncStamp> getModelClass() {
    return this.modelClass;
  }

  @Override
  public String getPrefTag() {
    return this.prefTag;
  }

  @Override
  public Either insertModels(List models)
  {
    // Fills the cache before delegating, so lookups in transform see this batch's cards.
    updateSyncHashes(models);
    return super.insertModels(models);
  }

  public Stamp transform(SyncStamp model)
  {
    String cardHash = model.getCardSyncHash();
    if (cardHash == null) {
      cardHash = (String)this.syncHashes.get(Long.valueOf(model.getCardId()));
    }

    // For example, no server hash and no cache entry for card 42 gives the string "42" as the card
    // hash.
    Stamp stamp = new Stamp(
    		Long.valueOf(model.getId()),
    		model.getTransaction(),
    		model.getOfferId(),
    		Long.valueOf(model.getPlaceId()),
    		Long.valueOf(model.getCardId()),
    		cardHash == null ? String.valueOf(model.getCardId()) : cardHash,
    		model.getUpdateTime());

    // createHash is called only after the constructor has filled every field, and its result is
    // stored on the same stamp.
    stamp.setHash(stamp.createHash(this.session.getHashSalt()));
    return stamp;
  }

  @Override
  public Object transform(SyncModel model)
  {
    return transform((SyncStamp)model);
  }

  @Override
  public Either updateModels(List models)
  {
    // Same cache refresh as insertModels, so updated stamps resolve card hashes the same way.
    updateSyncHashes(models);
    return super.updateModels(models);
  }
}
