/*
 * Shows a fixed no-connection title and message with one button that closes the dialog through the
 * inherited safeDismiss; nothing is reported to the host.
 */
package com.gardeno.android.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.SafeDismissDFragment;

public class NoConnectionDialogFragment extends SafeDismissDFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.no_connection_title).setMessage(R.string.no_connection_message).setPositiveButton(R.string.no_connection_action, (dialogInterface, i) -> safeDismiss());
        return builder.create();
    }
}
