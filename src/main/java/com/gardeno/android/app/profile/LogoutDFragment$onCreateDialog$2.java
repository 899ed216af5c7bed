package com.gardeno.android.app.profile;

import android.content.DialogInterface;

// Negative button of the logout dialog: does nothing besides closing it.
final class LogoutDFragment$onCreateDialog$2 implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so one shared instance serves every dialog.
    */
   public static final LogoutDFragment$onCreateDialog$2 INSTANCE = new LogoutDFragment$onCreateDialog$2();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
