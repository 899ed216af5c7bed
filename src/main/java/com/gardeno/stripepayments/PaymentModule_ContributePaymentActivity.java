/*
 * Declares the Dagger Android subcomponent and builder that inject PaymentActivity through
 * AndroidInjection.
 */
package com.gardeno.stripepayments;

import dagger.android.AndroidInjector;

public abstract class PaymentModule_ContributePaymentActivity {
  public interface PaymentActivitySubcomponent extends AndroidInjector<PaymentActivity> {
    abstract class Builder extends AndroidInjector.Builder<PaymentActivity> {}
  }
}
