/*
 * Explanation dialog shown before location permission is requested. It cannot be dismissed by back
 * or an outside touch, so the user must press one of its two buttons. Each button reports
 * BUTTON_POSITIVE or BUTTON_NEGATIVE with this fragment's tag to the listener from
 * getClickListener, which lets the host tell this dialog from others, and then dismisses through
 * safeDismiss. A missing listener fails at attach time rather than at the first click.
 */
package com.gardeno.android.app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.gardeno.android.app.R;

/**
 * Explanation dialog for application location.
 */
public final class LocationDFragment extends NoTitleDFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //check for existence of the listener
        if (getClickListener() == null) {
            // Throwing here makes a host that does not implement the listener fail as soon as the
            // dialog is attached.
            throw new ClassCastException(context + " or " + getParentFragment() +
                    " must implement " + BaseDFragment.OnClickListener.class.getSimpleName());
        }
        // Blocks cancellation by back press, so the only way out is a button that reports a
        // result.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // do not close this dialog until the user press buttons
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_explain_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //noinspection ConstantConditions
        ((Button) getView().findViewById(R.id.btn_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so a host recreated since attach still
                // receives the call.
                OnClickListener parentFragment = getClickListener();
                if (parentFragment != null) {
                    parentFragment.onClick(getTag(), DialogInterface.BUTTON_POSITIVE);
                }
                // Dismissed after the callback even when no listener is found.
                safeDismiss();
            }
        });
        //noinspection ConstantConditions
        ((Button) getView().findViewById(R.id.btn_action_negative)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClickListener parentFragment = getClickListener();
                        if (parentFragment != null) {
                            parentFragment.onClick(getTag(), DialogInterface.BUTTON_NEGATIVE);
                        }
                        safeDismiss();
                    }
                });
    }
}
