/*
 * Pairs SurveyActivity with an AndroidInjector subcomponent and a hook that returns that
 * subcomponent's builder as its factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.survey.SurveyActivity;

public abstract class ActivityBindingModule_ContributeSurveyActivity {
  private ActivityBindingModule_ContributeSurveyActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SurveyActivitySubcomponent.Builder builder);

  /**
   * Extends AndroidInjector<SurveyActivity>, so its single inject method takes that activity.
   */
  public interface SurveyActivitySubcomponent extends AndroidInjector<SurveyActivity> {
    abstract class Builder extends AndroidInjector.Builder<SurveyActivity> {}
  }
}
