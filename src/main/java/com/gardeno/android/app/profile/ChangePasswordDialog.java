/*
 * Binds a three-field password change form to the view model that getViewModel returns.
 * createCustomView inflates the layout, stores the six views in fields and adds watchers that push
 * each field's text into the view model. onActivityCreated then observes the view model's text and
 * error values and writes them back to those fields. The two directions are linked: an observer
 * only calls setText when the text differs, so a value the watcher just sent does not bounce back
 * forever. Observers read the stored views, so they throw if they fire before createCustomView has
 * assigned them.
 */
package com.gardeno.android.app.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gardeno.android.app.R;
import com.gardeno.android.app.utils.ViewExtKt;
import com.gardeno.common.SimpleTextWatcher;

/**
 * Supplies ChangeDialog's title, submit action and content view; the form's values live in the
 * view model, and this class keeps only references to its views.
 */
public final class ChangePasswordDialog extends ChangeDialog {

    /**
     * Each edit/layout pair is one form row: the edit text carries the input and the layout around
     * it shows that row's error. All six stay null until createCustomView assigns them.
     */
    private TextInputEditText   editPassword;
    private TextInputLayout     inputPassword;
    private TextInputEditText   editNewPassword;
    private TextInputLayout     inputNewPassword;
    private TextInputEditText   editConfirmPassword;
    private TextInputLayout     inputConfirmPassword;

    public ChangePasswordDialog()
    {
        super();
    }
    @Override
    protected CharSequence getTitle()
    {
        // getText resolves the string resource for the dialog's current locale.
        CharSequence text = getText(R.string.pref_change_password_title);
        // Throws with the quoted expression as its message if getText returned null, so the title
        // is never null.
        Intrinsics.checkExpressionValueIsNotNull(text, "getText(R.string.pref_change_password_title)");
        return text;
    }

    @Override
    protected void clickChangeAction()
    {
        // Only forwards the click to the view model; this dialog does no checking of its own, and
        // results reach the form only through the values observed in onActivityCreated.
        getViewModel().clickChangePasswordAction$gardeno_prodRelease();
    }

