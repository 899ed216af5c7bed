/*
 * Declares, without bodies, a contribution for FeedbackFragment and a binding that exposes
 * FeedbackViewModel as a ViewModel.
 */
package com.gardeno.android.app.feedback;

import androidx.lifecycle.ViewModel;

public abstract class FeedbackModule {

    public abstract FeedbackFragment contributeFeedbackFragment$gardeno_prodRelease();

    public abstract ViewModel bindFeedbackViewModel$gardeno_prodRelease(FeedbackViewModel viewModel);
}
