/*
 * Base for dialogs without a title bar; onCreate sets the no-title style and theme before the
 * dialog is built.
 */
package com.gardeno.android.app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.gardeno.android.app.R;

/**
 * Base dialog no title fragment.
 */
public abstract class NoTitleDFragment extends SafeDismissDFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_DialogNoTitle);
    }
}
