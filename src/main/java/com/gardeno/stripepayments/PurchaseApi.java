/*
 * Contract for a purchase backend that is also Providable. purchase takes a purchase, a
 * transaction id, an email and a flag for saving the payment method; confirmPurchase takes a
 * purchase and a client secret. Each delivers either a Failure or a PurchaseResult through
 * LiveData.
 */
package com.gardeno.stripepayments;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.Providable;

public interface PurchaseApi<P extends Parcelable> extends Providable<P>
{
    LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> purchase(final Purchase purchase, final String transactionId, final String email, final Boolean shouldSavePaymentMethod);
    LiveData<Either<Failure, PurchaseResult<? extends Parcelable>>> confirmPurchase(final Purchase purchase, final String clientSecret);
}
