/*
 * Shows a dialog where the user enters an email and confirms it with an action button. onCreate
 * obtains the view model through the injected factory. onViewCreated forwards each text edit and
 * button click to it, and onActivityCreated binds its streams for progress, email text, field
 * error, error message and button label back onto the views. When the view model emits an
 * email-selected event, the email goes to the host listener found in onAttach, and the dialog
 * dismisses itself.
 */
package com.gardeno.android.app.offer.cards.giftprepaid;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.NoTitleDFragment;
import com.gardeno.android.app.utils.FragmentExtKt;
import com.gardeno.android.app.utils.ViewExtKt;
import com.gardeno.livedata.EventObserver;
import com.gardeno.common.ResourceString;
import com.gardeno.common.SimpleTextWatcher;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftPrepaidDFragment extends NoTitleDFragment {

    /**
     * Implemented by the host that receives the confirmed email; onAttach fails if none is found.
     */
    public interface OnEmailSelectListener {
        void onEmailSelect(String email);
    }

    public GiftPrepaidDFragment() {
    }

    /**
     * Filled by injection in onAttach and needed by onCreate to build the view model.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private GiftPrepaidViewModel viewModel;
    private OnEmailSelectListener emailListener;

    @Override public void onAttach(@Nullable Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        emailListener = FragmentExtKt.findListener(this, OnEmailSelectListener.class);
        // A missing listener fails attachment with a ClassCastException that names both the
        // context and the parent fragment as possible hosts.
        if (emailListener == null) {
            throw new ClassCastException(context + " or " + getParentFragment() + " must implement " + OnEmailSelectListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(GiftPrepaidViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…aidViewModel::class.java)");
        this.viewModel = (GiftPrepaidViewModel) viewModel;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkExpressionValueIsNotNull(dialog, "it");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(16);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_gift_prepaid, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared so that an email event arriving after detachment reaches no host;
        // EmailSelectedHandler checks for null.
        emailListener = null;
        super.onDetach();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel.getLoading$gardeno_prodRelease().observe((LifecycleOwner) this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean visible) {
                FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.layout_progress);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "layout_progress");
                // Only an explicit true shows the progress overlay; false or null hides it.
                frameLayout.setVisibility(Intrinsics.areEqual(visible, (Object) true) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Selected-email events go to EmailSelectedHandler, which forwards the email to the host
        // and dismisses the dialog.
        viewModel.getEmailSelectedEvent$gardeno_prodRelease().observe((LifecycleOwner) this, new EventObserver<>(new EmailSelectedHandler()));
        viewModel.getEmail$gardeno_prodRelease().observe((LifecycleOwner) this, new Observer<String>() {
            @Override
            public final void onChanged(String email) {
                TextInputEditText editEmail = (TextInputEditText) getView().findViewById(R.id.edit_email);
                Intrinsics.checkExpressionValueIsNotNull(editEmail, "edit_email");
                Editable text = editEmail.getText();
                String currentEmail = text != null ? text.toString() : null;
                // The text is replaced only when it differs, because setText fires the text
                // watcher, which writes back to the view model; the equality check ends that echo
                // and keeps the cursor where the user is typing.
                if (!Intrinsics.areEqual(currentEmail, email)) {
                    ((TextInputEditText) getView().findViewById(R.id.edit_email)).setText(email);
                }
            }
        });
        viewModel.getEmailError$gardeno_prodRelease().observe((LifecycleOwner) this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer errorResId) {
                // A non-null id shows the error and moves focus and the keyboard to the field,
                // with 0 setting a null error text; null hides the error entirely.
                if (errorResId != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) getView().findViewById(R.id.input_email);
                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "input_email");
                    textInputLayout.setError(errorResId != 0 ? getString(errorResId.intValue()) : null);
                    ((TextInputEditText) getView().findViewById(R.id.edit_email)).requestFocus();
                    TextInputEditText editEmail = (TextInputEditText) getView().findViewById(R.id.edit_email);
                    Intrinsics.checkExpressionValueIsNotNull(editEmail, "edit_email");
                    ViewExtKt.showKeyboard(editEmail);
                } else {
                    TextInputLayout textInputLayout = (TextInputLayout) getView().findViewById(R.id.input_email);
                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "input_email");
                    ViewExtKt.hideError(textInputLayout);
                }
            }
        });

        viewModel.getErrorMessage$gardeno_prodRelease().observe((LifecycleOwner) this, new Observer<ResourceString>() {
            @Override
            public final void onChanged(ResourceString message) {
                TextView txtErrorMessage = (TextView) getView().findViewById(R.id.txt_error_message);
                Intrinsics.checkExpressionValueIsNotNull(txtErrorMessage, "txt_error_message");
                // The label is visible exactly when a message exists, and its text is that message
                // resolved against the fragment's resources, or null.
                txtErrorMessage.setVisibility((message != null ? Integer.valueOf(message.getResId()) : null) != null ? View.VISIBLE : View.GONE);

                TextView txtErrorMessage2 = (TextView) getView().findViewById(R.id.txt_error_message);
                Intrinsics.checkExpressionValueIsNotNull(txtErrorMessage2, "txt_error_message");
                String messageText = null;
                if (message != null) {
                    Resources resources = getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                    messageText = message.getString(resources);
                }
                txtErrorMessage2.setText(messageText);
            }
        });

        viewModel.getAction$gardeno_prodRelease().observe((LifecycleOwner) this, new Observer<ResourceString>() {
            @Override
            public final void onChanged(ResourceString action) {
                Button btnAction = (Button) getView().findViewById(R.id.btn_action);
                Intrinsics.checkExpressionValueIsNotNull(btnAction, "btn_action");
                String actionText = null;
                if (action != null) {
                    Resources resources = getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                    actionText = action.getString(resources);
                }
                // The button label follows the view model; a null action leaves the button without
                // text.
                btnAction.setText(actionText);
            }
        });
    }

    /**
     * Throws if read before injection has set the factory.
     */
    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory provider) {
        Intrinsics.checkParameterIsNotNull(provider, "<set-?>");
        viewModelFactory = provider;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextInputEditText) getView().findViewById(R.id.edit_email)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@NonNull Editable text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                viewModel.setEmail$gardeno_prodRelease(text.toString());
            }
        });
        ((Button) getView().findViewById(R.id.btn_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field error is cleared before the action runs, so an error from an earlier
                // attempt is gone while the view model handles the click.
                TextInputLayout textInputLayout = (TextInputLayout) getView().findViewById(R.id.input_email);
                Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "input_email");
                ViewExtKt.hideError(textInputLayout);
                viewModel.clickOnAction$gardeno_prodRelease();
            }
        });
    }

    /* Listeners */

    private final class EmailSelectedHandler extends Lambda<Unit> implements Function1<String, Unit> {
        EmailSelectedHandler() {
            super(1);
        }

        @Override
        public Unit invoke(String email) {
            Intrinsics.checkParameterIsNotNull(email, "it");
            // The email is forwarded only while a host is attached, but the dialog is dismissed
            // either way.
            OnEmailSelectListener listener = emailListener;
            if (listener != null) {
                listener.onEmailSelect(email);
            }
            safeDismiss();

            return Unit.INSTANCE;
        }
    }
}
