/*
 * Drives stamp verification for a scanned QR code against the selected offer card and exposes the
 * outcome as LiveData. Callers set the card and count with setCardAndStampCount and the QR text
 * with setQRData, which shows a verify prompt. The prompt's action comes back through
 * clickOnSnackbarAction into verifyQRData. That method sends the stamp online through
 * StampsInteractor or, for guests or when offline, postpones it. Each request's source is attached
 * to the _verifyResult mediator and detached on its first emission. Failures become snackbar
 * messages with an optional retry or login action.
 */
package com.gardeno.android.app.stamp;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import com.gardeno.livedata.Event;
import com.gardeno.util.DebugLog;
import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.model.OfferCard;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.entity.StampData;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.common.ConflictFailure;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SnackbarMessage;

import ru.terrakok.cicerone.Router;

import java.util.List;

public final class StampScanViewModel extends ViewModel {
    private static final String TAG = "StampScanViewModel";
    public static final Companion Companion = new Companion(null);

    private final StampsInteractor stampsInter;
    private final Session session;
    final Analytics analytics;
    private final Router router;

    /**
     * This is the last value reported by the session's network LiveData. It starts as true, so a
     * verify made before the first report takes the online path.
     */
    private boolean isNetworkConnected;

    private OfferCard card;
    private String qrData;
    /**
     * Number of stamps sent with each verification and logged to analytics. It falls back to 1
     * when setCardAndStampCount receives null.
     */
    int count;

    final MutableLiveData<Boolean> _loading;
    private final Observer<Boolean> networkObserver;
    /**
     * A mediator lets each verify or postpone request attach its own one-shot source and remove it
     * after the first result.
     */
    final MediatorLiveData<Event<VerifyResult>> _verifyResult;
    final MutableLiveData<Event<SnackbarMessage>> _snackbarMessage;

    public enum VerifyResult {
        REWARD,
        SUCCESS,
        POSTPONEMENT
    }

    public StampScanViewModel(
            StampsInteractor stampsInter,
            Session session,
            Analytics analytics,
            Router router
    ) {
        super();

        this.stampsInter = stampsInter;
        this.session = session;
        this.analytics = analytics;
        this.router = router;

        isNetworkConnected = true;
        count = 1;

        _loading = new MutableLiveData<>();
        _verifyResult = new MediatorLiveData<>();
        _snackbarMessage = new MutableLiveData<>();

        networkObserver = isConnected -> {
            DebugLog.debug(TAG, "onChanged(network): isConnected = " + isConnected);
            StampScanViewModel.this.isNetworkConnected = isConnected;
        };
        // observeForever needs no lifecycle owner, so this observer stays registered until
        // onCleared removes it.
        this.session.isNetworkConnected().observeForever(networkObserver);
    }

    public final LiveData<Boolean> getLoading() {
        return _loading;
    }

    public final String getQrData() {
        return qrData;
    }

    public final void setQrData(String value) {
        qrData = value;
    }

    public final LiveData<Event<SnackbarMessage>> getSnackbarMessage() {
        return _snackbarMessage;
    }

    public final LiveData<Event<StampScanViewModel.VerifyResult>> getVerifyResult() {
        return _verifyResult;
    }

    @Override
    protected void onCleared() {
        // Removing the forever-observer stops the session LiveData from holding a reference to
        // this ViewModel after it is cleared.
        session.isNetworkConnected().removeObserver(networkObserver);

        super.onCleared();
    }

    public final void setCardAndStampCount(
            OfferCard newCard,
            Integer stampCount
    ) {
        DebugLog.debug(TAG, "setCardAndStampCount: change " + card + ", to " + newCard);
        card = newCard;
        count = stampCount != null ? stampCount : 1;
    }

    /**
     * Unlike setQrData, this also posts a prompt whose action is R.string.action_verify, but only
     * for non-null, non-blank text. Blank text is still stored.
     */
    public final void setQRData(String data) {
        qrData = data;
        if (data != null && !StringsKt.isBlank(data)) {
            _snackbarMessage.setValue(new Event<>(new SnackbarMessage(
                    new ResourceString(R.string.stamp_verify_prompt),
                    new ResourceString(R.string.action_verify), true)));
        }
    }

