/*
 * Declares a class with no members, so it carries no state or behaviour.
 */
package com.gardeno.android.app.ui.dialog;

public class OneStampDialogFragment {
}
