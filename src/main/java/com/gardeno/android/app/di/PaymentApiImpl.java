/*
 * Adapts two LiveData HTTP endpoints to the payment module's PaymentApi, turning each response
 * into an Either: Right holds the data, Left a Failure. The mapping runs each time the source
 * LiveData emits. A Left comes from a non-success status, a null body, or a body with no key.
 */
package com.gardeno.android.app.di;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.StripeMerchant;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.utils.ThrowableExtKt;
import com.gardeno.common.ConflictFailure;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.FailureKt;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.stripepayments.PaymentApi;

import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentApiImpl implements PaymentApi {

    private final BillingApi billingApi;
    private final UserApi userApi;

    public PaymentApiImpl(BillingApi billingApi, UserApi userApi) {
        this.billingApi = billingApi;
        this.userApi = userApi;
    }

    @Override
    public LiveData<Either<Failure, String>> getPublishableKey(long companyServiceId) {

        // Each company service has its own merchant, so the key is requested per companyServiceId.
        LiveData<Response<StripeMerchant>> src = billingApi.merchantPublishableKey(companyServiceId);

        return LiveDataKt.map(src, response -> {
            if (response.isSuccessful()) {
                Either<Failure, String> result;
                StripeMerchant merchant = response.body();
                if (merchant != null) {
                    String publishableKey = merchant.getPublishableKey();
                    // A body that lacks the key gives ConflictFailure.Invalid, which differs from
                    // the empty-body error used when the whole body is null.
                    if (publishableKey != null) result = Either.Companion.right(publishableKey);
                    else result = Either.Companion.left(ConflictFailure.Invalid.INSTANCE);
                } else {
                    result = Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
                }
                return result;
            } else {
                // The failed response is wrapped in HttpException so that the shared toFailure
                // conversion treats it like a thrown network error.
                return Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
            }
        });
    }

    @Override
    public LiveData<Either<Failure, List<JSONObject>>> getCustomerPaymentMethods() {
        // Payment methods belong to the current user, so this call takes no id.
        LiveData<Response<List<JsonObject>>> src = userApi.paymentMethods();

        return LiveDataKt.map(src, response -> {
            if (response.isSuccessful()) {
                Either<Failure, List<JSONObject>> result;
                List<JsonObject> methods = response.body();
                if (methods != null) {
                    // The list is sized to the body, so two methods fill a list of capacity two
                    // with no resizing.
                    List<JSONObject> list = new ArrayList<>(methods.size());
                    try {
                        for (JsonObject method : methods) {
                            // Serializing each Gson JsonObject to text and reparsing it yields the
                            // org.json JSONObject type that PaymentApi returns.
                            list.add(new JSONObject(method.toString()));
                        }
                    } catch (JSONException e) {
                        // the checked parse error propagates unchanged
                        throw rethrow(e);
                    }
                    // An empty body list still gives Right with an empty list, not a failure.
                    result = Either.Companion.right(list);
                } else {
                    result = Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR());
                }
                return result;
            } else {
                return Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response)));
            }
        });
    }

    /**
     * Makes the compiler treat a checked exception as unchecked: T is inferred as RuntimeException
     * at the call site, so the JSONException can leave the mapping lambda without being wrapped.
     * The method never returns, and its RuntimeException return type lets callers write throw
     * rethrow(e) so flow analysis sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