    /**
     * Maps a failure to a message by its class, checking NetworkError first and falling back to
     * the unknown-error text. Network and storage errors get a retry action and auth errors get a
     * login action. Every other failure gets a null action.
     */
    private final SnackbarMessage toSnackbarMessage(Failure failure) {
        boolean connectionError;
        ResourceString message;
        ResourceString action;

        connectionError = failure instanceof IOFailure.NetworkError;

        if (connectionError) {
            message = new ResourceString(R.string.msg_network_error);
        } else if (failure instanceof IOFailure.AuthError) {
            message = new ResourceString(R.string.msg_auth_error);
        } else if (failure instanceof IOFailure.StorageError) {
            message = new ResourceString(R.string.msg_storage_error);
        } else if (failure instanceof ConflictFailure.Invalid) {
            message = new ResourceString(R.string.msg_invalid_error);
        } else if (failure instanceof ConflictFailure.Duplicate) {
            message = new ResourceString(R.string.msg_duplicate_error);
        } else if (failure instanceof ConflictFailure.Excess) {
            message = new ResourceString(R.string.msg_excess_error);
        } else if (failure instanceof ConflictFailure.Expired) {
            message = new ResourceString(R.string.msg_expired_error);
        } else if (failure instanceof ConflictFailure.Stub) {
            message = new ResourceString(R.string.msg_stub_error);
        } else {
            message = new ResourceString(R.string.msg_unknown_error);
        }

        if (connectionError || failure instanceof IOFailure.StorageError) {
            action = new ResourceString(R.string.action_retry);
        } else if (failure instanceof IOFailure.AuthError) {
            action = new ResourceString(R.string.action_login);
        } else {
            action = null;
        }

        return new SnackbarMessage(message, action, true);
    }

    final void showFailure(Failure failure) {
        SnackbarMessage message;

        message = toSnackbarMessage(failure);
        // A message without an action offers no retry, so the stored QR text is dropped. For
        // example, an Invalid failure clears qrData, while a NetworkError keeps it for the retry
        // action.
        if (message.getAction() == null) qrData = null;

        _snackbarMessage.setValue(new Event<>(message));
    }

    public final boolean clickOnBack() {
        router.exit();

        return true;
    }

    /**
     * action is the string resource id set as the snackbar action. Retry and verify both rerun
     * verification with the stored qrData, and a null or blank value shows the Invalid failure
     * instead.
     */
    public final void clickOnSnackbarAction(int action) {
        if (action == R.string.action_login) {
            router.navigateTo(new Screens.Auth(false));
        } else if (action == R.string.action_retry || action == R.string.action_verify) {
            final String data = qrData;
            if (data == null || StringsKt.isBlank(data)) {
                showFailure(ConflictFailure.Invalid.INSTANCE);
            } else {
                this.verifyQRData(data);
            }
        }
    }

