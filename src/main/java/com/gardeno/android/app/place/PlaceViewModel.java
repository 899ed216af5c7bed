/*
 * Holds the state of one place screen and exposes it as LiveData. Setting a place pushes its id
 * into placeId, and two switchMap chains load the place and its cart items from that id; the cart
 * items are then folded into one CurrencyAmount. The first loaded place that has products triggers
 * refresh(), which chains a place refresh into a company-products refresh and turns a failure into
 * a snackbar event. _refreshing also mirrors the session's sync-active flag, and a network
 * observer is attached in the constructor and detached in onCleared.
 */
package com.gardeno.android.app.place;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.cart.CurrencyAmount;
import com.gardeno.android.app.core.model.DetailCartItem;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SnackbarMessage;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.LiveDataKt;

import ru.terrakok.cicerone.Router;

import java.util.Currency;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public final class PlaceViewModel extends ViewModel {

    private final PlacesRepository placesRepo;
    private final ProductsRepository productsRepo;
    private final CartsRepository cartsRepository;
    private final Session session;
    private final Router router;

    /**
     * Source of both load chains; setPlace is the only writer, so the switchMaps restart only when
     * the id changes.
     */
    private final MutableLiveData<Long> placeId = new MutableLiveData<>();
    private final MediatorLiveData<DetailPlace> _place = new MediatorLiveData<>();
    private final MediatorLiveData<CurrencyAmount> _cartAmount = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> _loading = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> _refreshing = new MediatorLiveData<>();
    private final MutableLiveData<Event<SnackbarMessage>> _snackbarMessage = new MutableLiveData<>();
    /**
     * Registered with observeForever, so it has no lifecycle owner and stays attached to the
     * session LiveData until onCleared removes it.
     */
    private final Observer<Boolean> networkObserver = NetworkStateObserver.INSTANCE;

    @Inject public PlaceViewModel(PlacesRepository placesRepo,
                                  ProductsRepository productsRepo,
                                  CartsRepository cartsRepository,
                                  Session session,
                                  Router router) {
        this.placesRepo = placesRepo;
        this.productsRepo = productsRepo;
        this.cartsRepository = cartsRepository;
        this.session = session;
        this.router = router;
        // Each new id marks loading before the repository LiveData is swapped in; a null id or a
        // null repository result yields a LiveData holding null, so the place is cleared and
        // loading is reset.
        LiveData<DetailPlace> placeData = Transformations.switchMap(placeId, (placeId) -> {
            _loading.setValue(true);
            if (placeId != null) {
                LiveData<DetailPlace> itemData = placesRepo.loadPlace(placeId);
                if (itemData != null) {
                    return itemData;
                }
            }
            return new MutableLiveData<>(null);
        });
        LiveDataKt.addAsSourceTo(placeData, _place, (place) -> {
            DebugLog.debug(TAG, "onChanged(place): " + place);
            _loading.setValue(false);
            // Skips redundant emissions, such as a place that setPlace already stored.
            if (!Objects.equals(_place.getValue(), place)) {
                _place.setValue(place);
            }
            if (place != null && place.getHasProducts()) {
                // Refresh products once for a place that has products.
                if (!initiallyRefreshed) {
                    // Set before calling refresh() so later place emissions, including any that
                    // follow the refresh, skip this branch; the flag is never reset, so switching
                    // to another place id does not refresh again.
                    initiallyRefreshed = true;
                    refresh();
                    DebugLog.debug(TAG, "refreshing");
                }
            }
            return Unit.INSTANCE;
        });

        // Mirrors the place chain; a missing id or repository result gives an empty list, which
        // maps to a null amount.
        LiveData<List<DetailCartItem>> cartItemsData =
                Transformations.switchMap(placeId, (placeId) -> {
                    if (placeId != null) {
                        LiveData<List<DetailCartItem>> itemData = cartsRepository.loadDetailCartItems(placeId);
                        if (itemData != null) {
                            return itemData;
                        }
                    }
                    return new MutableLiveData<>(CollectionsKt.emptyList());
                });
        // Sums calculateAmount over all items and tags the total with the last item's currency,
        // e.g. items of 2.5 and 3.0 give 5.5. An empty list gives null, and a missing or
        // unrecognised currency code gives a CurrencyAmount with a null currency.
        LiveData<CurrencyAmount> cartAmountData = Transformations.map(cartItemsData, (cartItems) -> {
            CurrencyAmount cartAmount = null;
            if (!cartItems.isEmpty()) {
                double sum = 0.0;
                for (DetailCartItem item : cartItems) {
                    sum += item.calculateAmount();
                }
                DetailCartItem lastItem = CollectionsKt.lastOrNull(cartItems);
                Currency currency = null;
                if (lastItem != null) {
                    String currencyCode = lastItem.getCurrency();
                    if (currencyCode != null) {
                        try {
                            currency = Currency.getInstance(currencyCode);
                        } catch (IllegalArgumentException ex) {
                            // Ignore corrupted code.
                        }
                    }
                }
                cartAmount = new CurrencyAmount(sum, currency);
            }
            return cartAmount;
        });
        // Keeps the cart amount chain active through the _place mediator and copies only changed
        // values into _cartAmount.
        LiveDataKt.addAsSourceTo(cartAmountData, _place, (cartItems) -> {
            DebugLog.debug(TAG, "onChanged(cartItems): " + cartItems);
            if (!Objects.equals(_cartAmount.getValue(), cartItems)) {
                _cartAmount.setValue(cartItems);
            }
            return Unit.INSTANCE;
        });

        // While a sync runs, the refresh indicator follows the session flag; refresh() adds its
        // own source to the same mediator.
        _refreshing.addSource(session.isSyncActive(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isActive) {
                DebugLog.debug(TAG, "onChanged(sync): isActive = " + isActive);
                _refreshing.setValue(isActive);
            }
        });
        session.isNetworkConnected().observeForever(networkObserver);
    }

    /**
     * Maps the failure type to a message and a matching action label; the label's string id is
     * what clickOnSnackbarAction later switches on. Unknown failures get no action, and indefinite
     * stays false for every case.
     */
    private SnackbarMessage toSnackbarMessage(Failure failure) {
        ResourceString message;
        ResourceString actionLabel = null;
        boolean indefinite = false;
        if (failure instanceof IOFailure.NetworkError) {
            message = new ResourceString(R.string.msg_network_error);
            actionLabel = new ResourceString(R.string.action_retry);
        } else if (failure instanceof IOFailure.StorageError) {
            message = new ResourceString(R.string.msg_storage_error);
            actionLabel = new ResourceString(R.string.action_refresh);
        } else if (failure instanceof IOFailure.AuthError) {
            message = new ResourceString(R.string.msg_auth_error);
            actionLabel = new ResourceString(R.string.action_login);
        } else { // Any other Failure.
            message = new ResourceString(R.string.msg_unknown_error);
        }
        return new SnackbarMessage(message, actionLabel, indefinite);
    }


    /**
     * Always reports the back press as handled after leaving the screen through the router.
     */
    public final boolean clickOnBack() {
        router.exit();
        return true;
    }

    /**
     * Opens the cart only when a place id is set and the cart amount is non-null, which needs at
     * least one cart item; the click counts as handled either way.
     */
    public final boolean clickOnCart() {
        Long placeId = this.placeId.getValue();
        CurrencyAmount cartAmount = getCartAmount().getValue();
        if (placeId != null && cartAmount != null) {
            router.navigateTo(new Screens.Cart(placeId));
        }
        return true;
    }

    /**
     * Dispatches on the label id built in toSnackbarMessage: retry reruns refresh(), refresh
     * requests a manual sync, login opens the auth screen, and any other id is ignored.
     */
    public final void clickOnSnackbarAction(@StringRes int actionLabelId) {
        switch (actionLabelId) {
            case R.string.action_retry:
                refresh();
                break;
            case R.string.action_refresh:
                SyncUtils.requestManualSync(false);
                break;
            case R.string.action_login:
                router.navigateTo(new Screens.Auth(false));
                break;
            default:
        }
    }

    public final LiveData<CurrencyAmount> getCartAmount() {
        return _cartAmount;
    }

    public final LiveData<Boolean> getLoading() {
        return _loading;
    }

    public final LiveData<DetailPlace> getPlace() {
        return _place;
    }

    public final LiveData<Boolean> getRefreshing() {
        return _refreshing;
    }

    public final LiveData<Event<SnackbarMessage>> getSnackbarMessage() {
        return _snackbarMessage;
    }

    /**
     * Detaches the observer added with observeForever in the constructor.
     */
    @Override protected void onCleared() {
        session.isNetworkConnected().removeObserver(networkObserver);
        super.onCleared();
    }

    /**
     * Requires a loaded place; the place refresh runs first and its emission switches to the
     * company-products refresh, so only the products result reaches the observer below.
     */
    public final void refresh() {
        Boolean isConnected = session.isNetworkConnected().getValue();
        // Refresh only if there is Internet connection.
        if (Boolean.FALSE.equals(isConnected)) {
            _refreshing.setValue(false);
            _snackbarMessage.setValue(new Event<>(new SnackbarMessage(
                    new ResourceString(R.string.no_connection_message), null, false
            )));
        } else {
            DetailPlace currentPlace = getPlace().getValue();
            // Nothing to refresh.
            if (currentPlace == null) { return; }

            LiveData<Either<Failure, Unit>> placeData = placesRepo.refreshPlace(currentPlace.getId());
            LiveData<Either<Failure, Unit>> refreshingSource = Transformations.switchMap(placeData, (ignored) -> {
                return productsRepo.refreshCompanyProducts(currentPlace.getCompanyId());
            });

            _refreshing.addSource(refreshingSource, new Observer<Either<? extends Failure, Unit>>() {
                @Override public void onChanged(Either<? extends Failure, Unit> either) {
                    // Removes itself on the first result so each refresh() call reports only once.
                    _refreshing.removeSource(refreshingSource);
                    _refreshing.setValue(false);
                    // Only a Left carries a failure; a Right just ends the indicator.
                    if (either instanceof Either.Left) {
                        Failure failure = (Failure) ((Either.Left) either).getValue();
                        _snackbarMessage.setValue(new Event<>(toSnackbarMessage(failure)));
                    }
                }
            });
        }
    }

    /**
     * Compares by id, not by place: a different id stores the place at once for display and
     * restarts both load chains, while the same id, null to null included, does nothing.
     */
    public final void setPlace(DetailPlace place) {
        if (!Objects.equals(placeId.getValue(), place != null ? place.getId() : null)) {
            _place.setValue(place);
            placeId.setValue(place != null ? place.getId() : null);
        }
    }

    private static final String TAG = "PlaceViewModel";

    public static final class Companion {
        private Companion() {}
    }
    public static final Companion Companion = new Companion();

    /**
     * Guards the one-time initial refresh in the place observer.
     */
    private boolean initiallyRefreshed;
}
