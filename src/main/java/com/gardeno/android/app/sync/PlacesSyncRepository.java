/*
 * Syncs places from the API into the local database and keeps a matching opening-hours row for
 * each place that has work hours. The base class writes the places, and then this class writes
 * opening hours for the same batch. transform measures each place against the device location
 * stored at the moment of conversion.
 */
package com.gardeno.android.app.sync;

import com.gardeno.android.app.core.db.OpeningHours;
import com.gardeno.android.app.core.db.Place;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.network.WorkHours;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncTimePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Places synchronization between API and a local DB
 *
 * @property apiProvider API-service provider
 * @property gardeNoDb Local db
 * @property syncPrefs Synchronization preferences
 */
public final class PlacesSyncRepository extends BaseSyncRepository {
    private final GardeNoDb gardeNoDb;
    private final AppPreferences appPrefs;

    private final String prefTag;

    private final Class<SyncPlace> modelClass;

    /**
     * Places without work hours are skipped, so the list can be shorter than the input.
     */
    private final List<OpeningHours> mapToOpeningHours(List<SyncPlace> places) {
        List<OpeningHours> openingHours = new ArrayList<>();

        for (SyncPlace place : places) {
            WorkHours workHours = place.getWorkHours();
            OpeningHours hours;
            if (workHours != null) {
                hours = this.toOpeningHours(workHours, place.getId());
            } else {
                hours = null;
            }

            if (hours != null) {
                openingHours.add(hours);
            }
        }

        return openingHours;
    }

    private final OpeningHours toOpeningHours(WorkHours workHours, long placeId) {
        return new OpeningHours(placeId, workHours.getMonday(), workHours.getTuesday(), workHours.getWednesday(), workHours.getThursday(), workHours.getFriday(), workHours.getSaturday(), workHours.getSunday());
    }

    @Override
    public Class<SyncPlace> getModelClass() {
        return this.modelClass;
    }

    @Override
    public String getPrefTag() {
        return this.prefTag;
    }

    @Override
    public Either insertModels(List models) {
        Either either = super.insertModels(models);
        if (either instanceof Either.Left) {
            return either;
        } else {
            List inserted = (List) ((Either.Right) either).getValue();
            // Opening hours are inserted only for the places that the base class reports as
            // inserted.
            this.gardeNoDb.openingHoursDao().insert(this.mapToOpeningHours(inserted));
            return new Either.Right<>(inserted);
        }
    }

    /**
     * Converts [SyncPlace] to [Place]
     *
     * @return [Place]
     */
    public Place transform(SyncPlace model) {
        // The device location is read on every call, so distances reflect the location stored when
        // the place is converted. A null location leaves the distance unknown.
        return PlacesSyncRepositoryKt.toPlace(model, this.appPrefs.getDeviceLocation());
    }

    @Override
    public Either updateModels(List models) {
        Either either = super.updateModels(models);
        if (either instanceof Either.Left) {
            return either;
        } else {
            int count = ((Number) ((Either.Right) either).getValue()).intValue();
            // Opening hours are updated for every model passed in, not only for the rows counted
            // as updated. A place that now has no work hours leaves its old row as it was.
            this.gardeNoDb.openingHoursDao().update(this.mapToOpeningHours(models));
            return new Either.Right<>(count);
        }
    }

    public PlacesSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs, AppPreferences appPrefs) {
        super(apiProvider, (SyncDao) gardeNoDb.placesDao(), (SyncTimePreferences) syncPrefs);
        this.gardeNoDb = gardeNoDb;
        this.appPrefs = appPrefs;
        this.modelClass = SyncPlace.class;
        // This tag is returned through getPrefTag to the base class.
        this.prefTag = "places";
    }

    @Override
    public Object transform(SyncModel model) {
        // Bridge for the base class. A model that is not a SyncPlace throws ClassCastException.
        return this.transform((SyncPlace) model);
    }
}
