/*
 * Retrofit declarations for billing calls, each returning LiveData of the full Response so callers
 * can inspect status codes. The prepaid purchase and its gift variant post to the same offer path
 * and differ only in form fields. The first call carries amount, currency, payment method and
 * return URL, and a follow-up confirm call carries only the payment intent id. Pre-orders follow
 * the same two-step pattern on their own path.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import retrofit2.Response;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillingApi {

    /**
     * savePaymentMethod is boxed so null can be passed, and Retrofit leaves null form fields out
     * of the body.
     */
    @FormUrlEncoded
    @POST("/billing/purchase/prepaid/{offer_id}")
    LiveData<Response<PrepaidCard>> purchasePrepaid(
            @Path("offer_id") long offerId,
            @Field("amount") long amount,
            @Field("currency") String currency,
            @Field("payment_method_id") String paymentMethodId,
            @Field("return_url") String returnUrl,
            @Field("payment_method_save") Integer savePaymentMethod);

    /**
     * Second step of purchasePrepaid: same path, but only the payment intent id is sent.
     */
    @FormUrlEncoded
    @POST("/billing/purchase/prepaid/{offer_id}")
    LiveData<Response<PrepaidCard>> confirmPurchasePrepaid(
            @Path("offer_id") long offerId,
            @Field("payment_intent_id") String paymentIntentId);

    @FormUrlEncoded
    @POST("/billing/purchase/prepaid/{offer_id}")
    LiveData<Response<PrepaidCard>> confirmPurchasePrepaidAsGift(
            @Path("offer_id") long offerId,
            @Field("email") String email,
            @Field("payment_intent_id") String paymentIntentId);

    /**
     * Like purchasePrepaid, but also sends the recipient email field.
     */
    @FormUrlEncoded
    @POST("/billing/purchase/prepaid/{offer_id}")
    LiveData<Response<PrepaidCard>> purchasePrepaidAsGift(
            @Path("offer_id") long offerId,
            @Field("email") String email,
            @Field("amount") long amount,
            @Field("currency") String currency,
            @Field("payment_method_id") String paymentMethodId,
            @Field("return_url") String returnUrl,
            @Field("payment_method_save") Integer savePaymentMethod);

    @FormUrlEncoded
    @POST("/billing/purchase/preorder/{id}")
    LiveData<Response<PreOrderResponse>> purchasePreOrder(
            @Path("id") long id,
            @Field("payment_method_id") String paymentMethodId,
            @Field("return_url") String returnUrl,
            @Field("payment_method_save") Integer savePaymentMethod);

    @FormUrlEncoded
    @POST("/billing/purchase/preorder/{id}")
    LiveData<Response<PreOrderResponse>> confirmPurchasePreOrder(
            @Path("id") long id,
            @Field("payment_intent_id") String paymentIntentId);

    /**
     * Posts with no body; the company id in the path alone selects the merchant whose key is
     * returned.
     */
    @POST("/billing/merchant/{company_id}")
    LiveData<Response<StripeMerchant>> merchantPublishableKey(@Path("company_id") long companyId);

}
