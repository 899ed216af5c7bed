/*
 * Dagger factory for PaymentViewModel that holds five providers: an Application, a
 * PurchaseApiProvider, a PaymentApi, AppExecutors and PaymentPreferences. Each get() goes through
 * newInstance, which calls get() on every provider in constructor order and builds a new view
 * model from the results. Each call therefore returns a distinct PaymentViewModel. create is a
 * static shorthand for the constructor.
 */
package com.gardeno.stripepayments;

import android.app.Application;

import com.gardeno.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentProviderFactory implements Factory<PaymentViewModel> {
	private final Provider<Application> applicationProvider;
	private final Provider<PurchaseApiProvider> presenterProvider;
	private final Provider<PaymentApi> paymentApiProvider;
	private final Provider<AppExecutors> sharedProvider;
	private final Provider<PaymentPreferences> paymentPreferencesProvider;

	public PaymentProviderFactory(Provider<Application> application, Provider<PurchaseApiProvider> presenter, Provider<PaymentApi> paymentApi, Provider<AppExecutors> shared, Provider<PaymentPreferences> paymentPreferences) {
		applicationProvider = application;
		presenterProvider = presenter;
		paymentApiProvider = paymentApi;
		sharedProvider = shared;
		paymentPreferencesProvider = paymentPreferences;
	}

	@Override
	public PaymentViewModel get() {
		return newInstance() ;
	}

	public static PaymentProviderFactory create(Provider<Application> application, Provider<PurchaseApiProvider> presenter, Provider<PaymentApi> paymentApi, Provider<AppExecutors> shared, Provider<PaymentPreferences> paymentPreferences) {
		return new PaymentProviderFactory(application, presenter, paymentApi, shared, paymentPreferences);
	}

	public PaymentViewModel newInstance() {
		return new PaymentViewModel(applicationProvider.get(), presenterProvider.get(), paymentApiProvider.get(), sharedProvider.get(), paymentPreferencesProvider.get());
	}
}
