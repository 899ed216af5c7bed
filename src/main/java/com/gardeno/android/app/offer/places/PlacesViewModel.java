/*
 * Turns a stream of offers into a stream of place lists for the UI. Each new offer set through
 * setOffer fires the switchMap, which marks loading and swaps in the repository's LiveData for
 * that offer's id. A mediator callback then clears loading and copies the list into _places. The
 * getters expose the mediator and the loading flag read-only, and clickOnPlace hands navigation to
 * the Cicerone Router.
 */
package com.gardeno.android.app.offer.places;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.util.DebugLog;

import ru.terrakok.cicerone.Router;

import java.util.List;
import java.util.Objects;

/**
 * Loads the places where one offer is valid each time the offer changes, with a loading flag, and
 * opens a place when it is clicked.
 */
public final class PlacesViewModel extends ViewModel {

    private static final String TAG = "PlacesViewModel";

    private final PlacesRepository placesRepo;
    private final Router router;

    /**
     * This is the only trigger of the switchMap below. Because setOffer skips equal values, this
     * holds one value per distinct offer.
     */
    private final MutableLiveData<DetailOffer> offer = new MutableLiveData<>();
    private final MediatorLiveData<List<CompanyPlace>> _places = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> _loading = new MutableLiveData<>();

    public PlacesViewModel(PlacesRepository placesRepo, Router router) {
        this.placesRepo = placesRepo;
        this.router = router;

        // Seeded with an empty list so that observers see an empty list, not null, before the
        // first load answers.
        _places.setValue(CollectionsKt.emptyList());

        // The repository looks the places up by the offer's id (offer_places).
        LiveData<List<CompanyPlace>> places = Transformations.switchMap(offer, offer -> {
            // Set to true on each offer switch, before the new source is picked. Only the mediator
            // callback sets it back to false.
            _loading.setValue(true);
            LiveData<List<CompanyPlace>> data = offer != null ? placesRepo.loadPlaces(offer.getId()) : null;
            // A null offer, or a null result from the repository, falls back to an
            // InitialValueLiveData built with an empty list. That way switchMap always gets a
            // LiveData to follow.
            return data != null ? data : new InitialValueLiveData<List<CompanyPlace>>(CollectionsKt.emptyList());
        });
        LiveDataKt.addAsSourceTo(places, _places, list -> {
            DebugLog.debug(TAG, "onChanged(places): " + list);
            _loading.setValue(false);
            // Every emission clears loading, but _places is written only when the list changed.
            // For example, if the repository sends [A, B] twice, observers are told once.
            if (!Objects.equals(_places.getValue(), list)) {
                _places.setValue(list);
            }
            return Unit.INSTANCE;
        });
    }

    public final LiveData<List<CompanyPlace>> getPlaces$gardeno_prodRelease() {
        return _places;
    }

    public final LiveData<Boolean> getLoading$gardeno_prodRelease() {
        return _loading;
    }

    public final void setOffer$gardeno_prodRelease(DetailOffer offer) {
        // For example, setOffer(x) followed by setOffer(x) starts one load, not two. Passing null
        // after x does switch, and it yields an empty list.
        if (!Objects.equals(this.offer.getValue(), offer)) {
            this.offer.setValue(offer);
        }
    }

    public final void clickOnPlace$gardeno_prodRelease(CompanyPlace place) {
        // A null place is ignored. Otherwise the place is wrapped in DetailPlace and the
        // PlaceDetails screen is pushed onto the router.
        if (place != null) {
            router.navigateTo(new Screens.PlaceDetails(new DetailPlace(place)));
        }
    }
}
