/*
 * Title-less dialog that shows a loading view until it is told the outcome. setSuccessStatus fades
 * the loading view out and the success view in, then dismisses through a DismissRunnable built
 * with 400. setErrorStatus dismisses at once. The requested outcome is kept in mStatus, so a call
 * made while the dialog is not visible is replayed in onResume.
 */
package com.gardeno.android.app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.NoTitleDFragment;
import com.gardeno.android.app.ui.base.SafeDismissDFragment;
import com.gardeno.android.app.ui.widget.AnimatedPathView;

import java.lang.ref.WeakReference;

public class StatusDialogFragment extends NoTitleDFragment {
    private View mLoadingView;
    // 0 = none, 1 = success, 2 = error
    private int mStatus = 0;
    private View mSuccessView;

    /**
     * Holds the view weakly so a pending animation end action does not keep it alive; INVISIBLE
     * keeps the view's layout space.
     */
    private static class HideRunnable implements Runnable {
        final WeakReference<View> viewRef;

        HideRunnable(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View view = this.viewRef.get();
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_status, viewGroup, false);
        this.mLoadingView = view.findViewById(R.id.loading_view);
        this.mSuccessView = view.findViewById(R.id.success_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays an outcome that was requested before the dialog became visible.
        int i = this.mStatus;
        if (i == 1) {
            setSuccessStatus();
        } else if (i == 2) {
            setErrorStatus();
        }
    }

    public final void setErrorStatus() {
        this.mStatus = 2;
        safeDismiss();
    }

    public final void setSuccessStatus() {
        this.mStatus = 1;
        // When the dialog is not visible, only mStatus changes; the views may not be inflated yet,
        // and onResume applies the status later.
        if (isVisible()) {
            ViewCompat.animate(this.mLoadingView).alpha(0.0f).setDuration(100L).withEndAction(new HideRunnable(this.mLoadingView));
            this.mSuccessView.setVisibility(View.VISIBLE);
            // Alpha is set to 0 after the view is made visible so the fade-in starts fully
            // transparent.
            this.mSuccessView.setAlpha(0.0f);
            View view = this.mSuccessView;
            if (view instanceof AnimatedPathView) {
                ViewCompat.animate(view).alpha(1.0f).setDuration(200L);
                AnimatedPathView animatedPathView = (AnimatedPathView) this.mSuccessView;
                animatedPathView.setOnCallbackListener(new AnimatedPathView.OnCallbackListener() {
                    @Override
                    public void onAnimationEnd() {
                        // The dismiss task is posted to the view's queue rather than run inside
                        // the animation callback.
                        StatusDialogFragment.this.mSuccessView.post(new SafeDismissDFragment.DismissRunnable(StatusDialogFragment.this, 400));
                    }

                    @Override
                    public void onReady() {
                    }
                });
                animatedPathView.reveal();
                return;
            }
            // A plain success view fades in over 300 ms and then dismisses through the same kind
            // of runnable.
            ViewCompat.animate(view).alpha(1.0f).setDuration(300L).withEndAction(new SafeDismissDFragment.DismissRunnable(this, 400));
        }
    }
}
