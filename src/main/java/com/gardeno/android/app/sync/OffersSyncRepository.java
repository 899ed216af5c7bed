/*
 * Syncs offers from the API into the local database and keeps the offer-to-place join rows in line
 * with each offer's place list. Before every insert or update batch, the distances of all places
 * that the batch mentions are loaded into a per-instance cache. transform then reads that cache to
 * give each offer its smallest known place distance. After the base class writes the offers, the
 * join rows are written too: all of them for new offers, and only the difference for updated
 * offers. Join-row failures are logged and never change the result that is returned.
 */
package com.gardeno.android.app.sync;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.db.OfferPlace;
import com.gardeno.android.app.core.db.OfferPlacesDao;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.PlaceDistance;
import com.gardeno.android.app.core.network.Image;
import com.gardeno.android.app.core.network.SyncOffer;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncTimePreferences;
import com.gardeno.util.DebugLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers synchronization between API and a local DB
 *
 * @property apiProvider API-service provider
 * @property gardeNoDb Local db
 * @property syncPrefs Synchronization preferences
 */
public final class OffersSyncRepository extends BaseSyncRepository {
    private final GardeNoDb gardeNoDb;
    /**
     * Cache from place id to distance. It is filled by updatePlaceDistances and read by
     * getOfferMinDistance. Entries are only ever added or overwritten, so distances from earlier
     * batches stay in the cache.
     */
    private final Map<Long, Integer> placeDistances;

    private static final String TAG = "OffersSyncRepository";
    public static final Companion Companion = new Companion();

    private final String prefTag;

    private final Class<SyncOffer> modelClass;

    /**
     * Inserts [OfferPlace]s at once and, on a constraint violation, one by one
     *
     * @param dao DAO to insert with
     * @param offerPlaces [OfferPlace]s list to insert into a local db
     * @return count of inserted [OfferPlace]s
     */
    private final int insertCatching(OfferPlacesDao dao, List<OfferPlace> offerPlaces) {
        int success = 0;

        try {
            // Each returned row id of -1 marks a row that was not inserted, so only the other ids
            // are counted.
            long[] ids = dao.insert(offerPlaces);

            List<Long> insertedIds = new ArrayList<>();
            for (long id : ids) {
                if (id != -1L) {
                    insertedIds.add(id);
                }
            }

            success = insertedIds.size();
        } catch (SQLiteConstraintException e) {
            DebugLog.debug(TAG, "insertCatching: Can't insert OfferPlaces at once");

            for (OfferPlace offerPlace : offerPlaces) {
                try {
                    long id = dao.insert(offerPlace);
                    if (id != -1L) {
                        ++success;
                    }
                } catch (SQLiteConstraintException e1) {
                    DebugLog.debug(TAG, "insertCatching: Can't insert OfferPlace - " + offerPlace);
                }
            }
        }

        return success;
    }

    /**
     * Place id strings that do not parse as a long are skipped. For example, ["12", "x", "7"] for
     * offer 4 gives two join rows: (4, 12) and (4, 7).
     */
    private final List<OfferPlace> toOfferPlaces(String[] placeIds, long offerId) {
        List<OfferPlace> offerPlaces = new ArrayList<>();

        for (String placeId : placeIds) {
            OfferPlace offerPlace;
            try {
                offerPlace = new OfferPlace(offerId, Long.parseLong(placeId));
            } catch (NumberFormatException e) {
                offerPlace = null;
            }

            if (offerPlace != null) {
                offerPlaces.add(offerPlace);
            }
        }

        return offerPlaces;
    }

    /**
     * Gathers the parseable place ids from every offer in the batch, duplicates included, and
     * fetches their distances in one query. An SQLite error is logged and swallowed, which leaves
     * the cache as it was, and places with no cached distance then count as unknown in transform.
     */
    private final void updatePlaceDistances(List<SyncOffer> models) {
        try {
            long startMs = SystemClock.elapsedRealtime();
            List<Long> placeIds = new ArrayList<>();

            for (SyncOffer offer : models) {
                String[] places = offer.getPlaces();
                List<Long> offerPlaceIds;
                if (places != null) {
                    offerPlaceIds = new ArrayList<>();
                    for (String place : places) {
                        Long placeId = StringsKt.toLongOrNull(place);
                        if (placeId != null) {
                            offerPlaceIds.add(placeId);
                        }
                    }
                } else {
                    offerPlaceIds = CollectionsKt.emptyList();
                }

                CollectionsKt.addAll(placeIds, offerPlaceIds);
            }

            List<PlaceDistance> distances = this.gardeNoDb.placesDao().getPlaceDistances(placeIds);

            for (PlaceDistance distance : distances) {
                this.placeDistances.put(distance.getPlaceId(), distance.getDistance());
            }

            long time = SystemClock.elapsedRealtime() - startMs;
            DebugLog.debug(TAG, "updatePlaceDistances: Place distances updated - " + distances + ", elapsed - " + time);
        } catch (SQLiteException e) {
            DebugLog.debug(TAG, "updatePlaceDistances: Can't get place distances: " + e);
        }

    }

