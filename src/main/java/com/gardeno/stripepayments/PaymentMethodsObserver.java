package com.gardeno.stripepayments;

import androidx.lifecycle.Observer;

import com.gardeno.util.DebugLog;

import java.util.List;

/**
 * Observer of the collection of ready payment methods.
 *
 * @param <T> collection of payment methods
 */
public final class PaymentMethodsObserver<T> implements Observer<T> {
    @Override public final void onChanged(T methods) {
        // The cast assumes T is a List. Any other non-null type throws ClassCastException here.
        DebugLog.debug(PaymentActivity.TAG, "onChange(methods): " + (List)methods);
    }
}
