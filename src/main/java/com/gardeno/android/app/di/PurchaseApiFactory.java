/*
 * Builds, for a requested model class, a PurchaseApi that runs a two-step payment against
 * BillingApi and reports the outcome as LiveData. create() handles two model classes, Card
 * (prepaid cards, bought for oneself or as a gift) and PreOrder, and rejects any other class. On
 * each returned object, purchase() starts the payment with a payment method and return URL, and
 * confirmPurchase() finishes it with a payment intent id. Both steps pass the server's
 * LiveData<Response> through one of two mapping methods, which copy the returned model and the
 * action's client secret into a PurchaseResult or turn the response into a Failure.
 */
package com.gardeno.android.app.di;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.network.Action;
import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.core.network.PreOrderAction;
import com.gardeno.android.app.core.network.PreOrderResponse;
import com.gardeno.android.app.core.network.PrepaidCard;
import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.utils.ThrowableExtKt;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.FailureKt;
import com.gardeno.stripepayments.PurchaseApi;
import com.gardeno.stripepayments.PurchaseProvider;
import com.gardeno.stripepayments.Purchase;
import com.gardeno.stripepayments.PurchaseResult;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchaseApiFactory implements
        PurchaseProvider.Factory<PurchaseApi<? extends Parcelable>> {

    /**
     * The only collaborator: every request made by the PurchaseApi objects built here goes through
     * this one instance.
     */
    private final BillingApi billingApi;

    /**
     * Rejects a null billingApi with an exception at construction, instead of failing later on the
     * first purchase.
     */
    public PurchaseApiFactory(BillingApi billingApi) {
        Intrinsics.checkParameterIsNotNull(billingApi, "billingApi");
        this.billingApi = billingApi;
    }

    @Override
    public <M extends Parcelable> PurchaseApi<? extends Parcelable> create(
            Class<M> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Matching uses Class equality, so a subclass of Card, or of PreOrder below, is not
        // accepted and falls through to the exception at the end.
        if (Intrinsics.areEqual(modelClass, Card.class)) {
            return new PurchaseApi<Card>() {
                // Returned by getModelClass so callers can tell which model type this PurchaseApi
                // produces.
                private final Class<Card> modelClass = Card.class;

                @Override
                public Class<Card> getModelClass() {
                    return modelClass;
                }

                // Starts a prepaid-card purchase. The three non-null checks throw before any
                // network call is made, while setupFutureUsage may be null.
                @Override
                public LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> purchase(
                        Purchase purchase,
                        String paymentMethodId,
                        String confirmReturnUrl,
                        Boolean setupFutureUsage
                ) {
                    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                    Intrinsics.checkParameterIsNotNull(paymentMethodId, "paymentMethodId");
                    Intrinsics.checkParameterIsNotNull(confirmReturnUrl, "confirmReturnUrl");
                    // A null e-mail and a blank one such as "  " both select the non-gift
                    // endpoint. setupFutureUsage is sent as a nullable integer: true becomes 1,
                    // false becomes 0, and null stays null.
                    String giftEmail = purchase.getUserEmail();
                    // Without a recipient e-mail the card is bought for the user, otherwise as a gift
                    LiveData<Response<PrepaidCard>> apiCall = giftEmail == null || StringsKt.isBlank(giftEmail)
                            ?
                            billingApi.purchasePrepaid(
                                    purchase.getProductId(),
                                    purchase.getAmountInMinorUnits(),
                                    purchase.getCurrencyCode(),
                                    paymentMethodId,
                                    confirmReturnUrl,
                                    setupFutureUsage == null ? null : setupFutureUsage ? 1 : 0
                            )
                            :
                            billingApi.purchasePrepaidAsGift(
                                    purchase.getProductId(),
                                    giftEmail,
                                    purchase.getAmountInMinorUnits(),
                                    purchase.getCurrencyCode(),
                                    paymentMethodId,
                                    confirmReturnUrl,
                                    setupFutureUsage == null ? null : setupFutureUsage ? 1 : 0
                            );
                    // Shares its success and error handling with confirmPurchase through
                    // mapToPurchaseResult.
                    return mapToPurchaseResult(apiCall);
                }

                // Applies the same null-or-blank e-mail rule as purchase() to choose between the
                // plain and the gift confirm endpoint, and passes the e-mail again in the gift
                // case.
                @Override
                public LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> confirmPurchase(
                        Purchase purchase,
                        String paymentIntentId
                ) {
                    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                    Intrinsics.checkParameterIsNotNull(paymentIntentId, "paymentIntentId");
                    String giftEmail = purchase.getUserEmail();
                    LiveData<Response<PrepaidCard>> call =
                            giftEmail == null || StringsKt.isBlank(giftEmail)
                                    ?
                                    billingApi.confirmPurchasePrepaid(
                                            purchase.getProductId(),
                                            paymentIntentId
                                    )
                                    :
                                    billingApi.confirmPurchasePrepaidAsGift(
                                            purchase.getProductId(),
                                            giftEmail,
                                            paymentIntentId
                                    );
                    return mapToPurchaseResult(call);
                }
            };
        }
        // PreOrder purchases have no gift variant, so getUserEmail is never read on this path.
        if (Intrinsics.areEqual(modelClass, PreOrder.class)) {
            return new PurchaseApi<PreOrder>() {
                private final Class<PreOrder> modelClass = PreOrder.class;

                @Override
                public Class<PreOrder> getModelClass() {
                    return modelClass;
                }

                @Override
                public LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> purchase(
                        Purchase purchase,
                        String paymentMethodId,
                        String confirmReturnUrl,
                        Boolean setupFutureUsage
                ) {
                    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                    Intrinsics.checkParameterIsNotNull(paymentMethodId, "paymentMethodId");
                    Intrinsics.checkParameterIsNotNull(confirmReturnUrl, "confirmReturnUrl");
                    // Unlike the card endpoints, no amount or currency is sent here, only the
                    // product id. setupFutureUsage is encoded as 1, 0 or null in the same way.
                    LiveData<Response<PreOrderResponse>> call = billingApi.purchasePreOrder(
                            purchase.getProductId(),
                            paymentMethodId,
                            confirmReturnUrl,
                            setupFutureUsage == null ? null : setupFutureUsage ? 1 : 0
                    );
                    // Shares its result mapping with confirmPurchase below.
                    return mapToPurchaseResultPreOrder(call);
                }

                @Override
                public LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> confirmPurchase(
                        Purchase purchase,
                        String paymentIntentId
                ) {
                    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                    Intrinsics.checkParameterIsNotNull(paymentIntentId, "paymentIntentId");
                    LiveData<Response<PreOrderResponse>> call =
                            billingApi.confirmPurchasePreOrder(
                                    purchase.getProductId(),
                                    paymentIntentId
                            );
                    return mapToPurchaseResultPreOrder(call);
                }
            };
        }
        // Reached for any class other than exactly Card or PreOrder.
        throw new IllegalArgumentException("Unknown model class " + modelClass);
    }

    /**
     * Converts each Response emitted by data into an Either. Right holds a PurchaseResult with a
     * Card and a client secret; Left holds a Failure.
     */
    private LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> mapToPurchaseResult(
            LiveData<Response<PrepaidCard>> data) {
        return LiveDataKt.map(data, (Response<PrepaidCard> response) -> {
            // A non-2xx status is wrapped in an HttpException and converted to a Failure, so HTTP
            // errors reach callers as Left values rather than as thrown exceptions.
            if (response.isSuccessful()) {
                PrepaidCard prepaidCard = response.body();
                // A 2xx response whose body is null becomes the shared empty-body Failure below.
                if (prepaidCard != null) {
                    SyncCard card = prepaidCard.getCard();
                    // The network SyncCard is copied field by field into a Card. A body without a
                    // card still succeeds, with a null model in the result.
                    Card transportCard = card == null
                            ? null
                            : new Card(
                            card.getId(),
                            card.getSyncHash(),
                            card.getOfferId(),
                            card.getStamps(),
                            card.getStampsCount(),
                            card.getUpdateTime()
                    );
                    Action action = prepaidCard.getAction();
                    // A null action gives a null client secret rather than a failure, so both
                    // parts of a successful PurchaseResult may be null.
                    String clientSecret = action == null ? null : action.getClientSecret();
                    Either<Failure, PurchaseResult<? extends Parcelable>> purchaseResult =
                            Either.Companion.right(
                                    new PurchaseResult(transportCard, clientSecret)
                            );
                    return purchaseResult;
                }
                return Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
            } else return Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
        });
    }

    /**
     * Does the same mapping as mapToPurchaseResult, for pre-orders. A non-2xx status gives an
     * HttpException-based Failure, a null body gives the empty-body Failure, and any other
     * response gives a Right holding a PurchaseResult.
     */
    private LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> mapToPurchaseResultPreOrder(
            LiveData<Response<PreOrderResponse>> data
    ) {
        return LiveDataKt.map(data, (Response<PreOrderResponse> response) -> {
            if (response.isSuccessful()) {
                PreOrderResponse preOrderResponse = response.body();
                if (preOrderResponse != null) {
                    PreOrder preOrder = preOrderResponse.getOrder();
                    // Builds a new PreOrder from every field of the returned one, and keeps null
                    // when the response carries no order.
                    PreOrder transportOrder = preOrder == null
                            ? null
                            : new PreOrder(
                            preOrder.getId(),
                            preOrder.getMerchantId(),
                            preOrder.getPlaceId(),
                            preOrder.getStatus(),
                            preOrder.getItems(),
                            preOrder.getAmount(),
                            preOrder.getPaymentId(),
                            preOrder.getComment(),
                            preOrder.getDetails(),
                            preOrder.getPickUpTime(),
                            preOrder.getPickUpDate()
                    );
                    PreOrderAction action = preOrderResponse.getAction();
                    // A missing action leaves the client secret null without causing a failure.
                    String clientSecret = action == null ? null : action.getClientSecret();
                    Either<Failure, PurchaseResult<? extends Parcelable>> purchaseResult =
                            Either.Companion.right(
                                    new PurchaseResult(transportOrder, clientSecret)
                            );
                    return purchaseResult;
                }
                return Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
            } else
                return Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
        });
    }
}