    //region UI
    @Override
    protected View createCustomView() {
        // Inflated with a null parent, so the root's layout params are not resolved here; the view
        // is returned for the caller to attach.
        View view = LayoutInflater.from((Context)this.getActivity()).inflate(R.layout.dialog_change_password, null);
        // Each lookup is checked for null before the cast, so a layout without one of these ids
        // fails here, naming the lookup, rather than later in a watcher or observer.
        View child = view.findViewById(R.id.edit_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.edit_password)");
        this.editPassword = (TextInputEditText)child;
        child = view.findViewById(R.id.input_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.input_password)");
        this.inputPassword = (TextInputLayout)child;
        child = view.findViewById(R.id.edit_new_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.edit_new_password)");
        this.editNewPassword = (TextInputEditText)child;
        child = view.findViewById(R.id.input_new_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.input_new_password)");
        this.inputNewPassword = (TextInputLayout)child;
        child = view.findViewById(R.id.edit_confirm_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.edit_confirm_password)");
        this.editConfirmPassword = (TextInputEditText)child;
        child = view.findViewById(R.id.input_confirm_password);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.input_confirm_password)");
        this.inputConfirmPassword = (TextInputLayout)child;
        TextInputEditText editText = this.editPassword;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editPassword");
        }

        // Runs after every edit, including edits made by setText in the password observer, and
        // copies the whole text to the view model.
        editText.addTextChangedListener((TextWatcher)(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                ChangePasswordDialog.this.getViewModel().setPassword$gardeno_prodRelease(text.toString());
            }
        }));
        editText = this.editNewPassword;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editNewPassword");
        }

        // Same as the current-password watcher, but for the new password.
        editText.addTextChangedListener((TextWatcher)(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                ChangePasswordDialog.this.getViewModel().setNewPassword$gardeno_prodRelease(text.toString());
            }
        }));
        editText = this.editConfirmPassword;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editConfirmPassword");
        }

        // Same again for the confirmation field; the three watchers are independent, so typing in
        // one row does not touch the others' values.
        editText.addTextChangedListener((TextWatcher)(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                ChangePasswordDialog.this.getViewModel().setConfirmPassword$gardeno_prodRelease(text.toString());
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }

    //endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Each observer is registered with this fragment as lifecycle owner, so updates arrive
        // only while it is active and stop once it is destroyed.
        super.onActivityCreated(savedInstanceState);

        this.getViewModel().getPassword$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                // Cast of the raw value; null is possible and is compared like any other value.
                // Example: field "abc", value "abc" skips setText; value "abcd" sets it, the
                // watcher sends "abcd" back, the next call finds them equal and stops.
                String value = (String)newValue;
                TextInputEditText editPassword = ChangePasswordDialog.this.editPassword;
                if (editPassword == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editPassword");
                }

                // getText can return null, hence the null-aware comparison below.
                Editable text = editPassword.getText();

                // only update the field when the text differs, to avoid a feedback loop with the watcher
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, value)) {
                    editPassword.setText((CharSequence)value);
                }

            }
        }));
        this.getViewModel().getPasswordError$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                // Three cases: null clears the row's error via hideError; a non-zero resource id
                // shows that message and focuses the field; zero sets a null error but still moves
                // focus.
                Integer integer = (Integer)newValue;
                if (integer != null) {
                    int messageRes = integer.intValue();
                    TextInputLayout inputPassword = ChangePasswordDialog.this.inputPassword;
                    if (inputPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputPassword");
                    }

                    // Example: messageRes 0 gives setError(null); any other id is turned into its
                    // string with getString.
                    inputPassword.setError((CharSequence)(messageRes == 0 ? null : (CharSequence)ChangePasswordDialog.this.getString(messageRes)));
                    TextInputEditText editPassword = ChangePasswordDialog.this.editPassword;
                    if (editPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editPassword");
                    }

                    // Focus follows the latest error value delivered; when several rows report
                    // errors in turn, the last one keeps focus.
                    editPassword.requestFocus();
                } else {
                    TextInputLayout inputPassword = ChangePasswordDialog.this.inputPassword;
                    if (inputPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputPassword");
                    }

                    ViewExtKt.hideError(inputPassword);
                }

            }
        }));
        // Mirrors the current-password observer for the new-password row, with the same equality
        // guard against a loop with its watcher.
        this.getViewModel().getNewPassword$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                String value = (String)newValue;
                TextInputEditText editNewPassword = ChangePasswordDialog.this.editNewPassword;
                if (editNewPassword == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editNewPassword");
                }

                Editable text = editNewPassword.getText();
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, value)) {
                    editNewPassword.setText((CharSequence)value);
                }

            }
        }));
        // Same null/zero/non-zero handling as the current-password error, applied to the
        // new-password row.
        this.getViewModel().getNewPasswordError$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                Integer integer = (Integer)newValue;
                if (integer != null) {
                    int messageRes = integer.intValue();
                    TextInputLayout inputNewPassword = ChangePasswordDialog.this.inputNewPassword;
                    if (inputNewPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputNewPassword");
                    }

                    inputNewPassword.setError((CharSequence)(messageRes == 0 ? null : (CharSequence)ChangePasswordDialog.this.getString(messageRes)));
                    TextInputEditText editNewPassword = ChangePasswordDialog.this.editNewPassword;
                    if (editNewPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editNewPassword");
                    }

                    editNewPassword.requestFocus();
                } else {
                    TextInputLayout inputNewPassword = ChangePasswordDialog.this.inputNewPassword;
                    if (inputNewPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputNewPassword");
                    }

                    ViewExtKt.hideError(inputNewPassword);
                }

            }
        }));
        // Mirrors the text observers above for the confirmation row.
        this.getViewModel().getConfirmPassword$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                String value = (String)newValue;
                TextInputEditText editConfirmPassword = ChangePasswordDialog.this.editConfirmPassword;
                if (editConfirmPassword == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editConfirmPassword");
                }

                Editable text = editConfirmPassword.getText();
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, value)) {
                    editConfirmPassword.setText((CharSequence)value);
                }

            }
        }));
        // Same error handling again for the confirmation row; each row's error is set or cleared
        // on its own.
        this.getViewModel().getConfirmPasswordError$gardeno_prodRelease().observe((LifecycleOwner)this, (new Observer() {
            @Override
            public final void onChanged(Object newValue) {
                Integer integer = (Integer)newValue;
                if (integer != null) {
                    int messageRes = integer.intValue();
                    TextInputLayout inputConfirmPassword = ChangePasswordDialog.this.inputConfirmPassword;
                    if (inputConfirmPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputConfirmPassword");
                    }

                    inputConfirmPassword.setError((CharSequence)(messageRes == 0 ? null : (CharSequence)ChangePasswordDialog.this.getString(messageRes)));
                    TextInputEditText editConfirmPassword = ChangePasswordDialog.this.editConfirmPassword;
                    if (editConfirmPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editConfirmPassword");
                    }

                    editConfirmPassword.requestFocus();
                } else {
                    TextInputLayout inputConfirmPassword = ChangePasswordDialog.this.inputConfirmPassword;
                    if (inputConfirmPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputConfirmPassword");
                    }

                    ViewExtKt.hideError(inputConfirmPassword);
                }

            }
        }));
    }

}
