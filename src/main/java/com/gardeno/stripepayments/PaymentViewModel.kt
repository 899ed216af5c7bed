/*
 * Runs a Stripe checkout for one Purchase and reports its progress through LiveData streams.
 * Callers set the purchase and the offered method types, then call completePurchase. That call
 * uses either an existing PaymentMethod or create params; with params, the method is first created
 * on Stripe on a background executor. A product in the purchase API's answer is emitted on result.
 * A client secret instead becomes a NextAction event, so the UI can run Stripe's extra step and
 * return the activity result through handlePaymentResult, whose callback leads to
 * confirmPaymentIntent. The purchase, a Stripe instance cached per merchant id, and the loading
 * and snackbar streams are shared by all these paths.
 */
package com.gardeno.stripepayments

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import com.gardeno.stripepayments.R as R2
import com.gardeno.util.livedata.map
import com.gardeno.util.livedata.switchMap
import com.gardeno.util.AppExecutors
import com.gardeno.util.DebugLog
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.Locale

/**
 * The last chosen method type is stored in prefs, so a later instance starts with that type
 * selected.
 */
class PaymentViewModel(app: Application,
                       private val purchaseApiProvider: PurchaseApiProvider,
                       private val paymentApi: PaymentApi,
                       private val executors: AppExecutors,
                       private val prefs: PaymentPreferences
) : AndroidViewModel(app) {
    companion object {
        private const val TAG = "PaymentViewModel"
    }

    /**
     * Built lazily by getStripe and reused while lastMerchantId matches; handlePaymentResult does
     * nothing until some flow has built it.
     */
    private var stripe: Stripe? = null
    /**
     * Starts at 0, which getStripe treats as the platform key; the first call still builds an
     * instance because stripe is null.
     */
    private var lastMerchantId = 0L

    private val purchaseData = MutableLiveData<Purchase>()
    private val paymentMethodTypesData = MutableLiveData<List<PaymentMethod.Type>>()
    /**
     * A mediator so one-shot purchase, confirm and Stripe streams can be attached as sources and
     * detached after their first value.
     */
    private val resultData = MediatorLiveData<Event<Parcelable>>()
    private val loadingData = MutableLiveData<Boolean>()
    private val snackbarData = MutableLiveData<Event<SnackbarMessage>>()
    private val nextActionData = MutableLiveData<Event<NextAction>>()
    private val selectedTypeData = MutableLiveData<PaymentMethod.Type>()

    /**
     * Only Card and Ideal have a view object, so any other selected type maps to null.
     */
    private val selectedPaymentMethodVO = selectedTypeData.map {
        DebugLog.debug(TAG) { "onChange(selectedPaymentMethodType): $it" }
        it?.let { toPaymentMethodTypeVO(it) }
    }

    /**
     * Unsupported types are dropped, e.g. [Card, Ideal, Sofort] yields two entries in the same
     * order.
     */
    private val paymentMethodList: LiveData<List<PaymentMethodTypeVO>> = paymentMethodTypesData.map {
        DebugLog.debug(TAG) { "onChange(paymentMethodTypes): $it" }
        ArrayList<PaymentMethodTypeVO>().apply {
            it.forEach {
                toPaymentMethodTypeVO(it)?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * Receives the outcome of Stripe's extra step; a cancellation reason is checked before
     * lastPaymentError, and only an intent with neither goes on to confirmation with loading still
     * on.
     */
    private val apiResultCallback = object : ApiResultCallback<PaymentIntentResult> {
        override fun onSuccess(result: PaymentIntentResult) {
            DebugLog.debug(TAG) { "ApiResultCallback.onSuccess: intent=${result.intent}" }
            if (result.intent.cancellationReason != null) {
                loadingData.value = false
                snackbarData.value = Event(StripeFailure("cancelled").toSnackbarMessage())
            }
            else if (result.intent.lastPaymentError != null) {
                loadingData.value = false
                snackbarData.value = Event(StripeFailure("stripe_payments_method_not_available").toSnackbarMessage())
            }
            else {
                confirmPaymentIntent(result.intent.id)
            }
        }

        override fun onError(e: Exception) {
            loadingData.value = false
            snackbarData.value = Event(StripeFailure("processing_error").toSnackbarMessage())
            DebugLog.debug(TAG) { "ApiResultCallback.onError: $e" }
        }
    }

    /**
     * Carries the Stripe instance built for the purchase's merchant, so the UI runs the step with
     * that merchant's publishable key.
     */
    data class NextAction(val stripe: Stripe, val clientSecret: String)

    val result: LiveData<Event<Parcelable>> get() = resultData
    val loading: LiveData<Boolean> get() = loadingData
    val snackbar: LiveData<Event<SnackbarMessage>> get() = snackbarData
    val nextAction: LiveData<Event<NextAction>> get() = nextActionData
    val selectedPaymentMethod: LiveData<PaymentMethodTypeVO?> get() = selectedPaymentMethodVO
    val paymentMethods: LiveData<List<PaymentMethodTypeVO>> get() = paymentMethodList

    fun handlePaymentResult(requestCode: Int, data: Intent?) {
        stripe?.onPaymentResult(requestCode, data, apiResultCallback)
    }

    /**
     * setPaymentMethodTypes also restores the saved selection, so the selected type is set as soon
     * as the view model exists.
     */
    init {
        setPaymentMethodTypes(listOf(PaymentMethod.Type.Card, PaymentMethod.Type.Ideal))
    }

    /**
     * The equality check keeps observers from getting a repeat emission for an equal purchase.
     */
    fun setPurchase(purchase: Purchase) {
        if (purchase != purchaseData.value) purchaseData.value = purchase
    }

    /**
     * The pref is written only on change; a null type stores a null code, so the saved choice is
     * cleared.
     */
    fun setSelectedPaymentMethodType(type: PaymentMethod.Type?) {
        DebugLog.debug(TAG) { "setSelectedPaymentMethodType: type = $type" }
        if (selectedTypeData.value != type) {
            prefs.lastPaymentMethodType = type?.code
            selectedTypeData.value = type
            DebugLog.debug(TAG) { "setSelectedPaymentMethod: payment method type = ${type?.code}" }
        }
    }

    /**
     * Wrapping the method in an already-filled LiveData lets this path share observePurchaseResult
     * with the create path; saveForFuture is always false here.
     */
    fun completePurchase(paymentMethod: PaymentMethod) {
        val purchase = purchaseData.value
        if (purchase == null) {
            snackbarData.value = Event(ConflictFailure.Invalid.INSTANCE.toSnackbarMessage())
        }
        else {
            loadingData.value = true
            // An Event with null content replaces any snackbar still pending before a new attempt
            // starts.
            snackbarData.value = Event(null)
            observePurchaseResult(purchase, MutableLiveData(paymentMethod.asSuccess()), false)
        }
    }

    /**
     * saveForFuture, null included, is passed unchanged to the purchase API.
     */
    fun completePurchase(params: PaymentMethodCreateParams, saveForFuture: Boolean?) {
        val purchase = purchaseData.value
        if (purchase == null) {
            snackbarData.value = Event(ConflictFailure.Invalid.INSTANCE.toSnackbarMessage())
        }
        else {
            loadingData.value = true
            snackbarData.value = Event(null)
            observePurchaseResult(purchase, createPaymentMethod(purchase, params), saveForFuture)
        }
    }

    /**
     * switchMap starts the purchase call only after the payment method stream emits. Each source
     * is removed on its first value, so one call handles one answer and the mediator keeps no
     * source. The answer has three outcomes: a product ends loading, a client secret asks for a
     * NextAction, and neither gives processing_error.
     */
    private fun observePurchaseResult(purchase: Purchase, paymentMethodData: LiveData<Either<Failure, PaymentMethod>>, saveForFuture: Boolean?) {
        val purchaseResultData = paymentMethodData.switchMap { getPurchaseResult(purchase, it, saveForFuture) }
        resultData.addSource(purchaseResultData) {
            resultData.removeSource(purchaseResultData)
            if (it is Either.Right) {
                val purchaseResult = it.value
                DebugLog.debug(TAG) { "completePurchase: purchase result = $purchaseResult" }
                if (purchaseResult.product != null) {
                    loadingData.value = false
                    resultData.value = Event(purchaseResult.product)
                }
                else if (purchaseResult.clientSecret != null) {
                    DebugLog.debug(TAG) { "completePurchase: purchase.merchantId = ${purchase.merchantId}" }
                    // On the Right branch loading stays true, because the UI still has to run the
                    // next action before the flow ends.
                    val stripeData = getStripe(purchase.merchantId)
                    resultData.addSource(stripeData) {
                        resultData.removeSource(stripeData)
                        if (it is Either.Right) {
                            DebugLog.debug(TAG) { "getStripe: stripe = ${it.value}" }
                            nextActionData.value = Event(NextAction(it.value, purchaseResult.clientSecret))
                        }
                        if (it is Either.Left) {
                            val failure = it.value
                            DebugLog.debug(TAG) { "getStripe: failure = $failure" }
                            loadingData.value = false
                            snackbarData.value = Event(failure.toSnackbarMessage())
                        }
                    }
                }
                else {
                    loadingData.value = false
                    snackbarData.value = Event(StripeFailure("processing_error").toSnackbarMessage())
                }
            }
            if (it is Either.Left) {
                val failure = it.value
                DebugLog.debug(TAG) { "completePurchase: failure = $failure" }
                loadingData.value = false
                snackbarData.value = Event(failure.toSnackbarMessage())
            }
        }
    }

    /**
     * A Left is passed on in a fresh LiveData without calling the API; a PaymentMethod with a null
     * id becomes processing_error instead of a purchase call.
     */
    private fun getPurchaseResult(purchase: Purchase, result: Either<Failure, PaymentMethod>, saveForFuture: Boolean?): LiveData<Either<Failure, PurchaseResult<out Parcelable>>> = when (result) {
        is Either.Left -> MutableLiveData(Either.left(result.value))
        is Either.Right -> {
            val paymentMethod = result.value
            DebugLog.debug(TAG) { "getPurchaseResult: payment method = $paymentMethod" }
            paymentMethod.id?.let { paymentMethodId ->
                purchaseApiProvider.getApi(purchase.productClass)
                                .purchase(purchase, paymentMethodId, "payment://payments.example/stripe/paymentintent", saveForFuture)
            } ?: MutableLiveData(StripeFailure("processing_error").asFailure<PurchaseResult<out Parcelable>>())
        }
    }

    /**
     * A missing purchase or client secret only posts a cancelled snackbar and leaves loading as it
     * was.
     */
    fun confirmPaymentIntent(clientSecret: String?) {
        val purchase = purchaseData.value
        if (purchase == null || clientSecret == null) {
            snackbarData.value = Event(StripeFailure("cancelled").toSnackbarMessage())
        }
        else {
            val purchaseResultData = purchaseApiProvider.getApi(purchase.productClass).confirmPurchase(purchase, clientSecret)
            loadingData.value = true
            resultData.addSource(purchaseResultData) {
                resultData.removeSource(purchaseResultData)
                if (it is Either.Right) {
                    val purchaseResult = it.value
                    DebugLog.debug(TAG) { "confirmPaymentIntent: purchase result = $purchaseResult" }
                    // Loading is cleared before branching, so unlike observePurchaseResult, a
                    // second client secret leads to a NextAction with loading already off.
                    loadingData.value = false
                    if (purchaseResult.product != null) {
                        resultData.value = Event(purchaseResult.product)
                    }
                    else if (purchaseResult.clientSecret != null) {
                        DebugLog.debug(TAG) { "confirmPayment: purchase.merchantId = ${purchase.merchantId}" }
                        val stripeData = getStripe(purchase.merchantId)
                        resultData.addSource(stripeData) {
                            resultData.removeSource(stripeData)
                            if (it is Either.Right) {
                                DebugLog.debug(TAG) { "getStripe: stripe = ${it.value}" }
                                nextActionData.value = Event(NextAction(it.value, purchaseResult.clientSecret))
                            }
                            if (it is Either.Left) {
                                val failure = it.value
                                DebugLog.debug(TAG) { "getStripe: failure = $failure" }
                                loadingData.value = false
                                snackbarData.value = Event(failure.toSnackbarMessage())
                            }
                        }
                    }
                    else {
                        // Neither product nor secret is reported as cancelled here, where
                        // observePurchaseResult reports processing_error.
                        snackbarData.value = Event(StripeFailure("cancelled").toSnackbarMessage())
                    }
                }
                if (it is Either.Left) {
                    val failure = it.value
                    DebugLog.debug(TAG) { "confirmPaymentIntent: failure = $failure" }
                    snackbarData.value = Event(failure.toSnackbarMessage())
                    loadingData.value = false
                }
            }
        }
    }

    /**
     * Card methods use merchant id 0 and so the platform key; other types use the purchase's
     * merchant key.
     */
    private fun createPaymentMethod(purchase: Purchase, params: PaymentMethodCreateParams): LiveData<Either<Failure, PaymentMethod>> {
        val stripeData = getStripe(if (typeFromCode(params.typeCode) == PaymentMethod.Type.Card) 0 else purchase.merchantId)

        return stripeData.switchMap {
            MutableLiveData<Either<Failure, PaymentMethod>>().apply {
                if (it is Either.Right) {
                    val stripe = it.value
                    // createPaymentMethodSynchronous blocks, so it runs on the network executor
                    // and results come back through postValue.
                    executors.networkIO().execute {
                        try {
                            val paymentMethod = stripe.createPaymentMethodSynchronous(params)
                            if (paymentMethod != null) {
                                postValue(paymentMethod.asSuccess())
                            }
                            else {
                                // A null method maps to processing_error; any thrown exception is
                                // logged and maps to NetworkError.
                                postValue(StripeFailure("processing_error").asFailure())
                            }
                        }
                        catch (e: Exception) {
                            DebugLog.logThrowable(TAG, e)
                            postValue(IOFailure.NetworkError.asFailure())
                        }
                    }
                }
                if (it is Either.Left) {
                    val failure = it.value
                    // A Stripe failure is set at once with value, since switchMap calls this block
                    // on the main thread.
                    value = failure.asFailure()
                }
            }
        }
    }

    /**
     * Wraps any value as the success side so LiveData types line up with Either<Failure, T>.
     */
    private fun <T> T.asSuccess(): Either<Failure, T> = Either.right(this)

    private fun <T> Failure.asFailure(): Either<Failure, T> = Either.left(this)

    // Reuses the cached Stripe instance for the same merchant; merchant id 0 uses the configured platform key
    private fun getStripe(merchantId: Long): LiveData<Either<Failure, Stripe>> = if (lastMerchantId == merchantId && stripe != null) MutableLiveData(stripe!!.asSuccess()) else {
        // The id is recorded before a key fetch finishes. Example: with the cache on merchant 7, a
        // call for 42 fetches 42's key and replaces stripe, and a later call for 42 reuses it.
        lastMerchantId = merchantId
        if (merchantId > 0) {
            // A failed key lookup passes through as the same Left; stripe is replaced only once a
            // key arrives.
            paymentApi.getPublishableKey(merchantId).map { result ->
                when (result) {
                    is Either.Left -> result
                    is Either.Right -> {
                        val publishableKey = result.value
                        DebugLog.debug(TAG) { "getStripe: publishableKey - $publishableKey" }
                        stripe = Stripe(getApplication<Application>(), publishableKey)
                        stripe!!.asSuccess()
                    }
                }
            }
        } else {
            // Merchant ids of 0 or below all build a new instance from the app-wide
            // PaymentConfiguration key, with no network call.
            stripe = Stripe(
                getApplication<Application>(), PaymentConfiguration.getInstance(getApplication<Application>()).publishableKey
            )
            MutableLiveData(stripe!!.asSuccess())
        }
    }

    /**
     * All messages stay up until dismissed. Currency and method placeholders are read when the
     * message is built: "eur" becomes "EUR" via Locale.US, and a missing purchase gives an empty
     * string.
     */
    private fun Failure.toSnackbarMessage(): SnackbarMessage = SnackbarMessage(
            when (this) {
                is IOFailure.NetworkError -> ResourceString(R2.string.stripe_payments_network_error)
                is IOFailure.AuthError -> ResourceString(R2.string.stripe_payments_auth_error)
                is ConflictFailure.Invalid -> ResourceString(R2.string.stripe_payments_invalid)
                is StripeFailure -> {
                    when (error) {
                        "invalid_currency" -> ResourceString(
                                R2.string.stripe_payments_invalid_currency,
                                arrayOf(
                                        purchaseData.value?.currencyCode?.toUpperCase(Locale.US) ?: "",
                                        paymentMethodName(selectedPaymentMethodVO.value)
                                )
                        )
                        "invalid_sofort_country" -> ResourceString(
                                R2.string.stripe_payments_invalid_country,
                                arrayOf(paymentMethodName(selectedPaymentMethodVO.value))
                        )
                        "invalid_ideal_bank" -> ResourceString(R2.string.stripe_payments_invalid_ideal_bank)
                        "invalid_owner_name" -> ResourceString(R2.string.stripe_payments_invalid_owner_name)
                        "invalid_owner_email" -> ResourceString(R2.string.stripe_payments_invalid_owner_email)
                        "invalid_amount" -> ResourceString(
                                R2.string.stripe_payments_invalid_amount,
                                arrayOf(
                                        paymentMethodName(selectedPaymentMethodVO.value),
                                        purchaseData.value?.currencyCode?.toUpperCase(Locale.US) ?: ""
                                )
                        )
                        "stripe_payments_method_not_available" -> ResourceString(R2.string.stripe_payments_invalid_method)
                        "cancelled" -> ResourceString(R2.string.stripe_payments_cancelled)
                        "processing_error" -> ResourceString(R2.string.stripe_payments_unexpected_error)
                        else -> ResourceString(R2.string.stripe_payments_unexpected_error)
                    }
                }
                else -> ResourceString(R2.string.stripe_payments_unexpected_error)
            },
            indefiniteDuration = true
    )

    /**
     * Falls back to the unknown-method string when nothing is selected or the selected type has no
     * view object.
     */
    private fun paymentMethodName(vo: PaymentMethodTypeVO?): ResourceString = ResourceString(vo?.name ?: R2.string.stripe_payments_method_unknown)

    private fun toPaymentMethodTypeVO(type: PaymentMethod.Type?): PaymentMethodTypeVO? = when (type) {
        PaymentMethod.Type.Card -> PaymentMethodTypeVO(type, R2.drawable.ic_payment_method_card, R2.string.stripe_payments_method_card)
        PaymentMethod.Type.Ideal -> PaymentMethodTypeVO(type, R2.drawable.ic_payment_method_ideal, R2.string.stripe_payments_method_ideal)
        else -> null
    }

    /**
     * Linear scan over every Stripe type; a null or unmatched code returns null.
     */
    private fun typeFromCode(code: String?): PaymentMethod.Type? {
        PaymentMethod.Type.values().forEach {
            if (code == it.code) return it
        }
        return null
    }

    /**
     * Runs only when the list differs. The selection becomes the saved type if its code still
     * decodes, else the list's first entry; an empty list makes first() throw.
     */
    fun setPaymentMethodTypes(types: List<PaymentMethod.Type>) {
        if (paymentMethodTypesData.value != types) {
            paymentMethodTypesData.value = types

            val lastTypeCode = prefs.lastPaymentMethodType
            val lastType: PaymentMethod.Type? = lastTypeCode?.let { typeFromCode(it) }
            setSelectedPaymentMethodType(lastType ?: types.first())
        }
    }
}
