/*
 * Builds an AlertDialog holding one EditText prefilled from the arguments set by getInstance. OK
 * hides the keyboard, passes the trimmed text to the host activity's InputTextListener and
 * dismisses. Cancel hides the keyboard and dismisses without reporting. The host must implement
 * InputTextListener or onAttach throws, and the listener is cleared on detach.
 */
package com.gardeno.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.utils.IMMUtils;

public class InputTextDialogFragment extends DialogFragment {
    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_TITLE = "arg_title";
    private static final String TAG = "InputTextDFragment";
    private EditText mEditText;
    private InputTextListener mListener;

    public interface InputTextListener {
        void onTextInput(String str);
    }

    public static InputTextDialogFragment getInstance(String title, String text) {
        InputTextDialogFragment inputTextDialogFragment = new InputTextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_text", text);
        inputTextDialogFragment.setArguments(bundle);
        return inputTextDialogFragment;
    }

    /**
     * Returns null when there are no arguments; getTitle follows the same rule.
     */
    private String getText() {
        if (getArguments() != null) {
            return getArguments().getString("arg_text");
        }
        return null;
    }

    private String getTitle() {
        if (getArguments() != null) {
            return getArguments().getString("arg_title");
        }
        return null;
    }

    /**
     * dismiss throws IllegalStateException once the host has saved its state, and the fallback
     * removes the fragment without that check.
     */
    private void safeDismiss() {
        try {
            dismiss();
        } catch (IllegalStateException unused) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.mListener = (InputTextListener) activity;
        } catch (ClassCastException unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.toString());
            sb.append(" must implement InputTextListener");
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Inflated with no parent because the AlertDialog provides the container through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.input_text, null);
        this.mEditText = (EditText) view.findViewById(R.id.input_text);
        this.mEditText.setText(getText());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getTitle()).setView(view).setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            // The keyboard is hidden before dismissing so it does not stay open after the dialog
            // window is gone.
            IMMUtils.hideImm(this.mEditText);
            if (this.mListener != null) {
                // Surrounding whitespace is trimmed, so "  basil  " arrives as "basil" and
                // whitespace-only input arrives as an empty string.
                this.mListener.onTextInput(this.mEditText.getText().toString().trim());
            }
            safeDismiss();
        }).setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
            IMMUtils.hideImm(this.mEditText);
            // Cancel reports nothing, because the listener only hears about OK.
            safeDismiss();
        });
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }
}
