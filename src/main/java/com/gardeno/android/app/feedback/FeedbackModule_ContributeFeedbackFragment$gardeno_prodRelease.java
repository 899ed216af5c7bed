/*
 * Ties FeedbackFragment to a subcomponent whose Builder is bound as an AndroidInjector factory;
 * the private constructor keeps this holder from being instantiated.
 */
package com.gardeno.android.app.feedback;

import dagger.android.AndroidInjector;

public abstract class FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease {
	private FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease() {
	}

	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			FeedbackFragmentSubcomponent.Builder builder);

	public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {

		abstract class Builder extends AndroidInjector.Builder<FeedbackFragment> {

		}

	}

}
