/*
 * Turns a stamp chosen by the screen into a loaded place-stamp and exposes the outcome as three
 * LiveData streams: a loading flag, the stamp details and a snackbar message. setStamp stores the
 * stamp in localStamp, which drives a switchMap that asks StampsInteractor for that stamp.
 * stampInfo and snackbarMessage both map the same load result, and each checks it against
 * localStamp. A snackbar action click either navigates through the Router or resends the current
 * stamp to retry.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.model.PlaceStamp;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.feedback.FeedbackType;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.common.ConflictFailure;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SnackbarMessage;

import ru.terrakok.cicerone.Router;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StampInfoViewModel extends ViewModel {

    private static final String TAG = "StampInfoVM";

    public static final Companion Companion = new Companion();

    /* Private */

    private final StampsInteractor stampsInteractor;
    private final Router router;

    /**
     * One load result per accepted stamp; both result streams are mapped from this single source,
     * so each result reaches stampInfo and snackbarMessage alike.
     */
    private final LiveData<Either<Failure, PlaceStamp>> placeStampEither;
    /**
     * Set to true by setStamp and back to false only in the stampInfo mapper; while it is true,
     * setStamp drops incoming stamps.
     */
    private final MutableLiveData<Boolean> _loading = new MutableLiveData<>();

    /**
     * Last accepted stamp: it drives the switchMap, and both mappers read it again to compare ids
     * with the loaded stamp.
     */
    private final MutableLiveData<Stamp> localStamp = new MutableLiveData<>();

    private final LiveData<StampInfo> stampInfo;
    private final LiveData<SnackbarMessage> snackbarMessage;

    public StampInfoViewModel(StampsInteractor stampsInteractor,
                              Router router) {
        this.stampsInteractor = stampsInteractor;
        this.router = router;

        placeStampEither =
                LiveDataKt.switchMap(localStamp, new Function1<Stamp, LiveData<Either<Failure, PlaceStamp>>>() {
                    @Override
                    public LiveData<Either<Failure, PlaceStamp>> invoke(Stamp stamp) {
                        LiveData<Either<Failure, PlaceStamp>> either = null;
                        Long stampId = stamp.getId();
                        // A stamp with no id, or a load call that returns null, falls through to a
                        // LiveData already holding Left(Invalid), so observers still get a result
                        // and the invalid-stamp snackbar.
                        if (stampId != null) {
                            either = stampsInteractor.loadStamp(stampId);
                        }
                        if (either == null) {
                            either = new InitialValueLiveData<>(Either.Companion.left(ConflictFailure.Invalid.INSTANCE));
                        }

                        return either;
                    }
                });

        stampInfo = LiveDataKt.map(placeStampEither, new Function1<Either<? extends Failure, PlaceStamp>, StampInfo>() {
            @Override
            public StampInfo invoke(Either<? extends Failure, PlaceStamp> either) {
                // Because loading is cleared only inside this mapper, the flag stays true until a
                // result is mapped here, and setStamp ignores new stamps until then.
                _loading.setValue(false);
                StampInfo info = null;
                PlaceStamp placeStamp = either.getOrNull();
                if (placeStamp != null) {
                    Stamp stamp = localStamp.getValue();
                    if (stamp != null) {
                        Long stampId = stamp.getId();
                        // Details are built only when the loaded stamp has the local stamp's id
                        // and card id; a failure or any mismatch maps to null. Example: local id 7
                        // and card 3 against loaded id 7 and card 4 gives null here and an Invalid
                        // snackbar below.
                        if (stampId != null && stampId == placeStamp.getId()) {
                            Long stampCardId = stamp.getCardId();
                            if (stampCardId != null && stampCardId == placeStamp.getCardId()) {
                                info = new StampInfo(placeStamp.getId(),
                                        placeStamp.getPlaceLogo(),
                                        placeStamp.getPlaceName(),
                                        placeStamp.getPlaceAddress(),
                                        placeStamp.getCreateTime()
                                );
                            }
                        }
                    }
                }
                return info;
            }
        });

        snackbarMessage = LiveDataKt.map(placeStampEither, new Function1<Either<? extends Failure, PlaceStamp>, SnackbarMessage>() {
            @Override
            public SnackbarMessage invoke(Either<? extends Failure, PlaceStamp> either) {
                // A failed load is turned straight into its message.
                if (either instanceof Either.Left) {
                    return toSnackbarMessage(((Either.Left<Failure>) either).getValue());
                } else if (either instanceof Either.Right) {
                    PlaceStamp placeStamp = ((Either.Right<PlaceStamp>) either).getValue();
                    Stamp stamp = localStamp.getValue();
                    // A success gets the same id and card-id test as stampInfo: any mismatch
                    // becomes an Invalid message and a full match gives null, so for one result at
                    // most one of the two streams carries a value.
                    if (stamp != null) {
                        Long stampId = stamp.getId();
                        if (stampId != null && stampId == placeStamp.getId()) {
                            Long stampCardId = stamp.getCardId();
                            if (stampCardId == null || stampCardId != placeStamp.getCardId()) {
                                return toSnackbarMessage(ConflictFailure.Invalid.INSTANCE);
                            }
                        } else {
                            return toSnackbarMessage(ConflictFailure.Invalid.INSTANCE);
                        }
                    }
                }

                // Also reached for a success when no local stamp is set.
                return null;
            }
        });
    }

    /* Getters */

    public LiveData<Boolean> getLoading$gardeno_prodRelease() {
        return _loading;
    }

    public LiveData<SnackbarMessage> getSnackbarMessage$gardeno_prodRelease() {
        return snackbarMessage;
    }

    public LiveData<StampInfo> getStampInfo$gardeno_prodRelease() {
        return stampInfo;
    }

    public void setStamp$gardeno_prodRelease(Stamp stamp) {
        // A new stamp is ignored while a load is still in progress
        if (!Intrinsics.areEqual(_loading.getValue(), true)) {
            _loading.setValue(true);
            localStamp.setValue(stamp);
        }
    }

    private SnackbarMessage toSnackbarMessage(Failure failure) {
        boolean isNetworkError = failure instanceof IOFailure.NetworkError;

        // Failures map to message and action in pairs: network error with retry, auth error with
        // login, Invalid with the invalid-stamp action; any other failure gets the unknown-error
        // text and no action.
        ResourceString message = new ResourceString(isNetworkError ? R.string.msg_network_error :
                failure instanceof IOFailure.AuthError ? R.string.msg_auth_required :
                failure instanceof ConflictFailure.Invalid ? R.string.stamp_info_invalid_message :
                R.string.msg_unknown_error);

        ResourceString action = isNetworkError ? new ResourceString(R.string.action_retry) :
                failure instanceof IOFailure.AuthError ? new ResourceString(R.string.action_login) :
                failure instanceof ConflictFailure.Invalid ? new ResourceString(R.string.stamp_info_invalid_action) :
                null;

        boolean shouldReport = false;
        return new SnackbarMessage(message, action, shouldReport);
    }

    /**
     * The argument is the action's string resource id as built by toSnackbarMessage; any other id
     * does nothing.
     */
    public void clickOnSnackbarAction$gardeno_prodRelease(int actionResId) {
        switch (actionResId) {
            case R.string.action_login:
                router.navigateTo(new Screens.Auth(false));
                break;

            case R.string.action_retry:
                // Resends the current stamp so the switchMap loads it again; this only takes
                // effect once the loading flag has been cleared.
                setStamp$gardeno_prodRelease(localStamp.getValue());
                break;

            case R.string.stamp_info_invalid_action:
                router.navigateTo(new Screens.Feedback(FeedbackType.OTHER));
                break;
        }
    }

    /* Types */

    public static final class Companion {
        private Companion() {
        }
    }
}
