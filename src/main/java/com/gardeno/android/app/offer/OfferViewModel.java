/*
 * Backs the offer screen. An offer id drives loading the offer from OffersRepository, while
 * session flags feed the refresh indicator and the network check used by the sync actions. Setting
 * the offer changes the id, so the switched source reloads and pushes results into _offer,
 * toggling _loading around each load. Navigation goes through the Cicerone Router. The network
 * observer is registered forever in the constructor and removed in onCleared, so the two must stay
 * paired.
 */
package com.gardeno.android.app.offer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SnackbarMessage;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.EmptyLiveData;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.LiveDataKt;

import ru.terrakok.cicerone.Router;

/**
 * Offer View Model.
 */
public final class OfferViewModel extends ViewModel {

	private static final String TAG = "OfferViewModel";

	public static final Companion Companion = new Companion();

	private final OffersRepository offersRepo;

	private final Session session;

	private final Router router;

	private final MutableLiveData<Long> offerId = new MutableLiveData<>();

	/**
	 * Starts true, so sync actions proceed until the session reports a connection state.
	 */
	private boolean isNetworkConnected = true;

	public OfferViewModel(
			OffersRepository offersRepo,
			Session session,
			Router router) {
		this.offersRepo = offersRepo;
		this.session = session;
		this.router = router;

		// Reload the offer whenever its id changes
		LiveDataKt.addAsSourceTo(LiveDataKt.switchMap(offerId, (Function1<Long, LiveData<DetailOffer>>) id -> {
			// Flags loading for each new id; a null id or a null repository result falls back to
			// an EmptyLiveData source.
			_loading.setValue(true);
			if (id != null) {
				LiveData<DetailOffer> data = offersRepo.loadOffer(id);
				if (data != null) {
					return data;
				}
			}
			return new EmptyLiveData<>();
		}), _offer, (Function1<DetailOffer, Unit>) offer -> {
			DebugLog.debug(TAG, "onChanged(offer): " + offer);
			_loading.setValue(false);
			// Skips re-publishing an offer equal to the current one, so observers get no duplicate
			// value.
			if (!Intrinsics.areEqual(_offer.getValue(), offer)) {
				_offer.setValue(offer);
			}
			return Unit.INSTANCE;
		});

		// The refreshing flag mirrors the session's sync state.
		_refreshing.addSource(this.session.isSyncActive(), isActive -> {
			DebugLog.debug(TAG, "onChanged(sync): isActive = " + isActive);
			_refreshing.setValue(isActive);
		});

		this.session.isNetworkConnected().observeForever(networkObserver);
	}

	/**
	 * These fields are declared below the constructor but initialized before its body runs, so the
	 * constructor can wire them.
	 */
	private final MediatorLiveData<DetailOffer> _offer = new MediatorLiveData<>();

	public LiveData<DetailOffer> getOffer() {
		return _offer;
	}

	private final MutableLiveData<Boolean> _loading = new MutableLiveData<>();

	public LiveData<Boolean> getLoading() {
		return _loading;
	}

	private final MediatorLiveData<Boolean> _refreshing = new MediatorLiveData<>();

	public LiveData<Boolean> getRefreshing() {
		return _refreshing;
	}

	private final MutableLiveData<Event<SnackbarMessage>> _snackbarMessage = new MutableLiveData<>();

	public LiveData<Event<SnackbarMessage>> getSnackbarMessage() {
		return _snackbarMessage;
	}

	public void setOffer(DetailOffer offer) {
		// Acts only when the new offer's id differs from the current id. With id 7 set, passing
		// offer 7 does nothing. Passing offer 9 shows it at once and then sets the id, which
		// reloads offer 9.
		if (!Intrinsics.areEqual(offerId.getValue(), offer != null ? offer.getId() : null)) {
			_offer.setValue(offer);
			offerId.setValue(offer != null ? offer.getId() : null);
		}
	}

	private final Observer<Boolean> networkObserver = isConnected -> {
		DebugLog.debug(TAG, "onChanged(network): isConnected = " + isConnected);
		this.isNetworkConnected = isConnected;
	};

	@Override
	protected void onCleared() {
		session.isNetworkConnected().removeObserver(networkObserver);
		super.onCleared();
	}

	public boolean clickOnBack() {
		router.exit();
		return true;
	}

	/**
	 * backTo with null returns to the root screen.
	 */
	public void clickOnUp() {
		router.backTo(null);
	}

	public void clickOnDelete() {
		Long id = offerId.getValue();
		if (id != null) {
			offersRepo.deleteOffer(id);
		}
		// Exits even when no id is set and nothing is deleted.
		router.exit();
	}

	public void clickOnLogin() {
		router.navigateTo(new Screens.Auth(false));
	}

	public void clickOnContinue() {}

	public void clickOnSync() {
		if (!isNetworkConnected) {
			_snackbarMessage.setValue(new Event<>(
					new SnackbarMessage(new ResourceString(R.string.no_connection_message))));
		} else {
			SyncUtils.requestManualSync(true);
		}
	}

	/**
	 * Unlike clickOnSync, this requests the sync before checking the network; when offline it also
	 * clears the refreshing flag and shows the no-connection message.
	 */
	public void refresh() {
		SyncUtils.requestManualSync(true);
		if (!isNetworkConnected) {
			_refreshing.setValue(false);
			_snackbarMessage.setValue(new Event<>(
					new SnackbarMessage(new ResourceString(R.string.no_connection_message))));
		}
	}

	public static final class Companion {

		private Companion() {}

	}

}
