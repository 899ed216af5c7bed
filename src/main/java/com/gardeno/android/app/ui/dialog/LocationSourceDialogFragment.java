/*
 * Asks the user to turn on location services and reports the choice to the host context, which
 * must implement LocationSourceSettingsCallback. The action button reports
 * onLocationSourceSettings. The cancel button, a back press or a touch outside the dialog report
 * onLocationSourceCanceled. Each button dismisses the dialog before calling back.
 */
package com.gardeno.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.LocationSourceSettingsCallback;

public class LocationSourceDialogFragment extends DialogFragment {
    private static final String TAG = "LocationSourceDialogFragment";
    private LocationSourceSettingsCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mCallback = (LocationSourceSettingsCallback) context;
        } catch (ClassCastException unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement LocationSourceSettingsCallback");
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (this.mCallback != null) {
            // Reached by a back press or a touch outside the dialog; the buttons report through
            // their own handlers.
            this.mCallback.onLocationSourceCanceled();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.location_service_title).setMessage(R.string.location_service_message).setPositiveButton(R.string.location_service_action, (dialogInterface, i) -> {
            try {
                // An IllegalStateException from dismiss after the host saved its state is ignored,
                // so the callback below still runs.
                dismiss();
            } catch (IllegalStateException unused) {
            }
            if (this.mCallback != null) {
                this.mCallback.onLocationSourceSettings();
            }
        }).setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
            try {
                dismiss();
            } catch (IllegalStateException unused) {
            }
            if (this.mCallback != null) {
                this.mCallback.onLocationSourceCanceled();
            }
        });
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches a detached host.
        this.mCallback = null;
    }
}
