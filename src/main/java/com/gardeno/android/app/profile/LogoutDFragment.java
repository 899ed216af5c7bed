/*
 * Shows a confirmation dialog for logging out and reports the choice to its host. onAttach looks
 * up the listener, first on the context and then on the parent fragment, and throws
 * ClassCastException if neither implements OnLogoutListener; onDetach drops it. The positive
 * button calls onLogout; the negative button uses a listener that does nothing, so the dialog just
 * closes and onCancelLogout is not called from this class.
 */
package com.gardeno.android.app.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.SafeDismissDFragment;

public final class LogoutDFragment extends SafeDismissDFragment {
   /**
    * Set in onAttach and cleared in onDetach; only non-null while the fragment is attached.
    */
   private OnLogoutListener listener;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         // getActivity is null when the fragment is not attached; this throws NullPointerException
         // instead of building a dialog without a context.
         Intrinsics.throwNpe();
      }

      Context context = (Context)activity;
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(R.string.action_logout).setMessage(R.string.logout_message).setPositiveButton(R.string.logout_action, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            // Read at click time, so a click arriving after onDetach finds null and is ignored.
            LogoutDFragment.OnLogoutListener listener = LogoutDFragment.this.listener;
            if (listener != null) {
               listener.onLogout();
            }

         }
      })).setNegativeButton(R.string.logout_action_negative, LogoutNegativeClickListener.INSTANCE);
      AlertDialog dialog = builder.create();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
      return (Dialog)dialog;
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      super.onAttach(context);
      // the host activity or the parent fragment has to handle the logout
      OnLogoutListener listener = context instanceof OnLogoutListener ? (OnLogoutListener)context : null;
      if (listener == null) {
         Fragment parentFragment = this.getParentFragment();
         listener = parentFragment instanceof OnLogoutListener ? (OnLogoutListener)parentFragment : null;
      }

      if (listener == null) {
         // The message names both candidates, showing which host objects were checked.
         throw (new ClassCastException(context + " or " + this.getParentFragment() + " must implement LogoutDFragment.OnLogoutListener"));
      }

      this.listener = listener;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Releases the host reference so the fragment holds no link to it once detached.
      this.listener = (OnLogoutListener)null;
   }

   public interface OnLogoutListener {
      void onCancelLogout();

      void onLogout();
   }
}
