/*
 * Generic AlertDialog whose message, optional title and up to three buttons come from arguments.
 * It reports each button click and each cancel to the host's Callbacks with the integer type given
 * at creation, so one host can tell several dialogs apart. The shorter getInstance overloads pass
 * null for the title and the unused buttons. The positive button is always added and falls back to
 * OK, while the negative and neutral buttons and the title appear only for non-empty text. The
 * host context must implement Callbacks or onAttach throws.
 */
package com.gardeno.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.gardeno.android.app.ui.base.SafeDismissDFragment;

public class TypedDialogFragment extends SafeDismissDFragment {
    private static final String ARG_TYPE = "type";
    public static final int TYPE_AUTH = 1;
    public static final int TYPE_SYNC_STAMP = 0;
    /**
     * Returned by getType when there are no arguments or no type entry.
     */
    public static final int TYPE_UNKNOWN = -1;
    private Callbacks mCallbacks;

    public interface Callbacks {
        void onDialogCancel(int i);

        void onNegativeClicked(int i);

        void onNeutralClicked(int i);

        void onPositiveClicked(int i);
    }

    public static TypedDialogFragment getInstance(int type, String message, String positiveButton) {
        // Example: getInstance(TYPE_AUTH, msg, "Sign in") gives a title-less dialog with only a
        // "Sign in" button, whose click calls onPositiveClicked(1).
        return getInstance(type, null, message, positiveButton, null, null);
    }

    public static TypedDialogFragment getInstance(int type, String message, String positiveButton, String negativeButton) {
        return getInstance(type, null, message, positiveButton, negativeButton, null);
    }

    public static TypedDialogFragment getInstance(int type, String title, String message, String positiveButton, String negativeButton, String neutralButton) {
        TypedDialogFragment typedDialogFragment = new TypedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("button_positive", positiveButton);
        bundle.putString("button_negative", negativeButton);
        bundle.putString("button_neutral", neutralButton);
        typedDialogFragment.setArguments(bundle);
        return typedDialogFragment;
    }

    private String getButton1() {
        String stringArg = getStringArg("button_positive");
        // An empty label becomes the platform OK string.
        return stringArg.isEmpty() ? getString(android.R.string.ok) : stringArg;
    }

    private int getType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("type", -1);
        }
        return -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mCallbacks = (Callbacks) context;
        } catch (ClassCastException unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement Callbacks");
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (this.mCallbacks != null) {
            // A back press or a touch outside the dialog reports onDialogCancel with the same type
            // that the buttons use.
            this.mCallbacks.onDialogCancel(getType());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getStringArg("message"));
        builder.setPositiveButton(getButton1(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The click is reported, and safeDismiss called, only while the host is attached.
                if (TypedDialogFragment.this.mCallbacks != null) {
                    TypedDialogFragment.this.mCallbacks.onPositiveClicked(TypedDialogFragment.this.getType());
                    TypedDialogFragment.this.safeDismiss();
                }
            }
        });
        String stringArg = getStringArg("title");
        // The title is set only for non-empty text, so dialogs from the shorter overloads have no
        // title.
        if (!stringArg.isEmpty()) {
            builder.setTitle(stringArg);
        }
        String negativeText = getStringArg("button_negative");
        // The negative button is added only when its text is non-empty, so calls that pass fewer
        // buttons leave it out.
        if (!negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (TypedDialogFragment.this.mCallbacks != null) {
                        TypedDialogFragment.this.mCallbacks.onNegativeClicked(TypedDialogFragment.this.getType());
                        TypedDialogFragment.this.safeDismiss();
                    }
                }
            });
        }
        String neutralText = getStringArg("button_neutral");
        // The same rule applies to the neutral button, which only the six-argument overload can
        // supply.
        if (!neutralText.isEmpty()) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (TypedDialogFragment.this.mCallbacks != null) {
                        TypedDialogFragment.this.mCallbacks.onNeutralClicked(TypedDialogFragment.this.getType());
                        TypedDialogFragment.this.safeDismiss();
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks or cancels after detach report nothing.
        this.mCallbacks = null;
    }
}
