package com.gardeno.android.app.profile;

import android.content.DialogInterface;

// Negative button of the logout dialog: does nothing besides closing it.
final class LogoutNegativeClickListener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so one shared instance serves every dialog.
    */
   public static final LogoutNegativeClickListener INSTANCE = new LogoutNegativeClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