    @Override
    public Class<SyncOffer> getModelClass() {
        return this.modelClass;
    }

    @Override
    public String getPrefTag() {
        return this.prefTag;
    }

    @Override
    public Either insertModels(List models) {
        // Distances are loaded before the base insert, so that any transform call made during that
        // insert finds this batch's places in the cache.
        this.updatePlaceDistances(models);
        Either either = super.insertModels(models);
        // On failure the Left is returned unchanged and no join rows are written.
        if (either instanceof Either.Left) {
            return either;
        } else {
            // Only offers that the base class reports as inserted get join rows. An offer with
            // null places adds none.
            List inserted = (List) ((Either.Right) either).getValue();
            DebugLog.debug(TAG, "insertModels: inserted - " + inserted);
            if (!inserted.isEmpty()) {
                long beforeMs = SystemClock.elapsedRealtime();
                List<OfferPlace> offerPlacesToInsert = new ArrayList<>();

                for (Object element : inserted) {
                    SyncOffer it = (SyncOffer) element;
                    String[] places = it.getPlaces();
                    List<OfferPlace> offerPlaces;
                    if (places != null) {
                        offerPlaces = this.toOfferPlaces(places, it.getId());
                    } else {
                        offerPlaces = CollectionsKt.emptyList();
                    }

                    CollectionsKt.addAll(offerPlacesToInsert, offerPlaces);
                }

                DebugLog.debug(TAG, "insertModels: OfferPlaces to insert - " + offerPlacesToInsert);
                // The number of inserted rows is only logged. The method still returns the list of
                // inserted offers even if some join rows could not be written.
                int insertedCount = this.insertCatching(this.gardeNoDb.offerPlacesDao(), offerPlacesToInsert);
                long time = SystemClock.elapsedRealtime() - beforeMs;
                DebugLog.debug(TAG, "insertModels: OfferPlaces inserted - " + insertedCount + ", elapsed - " + time);
            }

            return new Either.Right<>(inserted);
        }
    }

    /**
     * Converts [SyncOffer] to [Offer]
     *
     * @return [Offer]
     */
    public Offer transform(SyncOffer model) {
        long id = model.getId();
        long businessId = model.getCompanyId();
        String title = model.getTitle();
        String description = model.getDescription();
        String price = model.getPrice();
        Image image = model.getImage();
        String url;
        // Each image field falls back on its own when there is no image: the url becomes null, and
        // the width and height become 0.
        if (image != null) {
            url = image.getUrl();
        } else {
            url = null;
        }

        image = model.getImage();
        int width;
        if (image != null) {
            width = image.getWidth();
        } else {
            width = 0;
        }

        image = model.getImage();
        int height;
        if (image != null) {
            height = image.getHeight();
        } else {
            height = 0;
        }

        image = model.getImage();
        int colorValue;
        String color;
        Integer parsedColor;
        if (image != null && (color = image.getColor()) != null) {
            // The color string is parsed in base 16, so "ff8800" gives 16746496. Strings with a
            // "#" prefix, values past the Int range (such as "ffffffff") and missing colors all
            // give null here, and so a color of 0.
            parsedColor = StringsKt.toIntOrNull(color, 16);
        } else {
            parsedColor = null;
        }

        if (parsedColor != null) {
            colorValue = parsedColor;
        } else {
            colorValue = 0;
        }

        com.gardeno.android.app.core.db.Image offerImage =
                new com.gardeno.android.app.core.db.Image(url, width, height, colorValue);
        String[] tags = model.getTags();
        String joinedTags = null;
        if (tags != null) {
            // Tags are joined with single spaces and no prefix, suffix or truncation, so ["a",
            // "b"] gives "a b". Null tags stay null.
            joinedTags = ArraysKt.joinToString(tags, " ", "", "", -1, "...", null);
        }

        String type = model.getType();
        int stampsCount = model.getStampsCount();
        // Repeatable offers have no usage limit
        int usageLimit = 1;
        if (model.isRepeatable()) {
            usageLimit = -1;
        }

        // The distance field is the smallest cached distance among the offer's places, so it
        // depends on updatePlaceDistances having run for this offer's batch.
        Offer offer = new Offer(id, businessId, title, description, offerImage, joinedTags, type, price, stampsCount, model.getDateExpiry(), usageLimit, model.isActive(), this.getOfferMinDistance(model));
        return offer;
    }

