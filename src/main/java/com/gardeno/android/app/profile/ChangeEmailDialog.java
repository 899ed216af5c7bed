/*
 * Dialog for changing the account email, built from an email field and a password field that stay
 * in two-way sync with the ProfileViewModel. The email is pre-filled from the stored user. Typing
 * pushes each field's text into the view model through text watchers. View model values are
 * written back to the fields only when they differ, and error codes are shown on the matching
 * input layout. Confirming calls the view model's email change action, while loading, toasts and
 * dismissal are handled by ChangeDialog.
 */
package com.gardeno.android.app.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gardeno.android.app.R;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.utils.ViewExtKt;
import com.gardeno.common.SimpleTextWatcher;

public final class ChangeEmailDialog extends ChangeDialog {
   /**
    * All four are bound in createCustomView, which ChangeDialog calls from onCreateDialog, so they
    * are set before onActivityCreated reads them.
    */
   private TextInputEditText editEmail;
   private TextInputEditText editPassword;
   private TextInputLayout inputEmail;
   private TextInputLayout inputPassword;

   protected CharSequence getTitle() {
      CharSequence title = this.getText(R.string.pref_change_email_title);
      Intrinsics.checkExpressionValueIsNotNull(title, "getText(R.string.pref_change_email_title)");
      return title;
   }

   protected View createCustomView() {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_change_email, (ViewGroup)null);
      View found = view.findViewById(R.id.edit_email);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.edit_email)");
      this.editEmail = (TextInputEditText)found;
      found = view.findViewById(R.id.input_email);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.input_email)");
      this.inputEmail = (TextInputLayout)found;
      found = view.findViewById(R.id.edit_password);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.edit_password)");
      this.editPassword = (TextInputEditText)found;
      found = view.findViewById(R.id.input_password);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.input_password)");
      this.inputPassword = (TextInputLayout)found;
      // With no stored user the email field starts empty.
      User user = this.getUserPrefs$gardeno_prodRelease().getUser();
      TextInputEditText editText = this.editEmail;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editEmail");
      }

      String email;
      if (user != null) {
         email = user.getEmail();
      } else {
         email = null;
      }

      // The text is set before the watcher is attached, so pre-filling does not push the stored
      // email into the view model.
      editText.setText((CharSequence)email);
      editText = this.editEmail;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editEmail");
      }

      // From here on, each edit sends the field's full text to the view model.
      editText.addTextChangedListener((TextWatcher)(new SimpleTextWatcher() {
         public void afterTextChanged(Editable text) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            ChangeEmailDialog.this.getViewModel().setEmail$gardeno_prodRelease(text.toString());
         }
      }));
      editText = this.editPassword;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editPassword");
      }

      editText.addTextChangedListener((TextWatcher)(new SimpleTextWatcher() {
         public void afterTextChanged(Editable text) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            ChangeEmailDialog.this.getViewModel().setPassword$gardeno_prodRelease(text.toString());
         }
      }));
      found = (View)view;
      return found;
   }

   protected void clickChangeAction() {
      this.getViewModel().clickChangeEmailAction$gardeno_prodRelease();
   }

   /**
    * ChangeDialog's observers are registered first, then the form-field observers.
    */
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      LifecycleOwner owner = (LifecycleOwner)this;
      LiveData liveData = this.getViewModel().getEmail$gardeno_prodRelease();
      Observer observer = (Observer)(new Observer() {
         public void onChanged(Object value) {
            this.onChanged((String)value);
         }

         public final void onChanged(String email) {
            Editable editable = editEmail.getText();
            String text;
            if (editable != null) {
                text = editable.toString();
            } else {
                text = null;
            }

            // Writing only when the values differ breaks a loop: setText would fire the watcher,
            // which would send the same value back to the view model and then back to this
            // observer.
            if (!Intrinsics.areEqual(text, email)) {
               ChangeEmailDialog.access$getEditEmail$p(ChangeEmailDialog.this).setText((CharSequence)email);
            }

         }
      });
      liveData.observe(owner, observer);
      liveData = this.getViewModel().getEmailError$gardeno_prodRelease();
      observer = (Observer)(new Observer() {
         public void onChanged(Object value) {
            this.onChanged((Integer)value);
         }

         // A null error clears it with hideError. A nonzero value is treated as a string resource
         // id, shown as the error text, and moves focus to the email field. A value of 0 sets a
         // null error but still requests focus.
         public final void onChanged(Integer error) {
            if (error != null) {
               int it = error.intValue();

               CharSequence errorText;
               if (it != 0) {
                  errorText = (CharSequence)ChangeEmailDialog.this.getString(it);
               } else {
                  errorText = null;
               }

               inputEmail.setError(errorText);
               ChangeEmailDialog.access$getEditEmail$p(ChangeEmailDialog.this).requestFocus();
            } else {
               ViewExtKt.hideError(inputEmail);
            }

         }
      });
      liveData.observe(owner, observer);
      liveData = this.getViewModel().getPassword$gardeno_prodRelease();
      observer = (Observer)(new Observer() {
         public void onChanged(Object value) {
            this.onChanged((String)value);
         }

         public final void onChanged(String password) {
            Editable editable = editPassword.getText();
            String text;
            if (editable != null) {
                text = editable.toString();
            } else {
                text = null;
            }

            // Same guard as for the email: setText here would otherwise re-trigger the password
            // watcher.
            if (!Intrinsics.areEqual(text, password)) {
               ChangeEmailDialog.access$getEditPassword$p(ChangeEmailDialog.this).setText((CharSequence)password);
            }

         }
      });
      liveData.observe(owner, observer);
      liveData = this.getViewModel().getPasswordError$gardeno_prodRelease();
      observer = (Observer)(new Observer() {
         public void onChanged(Object value) {
            this.onChanged((Integer)value);
         }

         // Same rules as the email error, applied to the password layout and field.
         public final void onChanged(Integer error) {
            if (error != null) {
               int it = error.intValue();

               CharSequence errorText;
               if (it != 0) {
                  errorText = (CharSequence)ChangeEmailDialog.this.getString(it);
               } else {
                  errorText = null;
               }

               inputPassword.setError(errorText);
               ChangeEmailDialog.access$getEditPassword$p(ChangeEmailDialog.this).requestFocus();
            } else {
               ViewExtKt.hideError(inputPassword);
            }

         }
      });
      liveData.observe(owner, observer);
   }

   /**
    * Used by the observers; it throws if createCustomView has not yet bound the field.
    */
   public static final TextInputEditText access$getEditEmail$p(ChangeEmailDialog dialog) {
      TextInputEditText editEmail = dialog.editEmail;
      if (editEmail == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editEmail");
      }

      return editEmail;
   }

   public static final TextInputEditText access$getEditPassword$p(ChangeEmailDialog dialog) {
      TextInputEditText editPassword = dialog.editPassword;
      if (editPassword == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editPassword");
      }

      return editPassword;
   }
}
