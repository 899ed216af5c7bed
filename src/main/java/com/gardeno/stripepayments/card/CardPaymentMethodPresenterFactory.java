/*
 * Dagger factory for CardPaymentMethodViewModel. Each get() calls newInstance, which fetches a
 * PaymentApi from the held provider and builds a new view model with it; create is a static
 * shorthand for the constructor.
 */
package com.gardeno.stripepayments.card;

import com.gardeno.stripepayments.PaymentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPaymentMethodPresenterFactory implements Factory<CardPaymentMethodViewModel> {
  private final Provider<PaymentApi> paymentApiProvider;

  public CardPaymentMethodPresenterFactory(Provider<PaymentApi> paymentApi) {
    this.paymentApiProvider = paymentApi;
  }

  @Override
  public CardPaymentMethodViewModel get() {
    return newInstance();
  }

  public static CardPaymentMethodPresenterFactory create(Provider<PaymentApi> paymentApi) {
    return new CardPaymentMethodPresenterFactory(paymentApi);
  }

  public CardPaymentMethodViewModel newInstance() {
    return new CardPaymentMethodViewModel(paymentApiProvider.get());
  }
}