    /**
     * Smallest known distance to the offer's places, Integer.MAX_VALUE if none is known
     */
    private final int getOfferMinDistance(SyncOffer offer) {
        String[] places = offer.getPlaces();
        int minDistance;
        if (places != null) {
            List<Integer> distances = new ArrayList<>();

            for (String place : places) {
                // Ids that do not parse and ids missing from the cache are ignored. For example,
                // places ["3", "9"] with the cache {3: 450} give 450.
                Long placeId = StringsKt.toLongOrNull(place);
                Integer distance;
                if (placeId != null) {
                    distance = this.placeDistances.get(placeId);
                } else {
                    distance = null;
                }

                if (distance != null) {
                    distances.add(distance);
                }
            }

            Integer smallest = (Integer) CollectionsKt.minOrNull(distances);
            if (smallest != null) {
                minDistance = smallest;
            } else {
                minDistance = Integer.MAX_VALUE;
            }
        } else {
            minDistance = Integer.MAX_VALUE;
        }

        return minDistance;
    }

    @Override
    public Either updateModels(List models) {
        // As with insert, distances are refreshed before the base update so that transform can use
        // them.
        this.updatePlaceDistances(models);
        Either either = super.updateModels(models);
        if (either instanceof Either.Left) {
            return either;
        } else {
            // This is the row count reported by the base update. It is logged and returned
            // unchanged.
            int count = ((Number) ((Either.Right) either).getValue()).intValue();
            DebugLog.debug(TAG, "updateModels: updated - " + count);
            long beforeMs = SystemClock.elapsedRealtime();
            // Offer ids are taken from every model in the batch, not only from rows that were
            // updated. An offer whose places are null therefore loses all of its existing join
            // rows.
            long[] offerIds = new long[models.size()];
            List<OfferPlace> allPlaces = new ArrayList<>();
            int idx = 0;

            for (Object item : models) {
                SyncOffer it = (SyncOffer) item;
                offerIds[idx] = it.getId();
                String[] places = it.getPlaces();
                List<OfferPlace> offerPlaces;
                if (places != null) {
                    offerPlaces = this.toOfferPlaces(places, it.getId());
                } else {
                    offerPlaces = CollectionsKt.emptyList();
                }

                allPlaces.addAll(offerPlaces);
                ++idx;
            }

            DebugLog.debug(TAG, "updateModels: OfferPlaces to update - " + allPlaces);
            OfferPlacesDao dao = this.gardeNoDb.offerPlacesDao();
            List<OfferPlace> existingPlaces = dao.getByOfferIds(offerIds);
            // Remove places no longer listed, then add the newly listed ones
            int deletedCount = dao.delete(new ArrayList<OfferPlace>(CollectionsKt.minus(existingPlaces, allPlaces)));
            // Both differences use equality on OfferPlace. For example, existing {(1,5), (1,6)}
            // and listed {(1,6), (1,7)} delete (1,5) and insert (1,7).
            List<OfferPlace> offerPlacesToInsert = new ArrayList<OfferPlace>(CollectionsKt.minus(allPlaces, existingPlaces));
            int insertedCount = this.insertCatching(dao, offerPlacesToInsert);
            long time = SystemClock.elapsedRealtime() - beforeMs;
            DebugLog.debug(TAG, "updateModels: OfferPlaces deleted - " + deletedCount + ", inserted - " + insertedCount + ", elapsed - " + time);
            return new Either.Right<>(count);
        }
    }

    public OffersSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs) {
        // The offers DAO is the table the base class syncs, and the sync preferences supply its
        // stored times.
        super(apiProvider, (SyncDao) gardeNoDb.offersDao(), (SyncTimePreferences) syncPrefs);
        this.gardeNoDb = gardeNoDb;
        // The cache starts empty, so offers transformed before any batch has run get
        // Integer.MAX_VALUE as their distance.
        this.placeDistances = new LinkedHashMap<>();
        this.modelClass = SyncOffer.class;
        // getPrefTag returns this tag to the base class, so changing it changes what the base
        // class is keyed by. It is the table's name, the one the version-24 migration resets.
        this.prefTag = "offers";
    }

    @Override
    public Object transform(SyncModel model) {
        return this.transform((SyncOffer) model);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
