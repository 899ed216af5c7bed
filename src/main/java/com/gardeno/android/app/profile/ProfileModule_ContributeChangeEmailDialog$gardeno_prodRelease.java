/*
 * Links ChangeEmailDialog to an AndroidInjector subcomponent: bindAndroidInjectorFactory takes the
 * subcomponent's Builder, which as an AndroidInjector.Builder acts as the factory for injecting
 * that dialog.
 */
package com.gardeno.android.app.profile;

import dagger.android.AndroidInjector;

public abstract class ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease {
   /**
    * A private constructor on an abstract class means it cannot be instantiated or subclassed from
    * outside.
    */
   private ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease() {
   }

   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease.ChangeEmailDialogSubcomponent.Builder builder);

   public interface ChangeEmailDialogSubcomponent extends AndroidInjector<ChangeEmailDialog> {
      public abstract static class Builder extends AndroidInjector.Builder<ChangeEmailDialog> {
      }
   }
}
