/*
 * Gives ChangePasswordDialog its own AndroidInjector subcomponent; the Builder passed to
 * bindAndroidInjectorFactory is the factory that creates the injector for each dialog instance.
 */
package com.gardeno.android.app.profile;

import dagger.android.AndroidInjector;

public abstract class ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease {
   /**
    * Private constructor: the class only carries declarations and is never instantiated from
    * outside.
    */
   private ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease() {
   }

   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease.ChangePasswordDialogSubcomponent.Builder builder);

   public interface ChangePasswordDialogSubcomponent extends AndroidInjector<ChangePasswordDialog> {
      public abstract static class Builder extends AndroidInjector.Builder<ChangePasswordDialog> {
      }
   }
}
