/*
 * Runs one background sync pass for the account. A non-manual request that comes within five
 * minutes of the last attempt is pushed back. Otherwise the pass, depending on the extras flags
 * and guest mode, pulls reference data and user data through SyncManager. It then verifies locally
 * collected stamps against the server, removes empty local cards and pushes local plastic edits,
 * deletions and creations. Every step adds its counts into the framework's shared SyncStats, so
 * later checks such as the bootstrap flag see failures from earlier steps. A cancel sets a
 * volatile flag that is checked between steps and ends the pass with a retry delay.
 */
package com.gardeno.android.app.sync;

import android.accounts.Account;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.gardeno.util.DebugLog;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.Plastic;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.CardSyncHash;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.core.network.SyncCategory;
import com.gardeno.android.app.core.network.SyncChat;
import com.gardeno.android.app.core.network.SyncCompany;
import com.gardeno.android.app.core.network.SyncOffer;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.network.SyncPlastic;
import com.gardeno.android.app.core.network.SyncProduct;
import com.gardeno.android.app.core.network.SyncStamp;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.domain.entity.StampData;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.synchronization.SyncManager;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Sync adapter for the app.
 * <p>
 * Syncs reference data (categories, companies, places, offers, products) and user data
 * (cards, stamps, plastics, chats), verifies locally collected stamp receipts and pushes
 * local plastic changes to the server.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

  private static final String TAG = DebugLog.toLogTag("SyncAdapter");

  /**
   * Extra key put as true on the intent that the declined-stamp notification launches.
   */
  private static final String ARG_NOTIFICATION = "CLICK_NOTIFICATION";

  /**
   * When this flag is set, reference data is skipped, but cards, stamps, plastics, chats and the
   * local uploads still run unless other flags exclude them.
   */
  static final String SYNC_EXTRAS_USER_DATA = "com.gardeno.android.app.sync.SYNC_EXTRAS_USER_DATA";
  /**
   * When this flag is set, only chats are pulled: reference data, card/stamp/plastic downloads and
   * all uploads are skipped, and with the upload flag also set nothing runs at all.
   */
  static final String SYNC_EXTRAS_USER_CHATS = "com.gardeno.android.app.sync.SYNC_EXTRAS_USER_CHATS";

  // Minimum interval between sync attempts, 5 minutes.
  private static final long MIN_SYNC_INTERVAL =
      5l * DateUtils.MINUTE_IN_MILLIS;

  /**
   * Collaborators are supplied through the constructor and reused by every sync pass this adapter
   * runs.
   */
  private final GardeNoDb gardeNoDb;
  private final SyncManager syncManager;
  private final SyncPreferences syncPrefs;
  private final Session session;
  private final StampsApi stampsApi;
  private final PlasticsApi plasticsApi;
  /**
   * Written by onSyncCanceled and read by interruptIfNeeded on the sync thread, hence volatile;
   * onPerformSync resets it to false at the start of each pass.
   */
  private volatile boolean isSyncCanceled;

  /**
   * Set up the sync adapter
   */
  public SyncAdapter(Context context, SyncManager syncManager, SyncPreferences syncPrefs,
                      Session session, GardeNoDb gardeNoDb, StampsApi stampsApi,
                      PlasticsApi plasticsApi) {
    // autoInitialize is true, so the base class answers initialization requests by marking the
    // account syncable instead of calling onPerformSync.
    super(context, true);
    this.syncManager = syncManager;
    this.gardeNoDb = gardeNoDb;
    this.stampsApi = stampsApi;
    this.plasticsApi = plasticsApi;
    this.syncPrefs = syncPrefs;
    this.session = session;
  }

  /**
   * Adds rather than assigns, so each call accumulates onto the counters set by earlier steps.
   */
  private void applyStats(SyncStats stats, SyncManager.SyncResult2 syncResult2) {
    stats.numInserts += syncResult2.getInsertCount();
    stats.numUpdates += syncResult2.getUpdateCount();
    stats.numDeletes += syncResult2.getDeleteCount();
    // Every insert, update and delete of the step counts as an entry, e.g. 3 inserts, 2 updates
    // and 1 delete add 6.
    stats.numEntries += syncResult2.getInsertCount() + syncResult2.getUpdateCount()
        + syncResult2.getDeleteCount();

    // Failures land in the framework's exception counters, with storage errors recorded as
    // conflicts; any non-zero counter here makes SyncResult.hasError() true.
    SyncManager.FailureCounts failureCounts = syncResult2.getFailures();
    stats.numIoExceptions += failureCounts.getNetworkErrors();
    stats.numAuthExceptions += failureCounts.getAuthErrors();
    stats.numParseExceptions += failureCounts.getParseErrors();
    stats.numConflictDetectedExceptions += failureCounts.getStorageErrors();
  }

  // Removes empty local cards that have no ID set; they don't exist in the remote DB.
  private void deleteLocalEmptyCards(SyncStats stats) {
    long startMillis = SystemClock.elapsedRealtime();
    List<Card> localEmptyCards = gardeNoDb.cardsDao().getEmptyCardsWithoutId();
    // The count the DAO returns, not the list size, is what feeds the stats.
    int numberOfDeletedLocalCards = gardeNoDb.cardsDao().delete(localEmptyCards);
    DebugLog.debugFormat(TAG, "Local empty cards deleted, elapsed - %d, count - %d",
        SystemClock.elapsedRealtime() - startMillis, numberOfDeletedLocalCards);

    stats.numDeletes += numberOfDeletedLocalCards;
    stats.numEntries += numberOfDeletedLocalCards;
  }

  /**
   * Turns the cancel flag into an InterruptedException that onPerformSync catches in one place;
   * the flag is only checked between steps, so a step already running finishes first.
   */
  private void interruptIfNeeded() throws InterruptedException {
    DebugLog.debug(TAG,"interruptIfNeeded: " + isSyncCanceled);
    if (isSyncCanceled) {
      throw new InterruptedException();
    }
  }

  /**
   * Posts one notification for a group of rejected stamps, described by the first stamp of the
   * list; the list must not be empty because get(0) is called on it, and every caller passes a
   * receipt group that holds at least one stamp.
   */
  private void postNotification(List<Stamp> notVerifiedStamps) {

    NotificationManager notificationManager = (NotificationManager)
        getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) {
      return;
    }

    // Channels exist only from API 26; the builder below names the same "gardeno" channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel mChannel = new NotificationChannel(
          "gardeno", "Stamp'n'Go", NotificationManager.IMPORTANCE_DEFAULT);
      mChannel.setDescription("Stamp'n'Go notification channel");
      notificationManager.createNotificationChannel(mChannel);
    }

    // The stamp's create time is multiplied by 1000 before formatting, so it is held in seconds;
    // the date is shown without the year.
    Stamp earliestStamp = notVerifiedStamps.get(0);
    String formattedDate = DateUtils.formatDateTime(getContext(),
        earliestStamp.getCreateTime() * 1000L,
        DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_NO_YEAR
            | DateUtils.FORMAT_SHOW_TIME);
    // The offer may be missing from the local database, in which case an empty title goes into the
    // long text.
    DetailOffer offer = gardeNoDb.offersDao().getOffer(earliestStamp.getOfferId());

    // The plural form is picked by the group size, which is also passed as the first format
    // argument; for 3 stamps both strings are formatted with 3.
    String notificationContentText = getContext().getResources().getQuantityString(
        R.plurals.notif_declined_number_stamp, notVerifiedStamps.size(), notVerifiedStamps.size());
    String notificationText = getContext().getResources().getQuantityString(
        R.plurals.notif_declined_number_stamp_big, notVerifiedStamps.size(),
        notVerifiedStamps.size(), offer != null ? offer.getTitle() : "", formattedDate);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "gardeno")
        .setContentTitle(getContext().getString(R.string.app_name))
        .setContentText(notificationContentText)
        .setSmallIcon(R.drawable.ic_stat_cancel)
        .setAutoCancel(true)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

    // Creates an Intent for the Activity
    Intent notifyIntent = new Intent(getContext(), HomeActivity.class);
    // Sets the Activity to start in a new, empty task
    Bundle extras = new Bundle();
    // Tapping the notification opens HomeActivity with this extra set, and setAutoCancel dismisses
    // it.
    extras.putBoolean(ARG_NOTIFICATION, true);
    notifyIntent.putExtras(extras);
    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Creates the PendingIntent
    PendingIntent notifyPendingIntent =
        PendingIntent.getActivity(
            getContext(),
            0,
            notifyIntent,
            0
        );

    builder.setContentIntent(notifyPendingIntent);

    // Issues the notification
    notificationManager.notify(earliestStamp.hashCode() + 1024, builder.build());
  }

  /**
   * Finds the sync hash of the stamp's card, creating the card locally if needed.
   *
   * @return the card sync hash, or null if the card can't be found or created
   */
  private String searchOrCreateSyncHash(SyncStamp syncStamp, Map<String, Long> cardIdsMap) {
    String cardSyncHash = null;
    // Keys are the card sync hashes of the stamps being verified; a value stays null until a
    // verified stamp records its server card id, so only cards already matched in this pass are
    // found here.
    if (cardIdsMap.containsValue(syncStamp.getCardId())) {
      /*
       * In current batch of cards there is a card with that ID.
       * Let's return it then
       */
      for (Map.Entry<String, Long> cardSyncHashCardIdEntry: cardIdsMap.entrySet()) {
        // The null check is needed because entries not yet matched still hold null.
        if (cardSyncHashCardIdEntry.getValue() != null
            && cardSyncHashCardIdEntry.getValue()
            .equals(syncStamp.getCardId())) {
          cardSyncHash = cardSyncHashCardIdEntry.getKey();
          break;
        }
      }
    }

    // Not matched in this pass, so the card is looked up in the database by the stamp's card id.
    if (cardSyncHash == null) {
      /*
       * Create or get card by offer
       */
      List<Long> cardIds = new ArrayList<>(1);
      cardIds.add(syncStamp.getCardId());
      List<CardSyncHash> cardSyncHashes = gardeNoDb.cardsDao().getCardSyncHashes(cardIds);
      if (cardSyncHashes.size() > 0) {
        cardSyncHash = cardSyncHashes.get(0).getSyncHash();
        // A stored hash starting with "offer_id_" is not returned; the code goes on and creates a
        // card from the stamp's card id instead.
        if (!cardSyncHash.startsWith("offer_id_")) {
          return cardSyncHash;
        }
      }
      // Without the offer there is no stamp count for a new card, so the caller gets null and
      // skips this stamp.
      DetailOffer offer = gardeNoDb.offersDao().getOffer(syncStamp.getOfferId());
      if (offer == null) {
        return null;
      }
      // The new card is built from the stamp's card id, its string form, the offer id and the
      // offer's stamp count, then hashed with the session salt like every card written here.
      Card card = new Card(syncStamp.getCardId(), String.valueOf(syncStamp.getCardId()),
          syncStamp.getOfferId(), 1, offer.getStampsCount(), syncStamp.getUpdateTime());
      card.setHash(card.createHash(session.getHashSalt()));
      // A negative insert result leaves cardSyncHash as it stood before this block.
      if (gardeNoDb.cardsDao().insert(card) >= 0) {
        cardSyncHash = card.getSyncHash();
      }
    }
    return cardSyncHash;
  }

  /**
   * Pushes local plastic changes in three phases, updates, then deletions, then creations. Each
   * phase calls the API once per plastic and writes back only the successes in one DAO call. One
   * list is reused and cleared between phases. IOExceptions are counted across all phases, while
   * runtime errors are only logged.
   */
  private void syncPlastics(SyncStats stats) {
    final List<Plastic> plastics = new ArrayList<>();
    long startMillis = SystemClock.elapsedRealtime();
    List<Plastic> updatedLocalPlastics = gardeNoDb.plasticsDao().getUpdatedPlastics();
    DebugLog.debugFormat(TAG, "Updated plastics queried, elapsed - %d, count - %d",
        SystemClock.elapsedRealtime() - startMillis, updatedLocalPlastics.size());
    int numOfExceptions = 0;
    if (updatedLocalPlastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      for (Plastic localPlastic : updatedLocalPlastics) {
        // Without a server id there is nothing to update remotely, so this plastic is skipped in
        // this phase.
        if (localPlastic.getId() == null) { // waiting until created
          continue;
        }
        try {
          DebugLog.debugFormat(TAG, "Plastic to sync - %s", localPlastic);

          Response<SyncPlastic> response = plasticsApi.updatePlastic(
              session.getUserId(),
              localPlastic.getId(),
              localPlastic.getName(),
              localPlastic.getNumber(),
              localPlastic.getNotes()
          ).execute();
          if (response.isSuccessful()) {
            SyncPlastic syncPlastic = response.body();
            if (syncPlastic != null) {
              // The stored row keeps the local fields and takes the server id, merchant id and
              // update time, with both boolean flags passed as false.
              plastics.add(new Plastic(
                  localPlastic.getSyncHash(), syncPlastic.getId(), syncPlastic.getMerchantId(),
                  localPlastic.getName(), localPlastic.getNumber(), localPlastic.getNotes(),
                  localPlastic.getBarcodeFormat(), localPlastic.getPhotoFront(),
                  localPlastic.getPhotoBack(), false, false, syncPlastic.getUpdateTime()));
            }
          }
        } catch (IOException ie) {
          // A network failure is counted and the loop moves on; an unsuccessful response is
          // neither counted nor written back.
          numOfExceptions ++;
        } catch (RuntimeException re) {
          DebugLog.error(TAG, "Can't update plastic", re);
        }
      }
      DebugLog.debugFormat(TAG, "Updated plastics handled, elapsed - %d, " +
              "updated count - %d, exceptions count - %d", SystemClock.elapsedRealtime() -
              startMillis, plastics.size(), numOfExceptions);
      updatedLocalPlastics.clear();
    }

    int numberOfUpdated1 = 0;
    if (plastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      // Only server-confirmed updates are written, and the DAO's count feeds numUpdates.
      numberOfUpdated1 = gardeNoDb.plasticsDao().update(plastics);
      plastics.clear();
      DebugLog.debugFormat(TAG, "Plastics updated, elapsed - %d, count - %d",
          SystemClock.elapsedRealtime() - startMillis, numberOfUpdated1);
    }

    List<Plastic> deletedLocalPlastics = gardeNoDb.plasticsDao().getDeletedPlastics();
    DebugLog.debugFormat(TAG, "Deleted plastics queried, elapsed - %d, count - %d",
        SystemClock.elapsedRealtime() - startMillis, deletedLocalPlastics.size());
    if (deletedLocalPlastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      for (Plastic localPlastic : deletedLocalPlastics) {
        // A plastic with no server id never existed remotely, so there is no remote delete to
        // send.
        if (localPlastic.getId() == null) { // deleting before created
          continue;
        }
        try {
          DebugLog.debugFormat(TAG, "Plastic to sync - %s", localPlastic);

          Response<?> response = plasticsApi.deletePlastic(session.getUserId(), localPlastic.getId()).execute();
          if (response.isSuccessful()) {
            // Only deletions the server confirmed are removed locally; the others remain for a
            // later pass.
            plastics.add(localPlastic);
          }
        } catch (IOException ie) {
          numOfExceptions ++;
        } catch (RuntimeException re) {
          DebugLog.error(TAG, "Can't delete plastic", re);
        }
      }
      DebugLog.debugFormat(TAG, "Updated plastics handled, elapsed - %d, " +
              "updated count - %d, exceptions count - %d", SystemClock.elapsedRealtime() -
          startMillis, plastics.size(), numOfExceptions);
      deletedLocalPlastics.clear();
    }

    int numberOfDeleted = 0;
    if (plastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      numberOfDeleted = gardeNoDb.plasticsDao().delete(plastics);
      plastics.clear();
      DebugLog.debugFormat(TAG, "Plastics deleted, elapsed - %d, count - %d",
          SystemClock.elapsedRealtime() - startMillis, numberOfDeleted);
    }

    List<Plastic> newLocalPlastics = gardeNoDb.plasticsDao().getCreatedPlastics();
    DebugLog.debugFormat(TAG, "Created plastics queried, elapsed - %d, count - %d",
        SystemClock.elapsedRealtime() - startMillis, newLocalPlastics.size());
    if (newLocalPlastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      for (Plastic localPlastic : newLocalPlastics) {
        try {
          DebugLog.debugFormat(TAG, "Plastic to sync - %s", localPlastic);

          // Creation sends the local sync hash in place of a server id, which the server does not
          // yet have for this plastic.
          Response<SyncPlastic> response = plasticsApi.createPlastic(
              session.getUserId(),
              localPlastic.getSyncHash(),
              localPlastic.getName(),
              localPlastic.getNumber(),
              localPlastic.getNotes()
          ).execute();
          if (response.isSuccessful()) {
            SyncPlastic syncPlastic = response.body();
            if (syncPlastic != null) {
              // The local row is rebuilt with the id the server assigned.
              plastics.add(new Plastic(
                  localPlastic.getSyncHash(), syncPlastic.getId(), syncPlastic.getMerchantId(),
                  localPlastic.getName(), localPlastic.getNumber(), localPlastic.getNotes(),
                  localPlastic.getBarcodeFormat(), localPlastic.getPhotoFront(),
                  localPlastic.getPhotoBack(), false, false, syncPlastic.getUpdateTime()));
            }
          }
        } catch (IOException ie) {
          numOfExceptions ++;
        } catch (RuntimeException re) {
          DebugLog.error(TAG, "Can't create plastic", re);
        }
      }
      DebugLog.debugFormat(TAG, "Created plastics handled, elapsed - %d, " +
              "created count - %d, exceptions count - %d", SystemClock.elapsedRealtime() -
          startMillis, plastics.size(), numOfExceptions);
      newLocalPlastics.clear();
    }

    int numberOfUpdated2 = 0;
    if (plastics.size() > 0) {
      startMillis = SystemClock.elapsedRealtime();
      // Created plastics are written with update because their rows already exist locally.
      numberOfUpdated2 = gardeNoDb.plasticsDao().update(plastics);
      plastics.clear();
      DebugLog.debugFormat(TAG, "Plastics created, elapsed - %d, count - %d",
          SystemClock.elapsedRealtime() - startMillis, numberOfUpdated2);
    }

    // Creations are counted as updates in the stats, since locally they are updates of existing
    // rows.
    stats.numIoExceptions += numOfExceptions;
    stats.numDeletes += numberOfDeleted;
    stats.numUpdates += numberOfUpdated1 + numberOfUpdated2;
    stats.numEntries += numberOfDeleted + numberOfUpdated1 + numberOfUpdated2;
  }

  /**
   * Verifies unverified local stamps with the server, one request per receipt. Stamps whose salted
   * hash no longer matches, or that have no receipt, are deleted without a request. The server's
   * returned stamps replace the local ones, rejected groups are deleted with a notification, and
   * finally the affected cards are reloaded with recalculated stamp counts.
   */
  private void syncStampReceipts(SyncStats stats) {
    long startMillis = SystemClock.elapsedRealtime();
    // A null result is treated like an empty list.
    List<Stamp> notVerifiedStamps = gardeNoDb.stampsDao().getUnverifiedStamps();
    DebugLog.debugFormat(TAG, "Unverified stamps queried, elapsed - %d, count - %d",
        SystemClock.elapsedRealtime() - startMillis, notVerifiedStamps != null
            ? notVerifiedStamps.size() : 0);

    if (notVerifiedStamps != null && notVerifiedStamps.size()!= 0) {
      startMillis = SystemClock.elapsedRealtime();
      final List<Stamp> stampsToDelete = new ArrayList<>();
      // LinkedHashMap keeps receipt groups in the order the stamps were queried, so requests go
      // out in that order.
      Map<String, List<Stamp>> stampsToSync = new LinkedHashMap<>();
      /*
       * HashMap <cardSyncHash:id>
       */
      Map<String, Long> cardIdsMap = new HashMap<>(notVerifiedStamps.size());
      for (Stamp notVerifiedStamp: notVerifiedStamps) {
        // Every stamp's card is registered, including stamps about to be deleted, so those cards
        // get their counts recalculated too.
        cardIdsMap.put(notVerifiedStamp.getCardSyncHash(), null);
        // For example, a stamp whose recomputed hash matches and whose receipt is "R1" joins group
        // R1; a mismatched hash or an empty receipt sends it to the delete list.
        if (notVerifiedStamp.createHash(session.getHashSalt()).equals(notVerifiedStamp.getHash())
            && !TextUtils.isEmpty(notVerifiedStamp.getReceipt())) {
          List<Stamp> stampList = stampsToSync.get(notVerifiedStamp.getReceipt());
          if (stampList == null) {
            stampList = new ArrayList<>();
            stampsToSync.put(notVerifiedStamp.getReceipt(), stampList);
          }
          stampList.add(notVerifiedStamp);
        } else {
          stampsToDelete.add(notVerifiedStamp);
        }
      }
      // The emptied list is reused to collect the stamps the server returns, which are later
      // written with update.
      notVerifiedStamps.clear();

      int numOfExceptions = 0;
      for (Map.Entry<String, List<Stamp>> entry : stampsToSync.entrySet()) {
        try {
          // The first stamp supplies the offer id and card sync hash for the whole group, and the
          // group size is sent as the stamp count.
          Stamp stamp = entry.getValue().get(0);
          StampData stampData = new StampData(stamp.getOfferId(), stamp.getCardSyncHash(),
              entry.getKey(), entry.getValue().size());
          // Invalid data is not sent: the group is deleted locally and the user is notified.
          if (!stampData.isValid()) {
            stampsToDelete.addAll(entry.getValue());
            postNotification(entry.getValue());
            continue;
          }

          DebugLog.debugFormat(TAG, "Stamp to sync - %s", entry.getValue());

          Response<List<SyncStamp>> response = stampsApi.verifyStamp(session.getUserId(),
              stampData.createRequestParams()).execute();
          if (response.isSuccessful() && response.body() != null) {
            // Maps server card id to resolved sync hash within one response, so several stamps of
            // the same card are resolved only once.
            Map<Long, String> cardIdsMap2 = null;
            for (SyncStamp syncStamp : response.body()) {
              // Only stamps that come back without a card sync hash need resolving.
              if (TextUtils.isEmpty(syncStamp.getCardSyncHash())) {
                String cardSyncHash = null;
                if (cardIdsMap2 != null) {
                  cardSyncHash = cardIdsMap2.get(syncStamp.getCardId());
                }
                if (cardSyncHash == null) {
                  cardSyncHash = searchOrCreateSyncHash(syncStamp, cardIdsMap);
                }
                if (cardSyncHash == null) {
                  DebugLog.debugFormat(TAG, "Can't find or create card for syncStamp %s", syncStamp);
                  continue;
                }
                syncStamp.setCardSyncHash(cardSyncHash);
                if (cardIdsMap2 == null) {
                  cardIdsMap2 = new HashMap<>();
                }
                cardIdsMap2.put(syncStamp.getCardId(), syncStamp.getCardSyncHash());
              }

              // Records the server card id under the hash so the card update at the end can attach
              // it.
              cardIdsMap.put(syncStamp.getCardSyncHash(), syncStamp.getCardId());
              Stamp syncedStamp = new Stamp(syncStamp.getId(), syncStamp.getTransaction(),
                  syncStamp.getOfferId(), syncStamp.getPlaceId(), syncStamp.getCardId(),
                  syncStamp.getCardSyncHash(), syncStamp.getUpdateTime());
              // Rehashed with the session salt, as every stored stamp must be to pass the hash
              // check on a later pass.
              syncedStamp.setHash(syncedStamp.createHash(session.getHashSalt()));
              notVerifiedStamps.add(syncedStamp);
              DebugLog.debugFormat(TAG, "Sync stamp - %s", syncedStamp);
            }
          } else {
            // For the listed codes the group is deleted and the user notified; any other code is
            // thrown inside the try, so it is counted as an IO failure and the local stamps stay
            // for a later pass.
            int statusCode = response.code();
            // Stamps rejected by the server are dropped and the user is notified
            switch (statusCode) {
              case 404:
              case 607:
              case 608:
              case 609:
              case 610:
              case 611:
              case 612:
                stampsToDelete.addAll(entry.getValue());
                postNotification(entry.getValue());
                break;
              default:
                throw new IOException("Http status code: " + response.code());
            }
          }
        } catch (IOException ie) {
          // The group is left untouched, and the failure is added to numIoExceptions at the end.
          numOfExceptions ++;
        } catch (RuntimeException re) {
          DebugLog.error(TAG, "Can't verify data", re);
        }
      }
      DebugLog.debugFormat(TAG, "Not verified stamps handled, elapsed - %d, verified " +
              "count - %d, to delete count - %d, exceptions count - %d",
          SystemClock.elapsedRealtime() - startMillis,
          notVerifiedStamps.size(), stampsToDelete.size(), numOfExceptions);

      int numberOfDeleted = 0;
      if (stampsToDelete.size() > 0) {
        startMillis = SystemClock.elapsedRealtime();
        // Deletes the stamps with bad hashes, empty receipts, invalid data or rejected receipts in
        // one call.
        numberOfDeleted = gardeNoDb.stampsDao().delete(stampsToDelete);
        stampsToDelete.clear();
        DebugLog.debugFormat(TAG, "Stamps deleted, elapsed - %d, count - %d",
            SystemClock.elapsedRealtime() - startMillis, numberOfDeleted);
      }
      int numberOfUpdated1 = 0;
      if (notVerifiedStamps.size() > 0) {
        startMillis = SystemClock.elapsedRealtime();
        numberOfUpdated1 = gardeNoDb.stampsDao().update(notVerifiedStamps);
        notVerifiedStamps.clear();
        DebugLog.debugFormat(TAG, "Stamps updated, elapsed - %d, count - %d",
            SystemClock.elapsedRealtime() - startMillis, numberOfUpdated1);
      }

      /*
       * Reload the affected cards with recalculated stamp counts, attach the
       * server card ids and refresh their hashes
       */
      startMillis = SystemClock.elapsedRealtime();
      // Loads every card named by a key of the map, so cards whose stamps were deleted get their
      // counts recalculated as well as cards with new stamps.
      List<Card> cards = gardeNoDb.cardsDao()
          .getCardsWithCalculatedStamps(cardIdsMap.keySet());
      for (Card card : cards) {
        // Only cards that a verified stamp matched get a server id; the others keep the id they
        // had.
        Long cardId = cardIdsMap.get(card.getSyncHash());
        if (cardId != null) {
          card.setId(cardId);
        }
        card.setHash(card.createHash(session.getHashSalt()));
      }
      int numberOfCards = gardeNoDb.cardsDao().update(cards);
      DebugLog.debugFormat(TAG, "Cards updated, elapsed - %d, count - %d",
          SystemClock.elapsedRealtime() - startMillis, numberOfCards);

      // Card updates count as updates and entries alongside the stamp updates.
      stats.numIoExceptions += numOfExceptions;
      stats.numDeletes += numberOfDeleted;
      stats.numUpdates += numberOfUpdated1 + numberOfCards;
      stats.numEntries += numberOfDeleted + numberOfUpdated1 + numberOfCards;
    }
  }

  /*
   * Specify the code you want to run in the sync adapter. The entire
   * sync adapter runs in a background thread, so you don't have to set
   * up your own background processing.
   */
  @Override
  public void onPerformSync(Account account, Bundle extras, String authority,
                            ContentProviderClient provider, SyncResult syncResult) {
    // The adapter instance is reused across passes, so a cancel left over from an earlier pass
    // would otherwise stop this one at its first check.
    isSyncCanceled = false;
    DebugLog.debug(TAG, "onPerformSync: extras=" + extras);
    final long lastSyncMillis = syncPrefs.getLastSyncAttemptedTime();
    final long currentSyncMillis = System.currentTimeMillis();
    // A negative elapsed time, as after the clock moves back, is not throttled.
    final long syncElapsedTimeMillis = currentSyncMillis - lastSyncMillis;
    final boolean manualSync = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
    if (!manualSync && syncElapsedTimeMillis >= 0 && syncElapsedTimeMillis < MIN_SYNC_INTERVAL) {
      /*
       * Throttle non-manual syncs: ask the system to retry once the minimum interval
       * has passed, plus a random 10-40 sec
       */
      long delayMillis = MIN_SYNC_INTERVAL - syncElapsedTimeMillis + 10 * DateUtils.SECOND_IN_MILLIS
          + new Random().nextInt(30000);
      // delayUntil is in seconds. For example, a last attempt 2 minutes ago gives 180000 + 10000 +
      // 0–29999 ms, so the retry comes 190–220 s from now.
      syncResult.delayUntil = (System.currentTimeMillis() + delayMillis) / DateUtils.SECOND_IN_MILLIS;

      DebugLog.debugFormat(TAG, "Sync throttled! Another sync was attempted just %d ms ago. " +
          "Requesting delay of %d ms.", syncElapsedTimeMillis, delayMillis);
      return;
    }
    final boolean thisSyncIsUploadOnly = extras.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, false);
    final boolean thisSyncUserData = extras.getBoolean(SYNC_EXTRAS_USER_DATA, false);
    final boolean thisSyncUserChats = extras.getBoolean(SYNC_EXTRAS_USER_CHATS, false);
    final boolean asGuest = session.isGuestMode();
    DebugLog.debugFormat(TAG, "Sync started. manualSync - %s, uploadOnly - %s, userDataOnly - %s, asGuest - %s.",
        manualSync, thisSyncIsUploadOnly, thisSyncUserData, asGuest);

    // Recorded before any work, so failed or cancelled passes still count toward throttling; a
    // throttled return does not record it.
    syncPrefs.setLastSyncAttemptedTime(System.currentTimeMillis());

    try {
      /*
       * Reference data is synced only when none of the upload or SYNC_EXTRAS_USER_* flags
       * is set. User data is skipped entirely in guest mode.
       */
      if (!thisSyncUserChats && !thisSyncUserData && !thisSyncIsUploadOnly) {
        // Reference data goes in a fixed order, categories, companies, places, offers, then
        // products, with a cancel check before each.
        interruptIfNeeded();
        applyStats(syncResult.stats, syncManager.sync(SyncCategory.class));
        interruptIfNeeded();
        applyStats(syncResult.stats, syncManager.sync(SyncCompany.class));
        interruptIfNeeded();
        applyStats(syncResult.stats, syncManager.sync(SyncPlace.class));
        interruptIfNeeded();
        applyStats(syncResult.stats, syncManager.sync(SyncOffer.class));
        interruptIfNeeded();
        applyStats(syncResult.stats, syncManager.sync(SyncProduct.class));
        boolean isBootstrapped = syncPrefs.isDataBootstrapDone();
        // Because applyStats accumulates the counters, hasError here reflects all reference data
        // steps. The flag is only ever set to true.
        if (!isBootstrapped && !syncResult.hasError()) {
          syncPrefs.setDataBootstrapDone(true /* done */);
        }
      }
      // Guest mode skips all user data, both the downloads and the uploads below.
      if (!asGuest) {
        if (!thisSyncIsUploadOnly) {
          if (!thisSyncUserChats) {
            interruptIfNeeded();
            // Cards are pulled before stamps and plastics; the stamp resolution later looks up
            // cards in the local database.
            applyStats(syncResult.stats, syncManager.sync(SyncCard.class));
            interruptIfNeeded();
            applyStats(syncResult.stats, syncManager.sync(SyncStamp.class));
            interruptIfNeeded();
            applyStats(syncResult.stats, syncManager.sync(SyncPlastic.class));
          }
          interruptIfNeeded();
          // Chats run on default, user-data and chat-only passes, but not on upload-only ones.
          applyStats(syncResult.stats, syncManager.sync(SyncChat.class));
        }

        if (!thisSyncUserChats) {
          interruptIfNeeded();
          // Uploads run on default, user-data and upload-only passes, but never on chat-only ones.
          syncStampReceipts(syncResult.stats);
          // No cancel check separates stamp verification from the removal of empty cards, so once
          // verification starts both run.
          deleteLocalEmptyCards(syncResult.stats);
          interruptIfNeeded();
          syncPlastics(syncResult.stats);
        }
      }
    } catch (SQLiteDiskIOException e) {
      // A disk error marks a database error and asks for a retry after the minimum interval, then
      // falls through to the completion log.
      syncResult.databaseError = true;
      syncResult.delayUntil = (System.currentTimeMillis() + MIN_SYNC_INTERVAL) / DateUtils.SECOND_IN_MILLIS;
    } catch (InterruptedException ie) {
      DebugLog.debug(TAG, "Network synchronization interrupted because it canceled");
      // Stats gathered before the cancel stay in syncResult; the retry is set one interval ahead
      // and the completion log is skipped.
      syncResult.delayUntil = (System.currentTimeMillis() + MIN_SYNC_INTERVAL) / DateUtils.SECOND_IN_MILLIS;
      return;
    }
    DebugLog.debug(TAG, "Network synchronization complete");
  }

  @Override
  public void onSyncCanceled() {
    // The base class interrupts the sync thread, and the flag also stops the pass at its next
    // check when the running step ignores that interrupt.
    super.onSyncCanceled();
    isSyncCanceled = true;
    DebugLog.debug(TAG, "onSyncCanceled");
  }

}
