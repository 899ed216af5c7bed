/*
 * Declares which implementations stand behind three payment interfaces: SharedUserPreferences for
 * PaymentPreferences, PaymentApiImpl for PaymentApi, and PurchaseApiFactory for the purchase
 * factory. Each method only maps its parameter type to its return type.
 */
package com.gardeno.android.app.di;

import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.stripepayments.PaymentApi;
import com.gardeno.stripepayments.PaymentPreferences;
import com.gardeno.stripepayments.PurchaseApi;
import com.gardeno.stripepayments.PurchaseProvider;

public abstract class StripePaymentModule {
    public abstract PaymentPreferences bindPaymentPreferences(SharedUserPreferences storage);

    public abstract PaymentApi bindPaymentApi(PaymentApiImpl paymentApi);

    public abstract PurchaseProvider.Factory<PurchaseApi<?>> bindPurchaseApiFactory(
            PurchaseApiFactory purchaseApiFactory
    );
}