    public final void verifyQRData(String data) {
        OfferCard card;

        qrData = data;

        card = this.card;

        // With no card selected, the call stores the QR text and returns without touching loading.
        if (card == null) return;

        _loading.setValue(true);

        final StampData stampData = new StampData(
                card.getOfferId(), card.getSyncHash(), data, count);

        // Guests and offline users cannot verify online. SIMPLE offers are queued for later. Other
        // offer types stop loading and show an auth error if the network is up (meaning guest
        // mode) or a network error otherwise.
        if (session.isGuestMode() || !isNetworkConnected) {
            DebugLog.debug(TAG, "verifyQRData.onChange: card - " + card);

            if (card.getOfferType() == Offer.Type.SIMPLE) {
                final Bundle eventParams = new Bundle();
                eventParams.putInt("count", count);
                eventParams.putBoolean("is_guest", session.isGuestMode());
                analytics.logEvent("stamp_postponed", eventParams);
                this.postponeVerifyStampData(stampData);
            } else {
                _loading.setValue(false);

                final IOFailure failure;

                failure = isNetworkConnected
                        ? (IOFailure) IOFailure.AuthError.INSTANCE
                        : (IOFailure) IOFailure.NetworkError.INSTANCE;

                showFailure(failure);
            }
        } else {
            final LiveData<Either<Failure, List<Stamp>>> source = stampsInter.verifyStampData(stampData);

            //noinspection unchecked,Convert2Lambda
            _verifyResult.addSource(source, new Observer<Either>() {
                @Override
                public void onChanged(Either result) {
                    DebugLog.debug(TAG, "verifyQRData.onChange: stampData - " + stampData);

                    // Detaching on the first emission makes each request report once and lets a
                    // later request add a fresh source.
                    _verifyResult.removeSource(source);

                    // A null emission only detaches the source, and loading keeps its current
                    // value.
                    if (result == null) return;

                    if (result instanceof Either.Right) {
                        final List<Stamp> stamps = (List<Stamp>) ((Either.Right) result).getValue();
                        final Bundle eventParams = new Bundle();
                        eventParams.putInt("count", count);
                        analytics.logEvent("stamp_succeed", eventParams);
                        _loading.setValue(false);
                        setQrData(null);
                        // Posts an event with null content in place of the pending snackbar
                        // message.
                        _snackbarMessage.setValue(new Event<>(null));
                        // REWARD is chosen only when the card's existing stamps plus the newly
                        // returned ones exactly equal stampsCount. For example, 8 + 2 with
                        // stampsCount 10 gives REWARD, while 8 + 1 gives SUCCESS.
                        _verifyResult.setValue(new Event<>(
                                card.getStamps() + stamps.size() == card.getStampsCount()
                                        ? VerifyResult.REWARD
                                        : VerifyResult.SUCCESS));
                    }

                    if (result instanceof Either.Left) {
                        final Failure failure = (Failure) ((Either.Left) result).getValue();
                        // A network failure on a SIMPLE offer falls back to postponing, and
                        // loading stays on until that request answers. Any other failure ends
                        // loading and is shown to the user.
                        if (failure instanceof IOFailure.NetworkError && card.getOfferType() == Offer.Type.SIMPLE) {
                            final Bundle eventParams = new Bundle();
                            eventParams.putInt("count", count);
                            eventParams.putString("failure", failure.toString());
                            analytics.logEvent("stamp_postponed_after_failed", eventParams);
                            postponeVerifyStampData(stampData);
                        } else {
                            final Bundle eventParams = new Bundle();
                            eventParams.putInt("count", count);
                            eventParams.putString("failure", failure.toString());
                            analytics.logEvent("stamp_failed", eventParams);
                            _loading.setValue(false);
                            showFailure(failure);
                        }
                    }
                }
            });
        }
    }

    /**
     * Queues the stamp through the interactor. Unlike the online path, loading is turned off on
     * the first emission, even a null one, before the result is examined.
     */
    final void postponeVerifyStampData(StampData stampData) {
        final LiveData<Either<Failure, List<Stamp>>> source = stampsInter.postponeVerifyStampData(stampData);

        //noinspection unchecked,Convert2Lambda
        _verifyResult.addSource(source, new Observer<Either<? extends Failure, ? extends List<Stamp>>>() {
            @Override
            public final void onChanged(Either<? extends Failure, ? extends List<Stamp>> result) {
                DebugLog.debug(TAG, "postponeVerifyStampData.onChange: stampData - " + String.valueOf(stampData));

                StampScanViewModel.this._verifyResult.removeSource(source);

                StampScanViewModel.this._loading.setValue(false);

                if (result == null) {
                    return;
                }

                if (result instanceof Either.Right) {
                    List<Stamp> stamps = (List) ((Either.Right) result).getValue();

                    StampScanViewModel.this.setQrData(null);

                    StampScanViewModel.this._snackbarMessage.setValue(
                            new Event(null));
                    // On success the outcome is always POSTPONEMENT, regardless of the returned
                    // stamps, and the QR text and pending snackbar are cleared.
                    StampScanViewModel.this._verifyResult.setValue(
                            new Event(VerifyResult.POSTPONEMENT));
                }

                if (result instanceof Either.Left) {
                    Failure failure = (Failure) ((Either.Left) result).getValue();
                    StampScanViewModel.this.showFailure(failure);
                }
            }
        });
    }

    /**
     * Has no members. The constructor that takes the marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
