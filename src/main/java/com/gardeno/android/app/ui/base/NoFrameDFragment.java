/*
 * Base for dialogs without title or frame: onCreate applies the no-frame style and theme, and
 * onCreateDialog clears the window background and dims what lies behind.
 */
package com.gardeno.android.app.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gardeno.android.app.R;

/**
 * Base dialog no title and no frame.
 */
public abstract class NoFrameDFragment extends SafeDismissDFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout draw its own shape; a dim amount of 0.8
            // darkens the content behind to 80 percent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.8f);
        }
        return dialog;
    }
}
