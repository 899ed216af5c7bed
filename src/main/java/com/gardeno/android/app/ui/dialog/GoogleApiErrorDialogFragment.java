/*
 * Shows the Google Play services error dialog for the error and request codes stored by
 * getInstance, and tells the host activity once that it closed. The host must implement
 * CloseCallback, or onAttach throws. A cancel reaches both onCancel and onDismiss, so onCancel
 * sets mCancelNotified and onDismiss then skips its own notification.
 */
package com.gardeno.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiErrorDialogFragment extends DialogFragment {
    private static final String ARG_ERROR_CODE = "error_code";
    private static final String ARG_REQUEST_CODE = "request_code";
    private CloseCallback mListener;
    /**
     * True only between a cancel and the dismiss that follows it; onDismiss resets it.
     */
    private boolean mCancelNotified;

    public interface CloseCallback {
        void onDialogDismissed();
    }

    public static GoogleApiErrorDialogFragment getInstance(int errorCode, int requestCode) {
        GoogleApiErrorDialogFragment googleApiErrorDialogFragment = new GoogleApiErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        bundle.putInt("request_code", requestCode);
        googleApiErrorDialogFragment.setArguments(bundle);
        return googleApiErrorDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.mListener = (CloseCallback) activity;
        } catch (ClassCastException unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.toString());
            sb.append(" must implement CloseCallback");
            // Rethrown with the activity's description so the error names the host that lacks the
            // interface.
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        CloseCallback closeCallback = this.mListener;
        if (closeCallback != null) {
            closeCallback.onDialogDismissed();
        }
        this.mCancelNotified = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Activity activity = getActivity();
        // Reads arguments without a null check, so the fragment must be built by getInstance.
        int i = arguments.getInt("error_code");
        return availability.getErrorDialog(activity, i, arguments.getInt("request_code"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a dismissal arriving after detach notifies nobody.
        this.mListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Example: a back press runs onCancel (notify, set flag), then onDismiss (clear flag,
        // return), which gives one call; a dismiss without a cancel notifies only here, also one
        // call.
        if (this.mCancelNotified) {
            this.mCancelNotified = false;
            return;
        }
        CloseCallback closeCallback = this.mListener;
        if (closeCallback != null) {
            closeCallback.onDialogDismissed();
        }
    }
}
