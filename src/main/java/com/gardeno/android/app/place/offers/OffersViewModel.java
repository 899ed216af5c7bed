/*
 * Holds the place being shown and derives its offer list and loading flag from it. setPlace
 * updates the place LiveData. switchMap then turns each new place into the repository's offers
 * LiveData, or one already holding an empty list, and sets loading to true. The mediator callback
 * clears loading and republishes the list only when it has changed. clickOnOffer builds a
 * DetailOffer from the tapped offer and the current place, then navigates to the offer details
 * screen.
 */
package com.gardeno.android.app.place.offers;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.livedata.Event;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.util.DebugLog;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.common.SnackbarMessage;

import ru.terrakok.cicerone.Router;

import java.util.List;

public final class OffersViewModel extends ViewModel {

    private static final String TAG = "OffersViewModel";

    public static final Companion Companion = new Companion();

    /**
     * Input for the switchMap below; it is only changed through setPlace.
     */
    private final MutableLiveData<DetailPlace> place;

    private final OffersRepository offersRepo;
    private final Router router;

    private final MediatorLiveData<List<PlaceOffer>> _offers;
    private final MutableLiveData<Boolean> _loading;
    private final MutableLiveData<Event<SnackbarMessage>> _snackbarMessage;

    public OffersViewModel(OffersRepository offersRepo, Router router) {
        super();

        this.place = new MutableLiveData<>();

        this.offersRepo = offersRepo;
        this.router = router;

        this._offers = new MediatorLiveData<>();
        this._loading = new MutableLiveData<>();
        this._snackbarMessage = new MutableLiveData<>();

        // Starts as an empty list, so observers see no rows before any place has been set.
        this._offers.setValue(CollectionsKt.emptyList());

        LiveData<List<PlaceOffer>> offers = Transformations.switchMap(place, new Function<DetailPlace, LiveData<List<PlaceOffer>>>() {
            @Override
            public LiveData<List<PlaceOffer>> apply(DetailPlace place) {
                // Set before the source is chosen; it goes back to false when the source's first
                // value reaches the mediator callback.
                _loading.setValue(true);

                // A null place and a null repository result both fall back to a LiveData already
                // holding an empty list, so loading still returns to false.
                LiveData<List<PlaceOffer>> offers = place != null  ?  offersRepo.loadPlaceOffers(place.getId())  :  null;
                if (offers == null) {
                    offers = new InitialValueLiveData<List<PlaceOffer>>(CollectionsKt.emptyList());
                }
                return offers;
            }
        });

        LiveDataKt.addAsSourceTo(offers, this._offers, new Function1<List<PlaceOffer>, Unit>() {
            @Override
            public Unit invoke(List<PlaceOffer> offers) {
                DebugLog.debug(TAG, "onChanged(offers): " + offers);
                _loading.setValue(false);
                // areEqual handles null on either side. An equal list is not published again, so
                // the adapter is not handed the same content twice.
                if (!Intrinsics.areEqual(_offers.getValue(), offers)) {
                    _offers.setValue(offers);
                }

                return Unit.INSTANCE;
            }
        });
    }

    public final LiveData<List<PlaceOffer>> getOffers$gardeno_prodRelease() {
        return _offers;
    }

    public final LiveData<Boolean> getLoading$gardeno_prodRelease() {
        return _loading;
    }

    public final LiveData<Event<SnackbarMessage>> getSnackbarMessage$gardeno_prodRelease() {
        return _snackbarMessage;
    }

    public final void setPlace$gardeno_prodRelease(DetailPlace place) {
        // The comparison uses equals, so setting an equal place, or null when the place is already
        // null, changes nothing and starts no reload.
        if (!Intrinsics.areEqual(this.place.getValue(), place)) {
            // Cleared before the place changes, so observers drop the old place's offers while the
            // new ones load.
            this._offers.setValue(null);
            this.place.setValue(place);
        }
    }

    public final void clickOnOffer$gardeno_prodRelease(PlaceOffer offer) {
        // A null offer, such as from a holder with no bound offer, does nothing.
        if (offer != null) {
            final DetailPlace place = this.place.getValue();

            final DetailOffer detailOffer;
            if (place != null) {
                // The distance and company fields come from the current place; the remaining
                // fields the list item lacks are passed as 0, null or true.
                detailOffer = new DetailOffer(offer.getId(), 0L, offer.getTitle(), null, offer.getPromo(),
                    offer.getType(), null, null, 0, offer.getDateExpiry(), 0, true, true,
                    place.getDistance(), place.getCompanyName(), place.getCompanyLogo());
            } else {
                // no place known: fixed default distance and no company data
                detailOffer = new DetailOffer(offer.getId(), 0L, offer.getTitle(), null, offer.getPromo(),
                    offer.getType(), null, null, 0, offer.getDateExpiry(), 0, true, true,
                    2000000, null, null);
            }
            // mask 2: the second constructor argument keeps its default value
            router.navigateTo(new Screens.OfferDetails(detailOffer, null));
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
