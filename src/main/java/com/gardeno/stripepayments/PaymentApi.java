/*
 * Declares the backend calls behind payments; each returns LiveData of either a Failure or the
 * customer's stored methods or publishable key.
 */
package com.gardeno.stripepayments;

import androidx.lifecycle.LiveData;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

import org.json.JSONObject;

/**
 * Routines required for initiating payments.
 */
public interface PaymentApi {

  public abstract LiveData<Either<Failure, List<JSONObject>>> getCustomerPaymentMethods();

  public abstract LiveData<Either<Failure, String>> getPublishableKey(long customerId);
}
