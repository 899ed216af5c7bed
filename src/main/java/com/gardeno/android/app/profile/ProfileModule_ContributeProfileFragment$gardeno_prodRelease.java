/*
 * Gives ProfileFragment its own AndroidInjector subcomponent; bindAndroidInjectorFactory exposes
 * the subcomponent's Builder as the factory that builds its injector.
 */
package com.gardeno.android.app.profile;

import dagger.android.AndroidInjector;

public abstract class ProfileModule_ContributeProfileFragment$gardeno_prodRelease {
   /**
    * Private constructor keeps this declaration-only class from being instantiated outside.
    */
   private ProfileModule_ContributeProfileFragment$gardeno_prodRelease() {
   }

   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent.Builder builder);

   public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
      public abstract static class Builder extends AndroidInjector.Builder<ProfileFragment> {
      }
   }
}
