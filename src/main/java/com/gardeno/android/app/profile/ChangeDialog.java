/*
 * Base dialog fragment for editing one profile value through a ProfileViewModel shared with its
 * parent fragment. Dependencies are injected in onAttach, the view model is obtained in onCreate,
 * and onCreateDialog builds an AlertDialog around a view supplied by the subclass.
 * onActivityCreated then wires loading, error and success LiveData to that view. Subclasses supply
 * the title, the content view (which must contain a view with id progress) and the action to run
 * on confirm. In onStart, the click listener declared at the end of the class takes over one
 * dialog button, and a success message from the view model is what closes the dialog.
 */
package com.gardeno.android.app.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import dagger.android.support.AndroidSupportInjection;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.ui.base.SafeDismissDFragment;
import com.gardeno.android.app.utils.ConnectivityUtils;
import com.gardeno.android.app.utils.ViewExtKt;
import com.gardeno.common.ResourceString;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.EventObserver;

public abstract class ChangeDialog 
  extends SafeDismissDFragment {
  
  /**
   * Set by ChangeDialog_MembersInjector during onAttach; its getter throws if it is read before
   * injection.
   */
  public UserPreferences userPrefs;
  /**
   * Injected in onAttach and read in onCreate, so onCreate depends on onAttach having run first.
   */
  public ViewModelProvider.Factory viewModelFactory;
  
  /**
   * Obtained from a ViewModelProvider scoped to the parent fragment, so this dialog and its parent
   * share one instance and its state.
   */
  protected ProfileViewModel viewModel;
  /**
   * Taken from the custom view in onCreateDialog. The loading observer toggles it, and the cancel,
   * dismiss and click paths pass it to hideKeyboard.
   */
  private View progressView;
  
  public final UserPreferences getUserPrefs$gardeno_prodRelease() {
     UserPreferences 
       userPrefs = this.userPrefs;
     if (userPrefs == null) {
        Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
     }

     return userPrefs;
  }
  
  protected final ProfileViewModel getViewModel() {
     ProfileViewModel 
       viewModel = this.viewModel;
     if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
     }

     return viewModel;
  }
  
  public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
     ViewModelProvider.Factory 
       viewModelFactory = this.viewModelFactory;
     if (viewModelFactory == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
     }

     return viewModelFactory;
  }
  
  protected abstract CharSequence getTitle();
  
  protected abstract View createCustomView();
  
  protected abstract void clickChangeAction();
  
  /**
   * This runs after onCreateDialog, so progressView is already set when these observers fire. All
   * three observers are bound to this fragment's lifecycle.
   */
  public void onActivityCreated(Bundle savedInstanceState) {
     super.onActivityCreated(savedInstanceState);
     DebugLog.debug("ChangeDialog", "onActivityCreated");
     LifecycleOwner 
       lifecycleOwner = (LifecycleOwner)this;
     ProfileViewModel 
       viewModel = this.viewModel;
     if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
     }

     LiveData liveData = viewModel.getLoading$gardeno_prodRelease();
     Observer observer = (Observer)(new Observer() {
        public void onChanged(Object value) {
           this.onChanged((Boolean)value);
        }

        // Any value other than true, null included, hides the overlay. While it is visible it is
        // clickable, so it takes touches meant for the form beneath it.
        public final void onChanged(Boolean loading) {
           if (Intrinsics.areEqual(loading, true)) {
              ChangeDialog.this.progressView.setVisibility(View.VISIBLE);
              ChangeDialog.this.progressView.setClickable(true);
           } else {
              ChangeDialog.this.progressView.setVisibility(View.INVISIBLE);
              ChangeDialog.this.progressView.setClickable(false);
           }

        }
     });
     liveData.observe(lifecycleOwner, observer);
     viewModel = this.viewModel;
     if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
     }

     // Errors are resolved against this fragment's resources and shown as a long toast. The dialog
     // stays open so the user can correct the input.
     liveData = viewModel.getErrorMessage();
     observer = (Observer)(new EventObserver((Function1)(new Function1() {
        public Object invoke(Object value) {
           this.invoke((ResourceString)value);
           return Unit.INSTANCE;
        }

        public final void invoke(ResourceString msg) {
           Toast.makeText((Context)ChangeDialog.this.getContext(), (CharSequence)msg.getString(ChangeDialog.this.getResources()), Toast.LENGTH_LONG).show();
        }
     })));
     liveData.observe(lifecycleOwner, observer);
     viewModel = this.viewModel;
     if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
     }

     // A success message shows a short toast and then calls safeDismiss. This is how a successful
     // change closes the dialog, because the button's own handler is replaced in onStart.
     liveData = viewModel.getSuccessMessage();
     observer = (Observer)(new EventObserver((Function1)(new Function1() {
        public Object invoke(Object value) {
           this.invoke((ResourceString)value);
           return Unit.INSTANCE;
        }

        public final void invoke(ResourceString msg) {
           Toast.makeText((Context)ChangeDialog.this.getContext(), (CharSequence)msg.getString(ChangeDialog.this.getResources()), Toast.LENGTH_SHORT).show();
           ChangeDialog.this.safeDismiss();
        }
     })));
     liveData.observe(lifecycleOwner, observer);
  }
  
  /**
   * Injection runs before super.onAttach so userPrefs and viewModelFactory are set before any
   * later lifecycle step reads them.
   */
  public void onAttach(Context context) {
     Intrinsics.checkParameterIsNotNull(context, "context");
     AndroidSupportInjection.inject(this);
     super.onAttach(context);
  }
  
  public void onCancel(DialogInterface dialog) {
     Intrinsics.checkParameterIsNotNull(dialog, "dialog");
     super.onCancel(dialog);
     DebugLog.debug("ChangeDialog", "onCancel");
     ViewExtKt.hideKeyboard(this.progressView);
  }
  
  /**
   * Without a parent fragment there is no view model to share, and this throws a RuntimeException.
   * The dialog therefore has to be added as a child of the fragment that owns ProfileViewModel.
   */
  public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     DebugLog.debug("ChangeDialog", "onCreate");
     Fragment parentFragment = this.getParentFragment();
     if (parentFragment != null) {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(parentFragment, this.viewModelFactory);
        ProfileViewModel viewModel;
        if ((viewModel = (ProfileViewModel)viewModelProvider.get(ProfileViewModel.class)) != null) {
           this.viewModel = viewModel;
           return;
        }
     }

     throw new RuntimeException("Invalid Fragment");
  }
  
  /**
   * createCustomView is called here, so subclass view fields exist before onActivityCreated. If
   * the layout has no view with id progress, the not-null check throws.
   */
  public Dialog onCreateDialog(Bundle savedInstanceState) {
      
     View customView = this.createCustomView();
     View progress = customView.findViewById(R.id.progress);
     Intrinsics.checkExpressionValueIsNotNull(progress, "customView.findViewById(R.id.progress)");
     this.progressView = progress;
     FragmentActivity activity = this.getActivity();
     if (activity == null) {
        Intrinsics.throwNpe();
     }

     // Both buttons get empty listeners here; the real click handling is attached in onStart.
     AlertDialog dialog = (new AlertDialog.Builder((Context)activity)).setTitle((CharSequence)this.getTitle()).setView(customView).setPositiveButton(17039370, (dialogInterface, which) -> { }).setNegativeButton(17039360, (dialogInterface, which) -> { }).create();
     // Touches outside the dialog do not cancel it.
     dialog.setCanceledOnTouchOutside(false);
     Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(acti…edOnTouchOutside(false) }");
     return (Dialog)dialog;
  }
  
  public void onDismiss(DialogInterface dialog) {
     Intrinsics.checkParameterIsNotNull(dialog, "dialog");
     super.onDismiss(dialog);
     DebugLog.debug("ChangeDialog", "onDismiss");
     ViewExtKt.hideKeyboard(this.progressView);
  }
  
  /**
   * The button from getButton(-1) is available only once the dialog exists, which is why it is
   * wired here. Setting the listener directly on the Button replaces AlertDialog's own handler,
   * which would otherwise dismiss the dialog after the click.
   */
  public void onStart() {
     super.onStart();
     Dialog dialog = this.getDialog();
     AlertDialog alertDialog = dialog instanceof AlertDialog ? (AlertDialog)dialog : null;
     if (alertDialog != null) {
        Button positiveBtn = alertDialog.getButton(-1);
        if (positiveBtn != null) {
           View.OnClickListener clickListener = this.onClickListener;
           positiveBtn.setOnClickListener(clickListener);
        }
     }
  }
  
  public void onViewStateRestored(Bundle savedInstanceState) {
     super.onViewStateRestored(savedInstanceState);
     DebugLog.debug("ChangeDialog", "onViewStateRestored");
  }
  
  public final void setUserPrefs$gardeno_prodRelease(UserPreferences userPrefs) {
     Intrinsics.checkParameterIsNotNull(userPrefs, "<set-?>");
     this.userPrefs = userPrefs;
  }
  
  protected final void setViewModel(ProfileViewModel viewModel) {
     Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
     this.viewModel = viewModel;
  }
  
  public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory viewModelFactory) {
     Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
     this.viewModelFactory = viewModelFactory;
  }

  /**
   * Without a connection it only shows a toast; with a connection it delegates to
   * clickChangeAction. In every case the keyboard is hidden afterwards, and a null view or context
   * skips straight to that step.
   */
  private final View.OnClickListener onClickListener = (View.OnClickListener)(new View.OnClickListener() {
    @Override
    public final void onClick( View view) {
       Context context;
       if (view != null && (context = view.getContext()) != null) {
         if (!ConnectivityUtils.isConnected(context)) {
           Toast.makeText(context, R.string.no_connection_message, Toast.LENGTH_SHORT).show();
         } else {
           ChangeDialog.this.clickChangeAction();
         }
       }

       ViewExtKt.hideKeyboard(ChangeDialog.this.progressView);
    }
  });
}
