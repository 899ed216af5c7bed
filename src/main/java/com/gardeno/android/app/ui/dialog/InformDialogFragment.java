/*
 * Shows a title-less information dialog built from arguments: title, message, optional icon and
 * one button, with an optional auto-dismiss delay. onCreateView binds the views through the
 * inherited getStringArg and getIntArg and posts the timer on the message view. onDismiss removes
 * any pending timer and reports onInformationRead with the fragment's tag to the host, which must
 * implement Callbacks. Both the button and the timer close the dialog through the inherited
 * safeDismiss.
 */
package com.gardeno.android.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.NoTitleDFragment;

public class InformDialogFragment extends NoTitleDFragment {
    private static final String ARG_AUTO_DISMISS_MILLIS = "auto_dismiss_millis";
    private static final String ARG_IMAGE_RES = "image_res";
    private Callbacks mCallbacks;
    private TextView mMessageView;
    /**
     * The pending auto-dismiss task, kept so onDismiss can remove it from the message view's
     * queue.
     */
    private Runnable mRunnable;

    public interface Callbacks {
        void onInformationRead(String str);
    }

    /**
     * A non-positive autoDismissMillis disables the timer, and an imageRes of 0 hides the icon.
     */
    public static InformDialogFragment getInstance(String title, String message, int imageRes, String positiveButton, int autoDismissMillis) {
        InformDialogFragment informDialogFragment = new InformDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("button_positive", positiveButton);
        bundle.putInt(ARG_IMAGE_RES, imageRes);
        bundle.putInt("auto_dismiss_millis", autoDismissMillis);
        informDialogFragment.setArguments(bundle);
        return informDialogFragment;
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
            this.mCallbacks.onInformationRead(getTag());
            // Nulled after reporting because onDismiss follows a cancel and would otherwise report
            // the same tag a second time.
            this.mCallbacks = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_inform, viewGroup, false);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        String stringArg = getStringArg("title");
        // An empty title hides the view entirely, so no blank row takes space.
        textView.setVisibility(stringArg.isEmpty() ? View.GONE : View.VISIBLE);
        textView.setText(stringArg);
        this.mMessageView = (TextView) view.findViewById(R.id.txt_message);
        this.mMessageView.setText(getStringArg("message"));
        int intArg = getIntArg("auto_dismiss_millis");
        // Example: 3000 makes safeDismiss run about three seconds later, while 0 or any negative
        // value schedules nothing.
        if (intArg > 0) {
            this.mRunnable = new Runnable() {
                @Override
                public void run() {
                    InformDialogFragment.this.safeDismiss();
                }
            };
            this.mMessageView.postDelayed(this.mRunnable, (long) intArg);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.img_icon);
        int imageRes = getIntArg(ARG_IMAGE_RES);
        imageView.setImageResource(imageRes);
        // Resource id 0 clears the image and hides the view with GONE.
        imageView.setVisibility(imageRes == 0 ? View.GONE : View.VISIBLE);
        Button button = (Button) view.findViewById(R.id.btn_action);
        String buttonText = getStringArg("button_positive");
        if (buttonText.isEmpty()) {
            // An empty label falls back to the platform's OK string.
            buttonText = getString(android.R.string.ok);
        }
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformDialogFragment.this.safeDismiss();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mCallbacks = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.mRunnable != null) {
            if (this.mMessageView != null) {
                // Removing the task stops a later safeDismiss on a dialog already closed by the
                // button or a cancel.
                this.mMessageView.removeCallbacks(this.mRunnable);
            }
            this.mRunnable = null;
        }
        // Callbacks stay set here and are cleared in onDetach, unless onCancel already cleared
        // them.
        if (this.mCallbacks != null) {
            this.mCallbacks.onInformationRead(getTag());
        }
    }
}
