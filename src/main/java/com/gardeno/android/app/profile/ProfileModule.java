/*
 * Declares one abstract method per profile screen type and one that maps ProfileViewModel to
 * ViewModel; with no bodies, the class only describes bindings.
 */
package com.gardeno.android.app.profile;

import androidx.lifecycle.ViewModel;

public abstract class ProfileModule {
   public abstract ProfileFragment contributeProfileFragment$gardeno_prodRelease();

   public abstract ChangeEmailDialog contributeChangeEmailDialog$gardeno_prodRelease();

   public abstract ChangePasswordDialog contributeChangePasswordDialog$gardeno_prodRelease();

   public abstract ViewModel bindProfileViewModel$gardeno_prodRelease(ProfileViewModel viewModel);
}
