package com.gardeno.android.app.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.gardeno.android.app.utils.FragmentExtKt;

import java.lang.ref.WeakReference;

/**
 * Base dialog that can be shown and dismissed at any moment without a state-loss exception: a
 * dismissal asked for after the state was saved happens on the next resume. Its dismissal is
 * reported to the nearest parent fragment, else the host activity, that implements
 * {@link OnDismissListener}.
 */
public abstract class SafeDismissDFragment extends BaseDFragment {

    /**
     * Told when the dialog is dismissed (by a button, back or a dismiss call).
     */
    public interface OnDismissListener {
        /**
         * @param tag the dialog's fragment tag
         */
        void onDismiss(@Nullable String tag);
    }

    /**
     * Dismisses the dialog a given time after it runs, if the dialog is still around.
     */
    public static class DismissRunnable implements Runnable {
        private final WeakReference<SafeDismissDFragment> fragmentRef;
        private final int delayMillis;

        public DismissRunnable(@NonNull SafeDismissDFragment fragment, int delayMillis) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            final SafeDismissDFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            View view = fragment.getView();
            if (view != null && delayMillis > 0) {
                view.postDelayed(fragment::safeDismiss, delayMillis);
            } else {
                fragment.safeDismiss();
            }
        }
    }

    private boolean dismissOnResume;

    /**
     * Shows the dialog under the tag unless one is already there. After the state was saved the
     * dialog is added allowing state loss.
     */
    public void showSafely(@Nullable FragmentManager manager, @Nullable String tag) {
        if (manager == null || manager.findFragmentByTag(tag) != null) return;
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    /**
     * Dismisses the dialog now, or on the next resume if the state is already saved. Does nothing
     * when the dialog is not added.
     */
    public void safeDismiss() {
        if (!isAdded()) return;
        if (isStateSaved()) {
            dismissOnResume = true;
        } else {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dismissOnResume) {
            dismissOnResume = false;
            dismiss();
        }
    }

    /**
     * Only a real dismissal is reported; the dialog closing with its view when the state has been
     * saved (the activity being recreated) is not.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isStateSaved()) return;
        OnDismissListener listener = getDismissListener();
        if (listener != null) {
            listener.onDismiss(getTag());
        }
    }

    @Nullable
    protected OnDismissListener getDismissListener() {
        return FragmentExtKt.findListener(this, OnDismissListener.class);
    }

    /**
     * @return the argument, or "" when it is missing
     */
    @NonNull
    protected String getStringArg(@NonNull String key) {
        Bundle args = getArguments();
        String value = args != null ? args.getString(key) : null;
        return value != null ? value : "";
    }

    /**
     * @return the argument, or 0 when it is missing
     */
    protected int getIntArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null ? args.getInt(key) : 0;
    }

    /**
     * @return the argument, or false when it is missing
     */
    protected boolean getBooleanArg(@NonNull String key) {
        Bundle args = getArguments();
        return args != null && args.getBoolean(key);
    }
}
