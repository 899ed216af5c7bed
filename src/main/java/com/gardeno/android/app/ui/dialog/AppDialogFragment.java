/*
 * Package-private base for dialog fragments that applies the app dialog theme, reads arguments
 * with fallbacks, and hands itself to a reference watcher once destroyed.
 */
package com.gardeno.android.app.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.gardeno.android.app.App;
import com.gardeno.android.app.R;

abstract class AppDialogFragment extends AppCompatDialogFragment {
    protected static final String ARG_BUTTON_1 = "button1";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_TITLE = "title";

    AppDialogFragment() {
    }

    /**
     * Returns 0 both when there is no arguments Bundle and when the key is missing.
     */
    protected int getIntArg(String str) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(str, 0);
        }
        return 0;
    }

    protected String getStringArg(String str) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString(str, "");
        }
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 keeps the normal dialog features and changes only the theme, and it must run in
        // onCreate, before the dialog is built.
        setStyle(0, R.style.AppTheme_Dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getRefWatcher(getActivity()).watch(this);
    }
}
