package com.gardeno.android.app.ui.base;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.gardeno.android.app.utils.FragmentExtKt;

/**
 * Base dialog whose button clicks go to a listener: the nearest parent fragment, else the host
 * activity, that implements {@link OnClickListener}.
 */
public abstract class BaseDFragment extends AppCompatDialogFragment {

    /**
     * Receives the dialog's button clicks.
     */
    public interface OnClickListener {
        /**
         * @param tag   the dialog's fragment tag
         * @param which one of the DialogInterface.BUTTON_* constants
         */
        void onClick(@Nullable String tag, int which);
    }

    @Nullable
    protected OnClickListener getClickListener() {
        return FragmentExtKt.findListener(this, OnClickListener.class);
    }
}
